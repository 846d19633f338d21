/*
 * Registers UpdateAppViewModel with Hilt's view model lookup through two Dagger modules, which
 * must both use the same fully qualified class name string.
 */
package com.welmelia.enlace.common.ui.updateApp;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UpdateAppViewModel_HiltModules {
  private UpdateAppViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the injected view model into a String-keyed map of ViewModel, keyed by the same string
     * that KeyModule adds to its set.
     */
    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.common.ui.updateApp.UpdateAppViewModel")
    public abstract ViewModel binds(UpdateAppViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the matching key to a multibound set of strings.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.welmelia.enlace.common.ui.updateApp.UpdateAppViewModel";
    }
  }
}
