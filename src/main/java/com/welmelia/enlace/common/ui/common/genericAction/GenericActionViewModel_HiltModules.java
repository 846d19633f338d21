/*
 * Registers GenericActionViewModel with Hilt. BindsModule puts the instance into a ViewModel map
 * keyed by its fully qualified class name, and KeyModule adds the same name to a String set. Both
 * keys are separate identical literals, so a rename or package move must update both.
 */
package com.welmelia.enlace.common.ui.common.genericAction;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GenericActionViewModel_HiltModules {
  private GenericActionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.common.ui.common.genericAction.GenericActionViewModel")
    public abstract ViewModel binds(GenericActionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.welmelia.enlace.common.ui.common.genericAction.GenericActionViewModel";
    }
  }
}
