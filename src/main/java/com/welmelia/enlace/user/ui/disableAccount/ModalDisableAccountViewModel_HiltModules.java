/*
 * Registers ModalDisableAccountViewModel with Hilt using its fully qualified class name as a
 * shared key. BindsModule adds the view model to a map of ViewModel under that key, and KeyModule
 * adds the same string to a set of strings. The two literals must stay identical for the map entry
 * and the key set to agree.
 */
package com.welmelia.enlace.user.ui.disableAccount;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ModalDisableAccountViewModel_HiltModules {
  private ModalDisableAccountViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.user.ui.disableAccount.ModalDisableAccountViewModel")
    public abstract ViewModel binds(ModalDisableAccountViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.welmelia.enlace.user.ui.disableAccount.ModalDisableAccountViewModel";
    }
  }
}
