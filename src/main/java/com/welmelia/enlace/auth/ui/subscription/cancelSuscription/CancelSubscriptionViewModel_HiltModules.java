/*
 * Registers CancelSubscriptionViewModel in a ViewModel multibinding map and adds its fully
 * qualified class name to a string set, using the same name in both places.
 */
package com.welmelia.enlace.auth.ui.subscription.cancelSuscription;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CancelSubscriptionViewModel_HiltModules {
  private CancelSubscriptionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key and the string from KeyModule.provide are identical. Changing only one leaves
     * the map and the set naming different classes.
     */
    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.auth.ui.subscription.cancelSuscription.CancelSubscriptionViewModel")
    public abstract ViewModel binds(CancelSubscriptionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.welmelia.enlace.auth.ui.subscription.cancelSuscription.CancelSubscriptionViewModel";
    }
  }
}
