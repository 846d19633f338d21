/*
 * Registers PaymentViewModel with Hilt. BindsModule contributes it to a multibound map of
 * ViewModel keyed by its class name, and KeyModule contributes the same name to a multibound set
 * of strings.
 */
package com.welmelia.enlace.auth.ui.payment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaymentViewModel_HiltModules {
  private PaymentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.auth.ui.payment.PaymentViewModel")
    public abstract ViewModel binds(PaymentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey in BindsModule exactly, because both name the same view model.
      return "com.welmelia.enlace.auth.ui.payment.PaymentViewModel";
    }
  }
}
