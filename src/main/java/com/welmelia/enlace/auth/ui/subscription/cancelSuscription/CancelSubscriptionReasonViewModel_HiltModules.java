/*
 * Registers CancelSubscriptionReasonViewModel with Dagger multibindings. BindsModule adds it to a
 * ViewModel map keyed by its fully qualified class name, and KeyModule adds that same name to a
 * string set.
 */
package com.welmelia.enlace.auth.ui.subscription.cancelSuscription;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CancelSubscriptionReasonViewModel_HiltModules {
  private CancelSubscriptionReasonViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key matches the string returned by KeyModule.provide exactly. If either is changed
     * alone, the map entry and the set entry refer to different names.
     */
    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.auth.ui.subscription.cancelSuscription.CancelSubscriptionReasonViewModel")
    public abstract ViewModel binds(CancelSubscriptionReasonViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.welmelia.enlace.auth.ui.subscription.cancelSuscription.CancelSubscriptionReasonViewModel";
    }
  }
}
