/*
 * Registers RatingStarViewModel with Hilt's view model lookup under its fully qualified class
 * name, using the same string in both nested modules.
 */
package com.welmelia.enlace.common.ui.common.ratingStar;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RatingStarViewModel_HiltModules {
  private RatingStarViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the ViewModel map under its class name, matching the string
     * KeyModule adds to the key set.
     */
    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.common.ui.common.ratingStar.RatingStarViewModel")
    public abstract ViewModel binds(RatingStarViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Adds the identical class name to the set of view model keys.
      return "com.welmelia.enlace.common.ui.common.ratingStar.RatingStarViewModel";
    }
  }
}
