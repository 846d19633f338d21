/*
 * Registers FavoritesViewModel for Hilt's view model lookup. KeyModule adds the fully qualified
 * class name to a string set, and BindsModule maps that same name to the injected
 * FavoritesViewModel.
 */
package com.welmelia.enlace.common.ui.favorites;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FavoritesViewModel_HiltModules {
  private FavoritesViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.welmelia.enlace.common.ui.favorites.FavoritesViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.common.ui.favorites.FavoritesViewModel")
    public abstract ViewModel binds(FavoritesViewModel vm);
  }
}
