/*
 * Provides the DigitalMissionaryViewModel key string as a Factory<String> through one shared
 * stateless instance.
 */
package com.welmelia.enlace.common.ui.digitalMissionary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DigitalMissionaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DigitalMissionaryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the single instance that InstanceHolder creates when it is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide returns null, so no null key reaches the set.
    return Preconditions.checkNotNullFromProvides(DigitalMissionaryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DigitalMissionaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DigitalMissionaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
