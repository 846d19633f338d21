/*
 * Connects PlanViewModel to Hilt's ViewModel lookup. KeyModule adds the class name to a set of
 * strings, and BindsModule maps that same name to the view model instance.
 */
package com.welmelia.enlace.auth.ui.plan;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlanViewModel_HiltModules {
  private PlanViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the StringKey in BindsModule, which ties this set entry to the map entry.
      return "com.welmelia.enlace.auth.ui.plan.PlanViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.auth.ui.plan.PlanViewModel")
    public abstract ViewModel binds(PlanViewModel vm);
  }
}
