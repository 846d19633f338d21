/*
 * Hands out the UpdateAppViewModel key string from KeyModule through a Dagger Factory. The factory
 * holds no state, so one shared instance serves all callers.
 */
package com.welmelia.enlace.common.ui.updateApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpdateAppViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UpdateAppViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws a NullPointerException if the module method returns null, so a null key never reaches
   * the set.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UpdateAppViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Creates the single instance when create() first touches this class. JVM class initialization
   * runs only once, even when threads call concurrently.
   */
  private static final class InstanceHolder {
    private static final UpdateAppViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdateAppViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
