/*
 * Hooks RegisterUserViewModel into Hilt's ViewModel lookup. KeyModule adds the class name to a
 * string set, and BindsModule binds the view model into a map under that exact name.
 */
package com.welmelia.enlace.auth.ui.registeruser;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RegisterUserViewModel_HiltModules {
  private RegisterUserViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same string as the StringKey on binds below, so the set entry and the map entry stay
      // paired for this view model.
      return "com.welmelia.enlace.auth.ui.registeruser.RegisterUserViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.auth.ui.registeruser.RegisterUserViewModel")
    public abstract ViewModel binds(RegisterUserViewModel vm);
  }
}
