/*
 * Registers PaymentMethodsViewModel for Hilt lookup. BindsModule binds the view model into a
 * ViewModel map keyed by its fully qualified class name, and KeyModule contributes the same name
 * to a set of keys.
 */
package com.welmelia.enlace.common.ui.ppv.paymentMethods;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaymentMethodsViewModel_HiltModules {
  private PaymentMethodsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.common.ui.ppv.paymentMethods.PaymentMethodsViewModel")
    public abstract ViewModel binds(PaymentMethodsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.welmelia.enlace.common.ui.ppv.paymentMethods.PaymentMethodsViewModel";
    }
  }
}
