/*
 * Exposes the key string from KeyModule.provide as a Dagger Factory. Callers share one stateless
 * instance.
 */
package com.welmelia.enlace.auth.ui.startForgotPassword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StartForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StartForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // INSTANCE is created when the holder class is first loaded, so the instance is built lazily
    // and only once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws instead of letting a null from provide() reach the string set.
    return Preconditions.checkNotNullFromProvides(StartForgotPasswordViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final StartForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StartForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
