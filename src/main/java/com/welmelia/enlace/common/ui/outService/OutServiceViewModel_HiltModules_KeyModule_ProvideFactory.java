/*
 * Supplies the OutServiceViewModel key string as a Factory. Both get and the static provide return
 * KeyModule's name after a non-null check, and create always hands back one shared instance.
 */
package com.welmelia.enlace.common.ui.outService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OutServiceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OutServiceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OutServiceViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class builds the shared instance only when create first reads it, through the JVM's
   * lazy class initialization.
   */
  private static final class InstanceHolder {
    private static final OutServiceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OutServiceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
