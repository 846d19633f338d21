/*
 * Registers ConnectionViewModel with Hilt's view model lookup under its fully qualified class
 * name, using one string for both nested modules.
 */
package com.welmelia.enlace.common.ui.connection;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ConnectionViewModel_HiltModules {
  private ConnectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps the class name to this view model in the ViewModel map; the key equals the string
     * KeyModule returns.
     */
    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.common.ui.connection.ConnectionViewModel")
    public abstract ViewModel binds(ConnectionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Adds the same class name to the set of view model keys.
      return "com.welmelia.enlace.common.ui.connection.ConnectionViewModel";
    }
  }
}
