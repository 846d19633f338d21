/*
 * Supplies the string from ModalDisableAccountViewModel's KeyModule to Dagger as a Factory. get
 * and provide return the module's value after a null check. create returns a single shared
 * instance, held in a nested class that the JVM initializes lazily on the first create call.
 */
package com.welmelia.enlace.user.ui.disableAccount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModalDisableAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ModalDisableAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method returns null. The module returns a
    // fixed string, so the check passes.
    return Preconditions.checkNotNullFromProvides(ModalDisableAccountViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ModalDisableAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ModalDisableAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
