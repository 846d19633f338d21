/*
 * Registers DigitalMissionaryViewModel with Hilt's view model lookup under its fully qualified
 * class name, which both nested modules repeat exactly.
 */
package com.welmelia.enlace.common.ui.digitalMissionary;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DigitalMissionaryViewModel_HiltModules {
  private DigitalMissionaryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the view model into the ViewModel map under its class name, the same string KeyModule
     * contributes.
     */
    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.common.ui.digitalMissionary.DigitalMissionaryViewModel")
    public abstract ViewModel binds(DigitalMissionaryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Adds that identical class name to the set of view model keys.
      return "com.welmelia.enlace.common.ui.digitalMissionary.DigitalMissionaryViewModel";
    }
  }
}
