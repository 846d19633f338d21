package com.welmelia.enlace.common.ui.bottomBar;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Holds the two modules that register BottomBarViewModel with Hilt: one maps the key to the
 * instance, the other adds the key to the key set.
 */
public final class BottomBarViewModel_HiltModules {
  private BottomBarViewModel_HiltModules() {
  }

  /**
   * A module that binds hiltViewModelMap keys to a {@link ViewModel}. Each key corresponds to a {@link ViewModel} and will be processed by hilt.
   */
  @dagger.Module
  public abstract static class BindsModule {
    /**
     * Abstract module with a private constructor, so it is only used for its binding declarations.
     */
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.common.ui.bottomBar.BottomBarViewModel")
    public abstract ViewModel binds(BottomBarViewModel vm);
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
      // Same fully qualified name as the map key above; change both together.
      return "com.welmelia.enlace.common.ui.bottomBar.BottomBarViewModel";
    }
  }
}
