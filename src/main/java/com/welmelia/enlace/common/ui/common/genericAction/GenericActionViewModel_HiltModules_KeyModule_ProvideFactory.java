/*
 * Supplies GenericActionViewModel's class-name key as a Factory of String. get() and provide()
 * both return KeyModule.provide(), and throw a NullPointerException if it returns null. create()
 * always returns one shared instance held in a lazily initialized nested class.
 */
package com.welmelia.enlace.common.ui.common.genericAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GenericActionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GenericActionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GenericActionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final GenericActionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GenericActionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
