/*
 * Registers HomeViewModel for Hilt's view model lookup. KeyModule places the class's fully
 * qualified name in a string set, and BindsModule maps that same name to the injected
 * HomeViewModel.
 */
package com.welmelia.enlace.common.ui.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.welmelia.enlace.common.ui.home.HomeViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.common.ui.home.HomeViewModel")
    public abstract ViewModel binds(HomeViewModel vm);
  }
}
