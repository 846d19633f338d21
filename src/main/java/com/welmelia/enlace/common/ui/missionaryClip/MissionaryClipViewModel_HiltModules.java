/*
 * Registers MissionaryClipViewModel with Hilt. KeyModule contributes a class-name string to a
 * string set, and BindsModule binds the view model into a ViewModel map under the same string.
 */
package com.welmelia.enlace.common.ui.missionaryClip;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MissionaryClipViewModel_HiltModules {
  private MissionaryClipViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep this literal equal to the StringKey below; otherwise the set and the map would no
      // longer match.
      return "com.welmelia.enlace.common.ui.missionaryClip.MissionaryClipViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.common.ui.missionaryClip.MissionaryClipViewModel")
    public abstract ViewModel binds(MissionaryClipViewModel vm);
  }
}
