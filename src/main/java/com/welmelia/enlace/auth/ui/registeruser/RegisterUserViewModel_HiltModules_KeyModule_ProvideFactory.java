/*
 * Delivers the RegisterUserViewModel key string to Dagger through a single shared factory object
 * without state.
 */
package com.welmelia.enlace.auth.ui.registeruser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterUserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RegisterUserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws an exception if KeyModule.provide gives null, which keeps null out of the key set.
    return Preconditions.checkNotNullFromProvides(RegisterUserViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder class defers construction until create is first called. The same instance is
     * returned every time after that.
     */
    private static final RegisterUserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RegisterUserViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
