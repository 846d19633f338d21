/*
 * Registers BibleViewModel with Hilt. KeyModule adds its class-name key to a string set, and
 * BindsModule puts the injected instance into a ViewModel map under the same key.
 */
package com.welmelia.enlace.read.ui.bible;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BibleViewModel_HiltModules {
  private BibleViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.welmelia.enlace.read.ui.bible.BibleViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.read.ui.bible.BibleViewModel")
    public abstract ViewModel binds(BibleViewModel vm);
  }
}
