/*
 * Supplies the ErrorViewModel key string through a factory. create always returns one shared
 * instance, because the factory holds no state.
 */
package com.welmelia.enlace.common.ui.error;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ErrorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ErrorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if KeyModule.provide ever returns null.
    return Preconditions.checkNotNullFromProvides(ErrorViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Class initialization runs once and is thread-safe, so INSTANCE is created lazily on the first
   * call to create.
   */
  private static final class InstanceHolder {
    private static final ErrorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ErrorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
