/*
 * Registers ErrorPurchaseViewModel for Hilt lookup. BindsModule places the view model in a
 * ViewModel map under its fully qualified class name, and KeyModule adds that name to a set of
 * keys.
 */
package com.welmelia.enlace.common.ui.ppv.errorPurchase;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ErrorPurchaseViewModel_HiltModules {
  private ErrorPurchaseViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.common.ui.ppv.errorPurchase.ErrorPurchaseViewModel")
    public abstract ViewModel binds(ErrorPurchaseViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.welmelia.enlace.common.ui.ppv.errorPurchase.ErrorPurchaseViewModel";
    }
  }
}
