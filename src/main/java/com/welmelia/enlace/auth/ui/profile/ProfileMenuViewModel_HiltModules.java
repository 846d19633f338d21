/*
 * Registers ProfileMenuViewModel with Hilt's ViewModel lookup. KeyModule places the class name in
 * a set of keys, and BindsModule binds the view model into a map keyed by that same string.
 */
package com.welmelia.enlace.auth.ui.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileMenuViewModel_HiltModules {
  private ProfileMenuViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept equal to the StringKey on binds below, so the key set and the map agree on this view
      // model.
      return "com.welmelia.enlace.auth.ui.profile.ProfileMenuViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.auth.ui.profile.ProfileMenuViewModel")
    public abstract ViewModel binds(ProfileMenuViewModel vm);
  }
}
