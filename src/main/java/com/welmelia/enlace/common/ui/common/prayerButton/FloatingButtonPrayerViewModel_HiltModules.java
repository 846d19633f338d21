/*
 * Registers FloatingButtonPrayerViewModel with Hilt's view model lookup under its fully qualified
 * class name, split across two modules that both use that same string.
 */
package com.welmelia.enlace.common.ui.common.prayerButton;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FloatingButtonPrayerViewModel_HiltModules {
  private FloatingButtonPrayerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the view model into a map of ViewModel keyed by class name; this key is identical to
     * the string KeyModule adds to the set.
     */
    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.common.ui.common.prayerButton.FloatingButtonPrayerViewModel")
    public abstract ViewModel binds(FloatingButtonPrayerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Contributes the same class name to a set of view model keys.
      return "com.welmelia.enlace.common.ui.common.prayerButton.FloatingButtonPrayerViewModel";
    }
  }
}
