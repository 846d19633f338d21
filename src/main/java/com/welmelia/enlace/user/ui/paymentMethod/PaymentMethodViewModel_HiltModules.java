/*
 * Declares two Dagger modules for PaymentMethodViewModel. BindsModule puts the view model into a
 * ViewModel map under its fully qualified class name, and KeyModule adds that same name to a
 * String set.
 */
package com.welmelia.enlace.user.ui.paymentMethod;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaymentMethodViewModel_HiltModules {
  private PaymentMethodViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key string here is identical to what KeyModule.provide returns, so both multibindings
     * name the view model the same way.
     */
    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.user.ui.paymentMethod.PaymentMethodViewModel")
    public abstract ViewModel binds(PaymentMethodViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.welmelia.enlace.user.ui.paymentMethod.PaymentMethodViewModel";
    }
  }
}
