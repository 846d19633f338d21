/*
 * Exposes the cancel view model's key string from KeyModule.provide as a Dagger Factory through a
 * single shared instance.
 */
package com.welmelia.enlace.auth.ui.subscription.cancelSuscription;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CancelSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CancelSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The nested holder defers creating INSTANCE until first use, and the class loader makes sure
    // it is created only once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if provide() returns null, so a null never enters the string set.
    return Preconditions.checkNotNullFromProvides(CancelSubscriptionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CancelSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CancelSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
