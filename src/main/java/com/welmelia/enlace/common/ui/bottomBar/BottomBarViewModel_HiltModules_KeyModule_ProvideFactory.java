/*
 * Gives Dagger the key string for BottomBarViewModel, taken from KeyModule.provide. It does this
 * through one shared factory instance, which a lazily initialized holder class keeps.
 */
package com.welmelia.enlace.common.ui.bottomBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BottomBarViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BottomBarViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module method ever returns null.
    return Preconditions.checkNotNullFromProvides(BottomBarViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BottomBarViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BottomBarViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
