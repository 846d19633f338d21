/*
 * Wraps KeyModule.provide() as a Dagger Factory. Both get() and the static provide() return the
 * key string, and they throw if the module yields null.
 */
package com.welmelia.enlace.read.ui.bible;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BibleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BibleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so one lazily created instance is shared by all callers.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BibleViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BibleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BibleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
