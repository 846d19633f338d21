/*
 * Exposes the ProgramDetailViewModel key from KeyModule as a Factory of String, backed by a single
 * lazily created instance.
 */
package com.welmelia.enlace.watch.ui.programDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProgramDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    // Delegates to the static provide(), so the instance and static paths return the same string.
    return provide();
  }

  public static ProgramDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Rejects a null return from the module with a NullPointerException instead of passing it on.
    return Preconditions.checkNotNullFromProvides(ProgramDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ProgramDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProgramDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
