/*
 * Registers UserDataViewModel with Dagger through two modules. BindsModule binds it into a
 * ViewModel map keyed by its fully qualified class name. KeyModule contributes that same name to a
 * String set, so the key and the map entry refer to one view model.
 */
package com.welmelia.enlace.user.ui.userData;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UserDataViewModel_HiltModules {
  private UserDataViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.user.ui.userData.UserDataViewModel")
    public abstract ViewModel binds(UserDataViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns the same string used as the map key in BindsModule.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.welmelia.enlace.user.ui.userData.UserDataViewModel";
    }
  }
}
