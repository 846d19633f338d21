package com.welmelia.enlace.common.ui.common.genericAction;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registration modules for GenericActionOldViewModel: one binds the instance into the view model
 * map, the other publishes its key.
 */
public final class GenericActionOldViewModel_HiltModules {
  private GenericActionOldViewModel_HiltModules() {
  }

  /**
   * A module that binds hiltViewModelMap keys to a {@link ViewModel}. Each key corresponds to a {@link ViewModel} and will be processed by hilt.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.common.ui.common.genericAction.GenericActionOldViewModel")
    public abstract ViewModel binds(GenericActionOldViewModel vm);
  }

  /**
   * A module that provides Keys to a {@link java.util.Set} that includes all keys that corresponds to a {@link ViewModel}
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Duplicate of the StringKey value above; both must change together on any rename or package
      // move.
      return "com.welmelia.enlace.common.ui.common.genericAction.GenericActionOldViewModel";
    }
  }
}
