/*
 * Hands out the PersonDetailViewModel key string from KeyModule.provide, with a null check that
 * throws if the module returns null.
 */
package com.welmelia.enlace.person.ui.personDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PersonDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PersonDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder class once, on the first create(), so every caller of create()
   * shares one stateless factory.
   */
  private static final class InstanceHolder {
    private static final PersonDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PersonDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
