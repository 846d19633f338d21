/*
 * Exposes the PaymentMethodsViewModel key string as a Factory. get and the static provide return
 * KeyModule's name after a non-null check, and create always returns one shared instance.
 */
package com.welmelia.enlace.common.ui.ppv.paymentMethods;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentMethodsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
   @Override public String get() {
     return provide();
   }

  public static PaymentMethodsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PaymentMethodsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Relies on lazy class initialization, so the single instance is created only when create is
   * first called.
   */
  private static final class InstanceHolder {
   private static final PaymentMethodsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE =new PaymentMethodsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
