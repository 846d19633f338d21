/*
 * Adds SubscriptionViewModel to a ViewModel multibinding map and adds its fully qualified class
 * name to a string set. Both use the same name.
 */
package com.welmelia.enlace.auth.ui.subscription;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SubscriptionViewModel_HiltModules {
  private SubscriptionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key is the same string that KeyModule.provide returns, so the two must be kept in step.
     */
    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.auth.ui.subscription.SubscriptionViewModel")
    public abstract ViewModel binds(SubscriptionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.welmelia.enlace.auth.ui.subscription.SubscriptionViewModel";
    }
  }
}
