package com.welmelia.enlace.common.ui.catalog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Groups the Hilt registration for CatalogDetailViewModel: the map binding keyed by class name and
 * the matching key contribution.
 */
public final class CatalogDetailViewModel_HiltModules {
  private CatalogDetailViewModel_HiltModules() {
  }

  /**
   * A module that binds hiltViewModelMap keys to a {@link ViewModel}. Each key corresponds to a {@link ViewModel} and will be processed by hilt.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.common.ui.catalog.CatalogDetailViewModel")
    public abstract ViewModel binds(CatalogDetailViewModel vm);
  }

  /**
   * A module that provides Keys to a {@link java.util.Set} that includes all keys that corresponds to a {@link ViewModel}
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey above; moving or renaming the class means updating both strings.
      return "com.welmelia.enlace.common.ui.catalog.CatalogDetailViewModel";
    }
  }
}
