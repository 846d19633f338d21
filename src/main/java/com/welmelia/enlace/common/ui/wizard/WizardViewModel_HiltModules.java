/*
 * Registers WizardViewModel for Hilt's view model lookup with two modules that both use the same
 * fully qualified class name.
 */
package com.welmelia.enlace.common.ui.wizard;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WizardViewModel_HiltModules {
  private WizardViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Contributes the injected view model to the String-keyed ViewModel map.
     */
    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.common.ui.wizard.WizardViewModel")
    public abstract ViewModel binds(WizardViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the identical name string to the set of view model keys. It must match the map
     * key.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.welmelia.enlace.common.ui.wizard.WizardViewModel";
    }
  }
}
