/*
 * Supplies the FloatingButtonPrayerViewModel key string as a Factory<String>, through one shared
 * stateless instance.
 */
package com.welmelia.enlace.common.ui.common.prayerButton;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FloatingButtonPrayerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FloatingButtonPrayerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always returns the single instance held by InstanceHolder, which is created when that holder
    // class is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide returns null, so callers never receive
    // a null key.
    return Preconditions.checkNotNullFromProvides(FloatingButtonPrayerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FloatingButtonPrayerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FloatingButtonPrayerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
