/*
 * Registers LaunchViewModel with Hilt through two Dagger modules. KeyModule adds a class-name
 * string to a string set, and BindsModule maps LaunchViewModel to ViewModel under that string.
 */
package com.welmelia.enlace.common.ui.launch;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LaunchViewModel_HiltModules {
  private LaunchViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey in BindsModule, so that the set entry and the map
      // entry name the same view model.
      return "com.welmelia.enlace.common.ui.launch.LaunchViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.common.ui.launch.LaunchViewModel")
    public abstract ViewModel binds(LaunchViewModel vm);
  }
}
