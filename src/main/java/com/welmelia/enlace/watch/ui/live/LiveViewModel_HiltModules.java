/*
 * Registers LiveViewModel under its fully qualified class name in two places: BindsModule puts it
 * into a string-keyed map of ViewModel, and KeyModule adds the same name to a set of strings.
 */
package com.welmelia.enlace.watch.ui.live;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LiveViewModel_HiltModules {
  private LiveViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.watch.ui.live.LiveViewModel")
    public abstract ViewModel binds(LiveViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the BindsModule map key character for character, or the set and the map name
      // different classes.
      return "com.welmelia.enlace.watch.ui.live.LiveViewModel";
    }
  }
}
