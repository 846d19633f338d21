/*
 * Registers ErrorViewModel for Hilt's view model lookup. KeyModule contributes the class's fully
 * qualified name to a string set, and BindsModule maps that same name to the injected
 * ErrorViewModel.
 */
package com.welmelia.enlace.common.ui.error;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ErrorViewModel_HiltModules {
  private ErrorViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.welmelia.enlace.common.ui.error.ErrorViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.common.ui.error.ErrorViewModel")
    public abstract ViewModel binds(ErrorViewModel vm);
  }
}
