/*
 * Supplies the error-cancel view model's key string from KeyModule.provide as a Dagger Factory,
 * using one shared instance.
 */
package com.welmelia.enlace.auth.ui.subscription.cancelSuscription;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ErrorCancelViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ErrorCancelViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // INSTANCE is created lazily when the holder class is first loaded, and only once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws rather than passing a null from provide() into the string set.
    return Preconditions.checkNotNullFromProvides(ErrorCancelViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ErrorCancelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ErrorCancelViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
