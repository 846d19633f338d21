/*
 * Wraps KeyModule.provide as a stateless Dagger Factory for the UserDataViewModel key string.
 * create() returns one shared instance that InstanceHolder builds lazily.
 */
package com.welmelia.enlace.user.ui.userData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserDataViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UserDataViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide returns null instead of passing the null on.
    return Preconditions.checkNotNullFromProvides(UserDataViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final UserDataViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserDataViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
