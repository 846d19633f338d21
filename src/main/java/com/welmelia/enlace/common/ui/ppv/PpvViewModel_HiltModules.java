/*
 * Registers PpvViewModel for Hilt lookup. BindsModule adds the view model to a ViewModel map under
 * its fully qualified class name, and KeyModule contributes that same name to a set of keys.
 */
package com.welmelia.enlace.common.ui.ppv;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PpvViewModel_HiltModules {
  private PpvViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.common.ui.ppv.PpvViewModel")
    public abstract ViewModel binds(PpvViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey on BindsModule.binds, because both name the same view
      // model entry.
      return "com.welmelia.enlace.common.ui.ppv.PpvViewModel";
    }
  }
}
