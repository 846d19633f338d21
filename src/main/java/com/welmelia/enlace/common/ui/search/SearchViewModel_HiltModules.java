/*
 * Registers SearchViewModel with Hilt's view-model lookup: KeyModule contributes its class name to
 * a set of keys, and BindsModule maps that identical name to the injected instance as a ViewModel.
 */
package com.welmelia.enlace.common.ui.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SearchViewModel_HiltModules {
  private SearchViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.welmelia.enlace.common.ui.search.SearchViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Renaming or moving the class means changing this string and the KeyModule string together.
     */
    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.common.ui.search.SearchViewModel")
    public abstract ViewModel binds(SearchViewModel vm);
  }
}
