/*
 * Wraps the KeyModule string as an injectable factory. The factory has no state, so create hands
 * out one shared instance.
 */
package com.welmelia.enlace.common.ui.donate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DonateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DonateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if KeyModule.provide returns null.
    return Preconditions.checkNotNullFromProvides(DonateViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder once, thread-safely, on the first call to create. This builds
   * the single instance lazily without locking.
   */
  private static final class InstanceHolder {
    private static final DonateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DonateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
