/*
 * Supplies the WizardViewModel key string as a Dagger Factory. The factory has no fields, so a
 * single instance is reused.
 */
package com.welmelia.enlace.common.ui.wizard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WizardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WizardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A null return from the module method ends in a NullPointerException instead of entering the
   * set.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WizardViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazily holds the one instance, created when create() first loads this class.
   */
  private static final class InstanceHolder {
    private static final WizardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WizardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
