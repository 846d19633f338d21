/*
 * Links PreLoginViewModel to Hilt's ViewModel lookup. KeyModule contributes the class name to a
 * string set, and BindsModule puts the view model into a map under that same name.
 */
package com.welmelia.enlace.auth.ui.prelogin;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PreLoginViewModel_HiltModules {
  private PreLoginViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Identical to the StringKey on binds below, so both multibindings refer to one view model.
      return "com.welmelia.enlace.auth.ui.prelogin.PreLoginViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.auth.ui.prelogin.PreLoginViewModel")
    public abstract ViewModel binds(PreLoginViewModel vm);
  }
}
