/*
 * Gives Dagger the key string for GenericActionOldViewModel, taken from KeyModule.provide. It does
 * this through a single stateless factory instance that the nested holder class creates lazily.
 */
package com.welmelia.enlace.common.ui.common.genericAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GenericActionOldViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GenericActionOldViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module method ever returns null.
    return Preconditions.checkNotNullFromProvides(GenericActionOldViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final GenericActionOldViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GenericActionOldViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
