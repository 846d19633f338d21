/*
 * Registers SearchOldViewModel for Hilt's view-model lookup: KeyModule adds its class name to a
 * set of keys, and BindsModule maps that same name to the injected instance.
 */
package com.welmelia.enlace.common.ui.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SearchOldViewModel_HiltModules {
  private SearchOldViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.welmelia.enlace.common.ui.search.SearchOldViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This string key must equal the one returned above, or the lookup will fail.
     */
    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.common.ui.search.SearchOldViewModel")
    public abstract ViewModel binds(SearchOldViewModel vm);
  }
}
