/*
 * Exposes the ErrorPurchaseViewModel key string as a Factory. get and the static provide return
 * KeyModule's name after a non-null check, and create always returns the one shared instance.
 */
package com.welmelia.enlace.common.ui.ppv.errorPurchase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ErrorPurchaseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ErrorPurchaseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ErrorPurchaseViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers building the shared instance until create first reads it.
   */
  private static final class InstanceHolder {
    private static final ErrorPurchaseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ErrorPurchaseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
