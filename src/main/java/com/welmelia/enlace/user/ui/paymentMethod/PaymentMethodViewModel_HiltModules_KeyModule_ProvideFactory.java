/*
 * Exposes KeyModule.provide as a Dagger Factory for the key string. Because the factory holds no
 * state, create() hands out a single shared instance.
 */
package com.welmelia.enlace.user.ui.paymentMethod;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentMethodViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PaymentMethodViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so a null key is never
    // passed on.
    return Preconditions.checkNotNullFromProvides(PaymentMethodViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Java class initialization builds INSTANCE only when create() first touches this holder.
   */
  private static final class InstanceHolder {
    private static final PaymentMethodViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentMethodViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
