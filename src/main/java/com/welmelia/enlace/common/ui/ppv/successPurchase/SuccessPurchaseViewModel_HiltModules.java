/*
 * Registers SuccessPurchaseViewModel with Hilt's view-model lookup through two Dagger modules
 * keyed by the same fully qualified class name.
 */
package com.welmelia.enlace.common.ui.ppv.successPurchase;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SuccessPurchaseViewModel_HiltModules {
  private SuccessPurchaseViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Adds this name to a set of keys, and it must equal the map key below.
      return "com.welmelia.enlace.common.ui.ppv.successPurchase.SuccessPurchaseViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the injected view model into a String-keyed map of ViewModel, so a lookup by class
     * name returns it as the base type.
     */
    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.common.ui.ppv.successPurchase.SuccessPurchaseViewModel")
    public abstract ViewModel binds(SuccessPurchaseViewModel vm);
  }
}
