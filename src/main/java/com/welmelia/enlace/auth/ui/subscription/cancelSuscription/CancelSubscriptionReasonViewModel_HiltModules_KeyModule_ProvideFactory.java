/*
 * Provides the cancel-reason view model's key string from KeyModule.provide as a Dagger Factory,
 * using one shared stateless instance.
 */
package com.welmelia.enlace.auth.ui.subscription.cancelSuscription;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CancelSubscriptionReasonViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CancelSubscriptionReasonViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // INSTANCE lives in a nested holder class, so it is created lazily on first use and only once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws rather than letting a null from provide() reach the string set.
    return Preconditions.checkNotNullFromProvides(CancelSubscriptionReasonViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CancelSubscriptionReasonViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CancelSubscriptionReasonViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
