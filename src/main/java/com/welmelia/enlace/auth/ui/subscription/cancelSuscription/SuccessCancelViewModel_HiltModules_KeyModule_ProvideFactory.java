/*
 * Exposes the success-cancel view model's key string from KeyModule.provide as a Dagger Factory
 * through one shared stateless instance.
 */
package com.welmelia.enlace.auth.ui.subscription.cancelSuscription;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SuccessCancelViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SuccessCancelViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class creates INSTANCE lazily on first access, and the class loader makes sure
    // this happens only once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if provide() returns null, so the string set never receives a null.
    return Preconditions.checkNotNullFromProvides(SuccessCancelViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SuccessCancelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SuccessCancelViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
