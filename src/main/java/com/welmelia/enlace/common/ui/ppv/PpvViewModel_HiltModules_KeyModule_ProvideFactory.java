/*
 * Exposes the PpvViewModel key string as a Factory. get and the static provide return KeyModule's
 * name after a non-null check, and create reuses a single instance.
 */
package com.welmelia.enlace.common.ui.ppv;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PpvViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PpvViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PpvViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder creates the shared instance lazily, on the first call to create.
   */
  private static final class InstanceHolder {
    private static final PpvViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PpvViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
