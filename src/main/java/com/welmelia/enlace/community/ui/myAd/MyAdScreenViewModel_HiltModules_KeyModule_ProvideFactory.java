/*
 * Exposes KeyModule.provide as a Dagger Factory of String, served through one shared instance that
 * a holder class creates lazily.
 */
package com.welmelia.enlace.community.ui.myAd;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyAdScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyAdScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so get never hands out a
    // null key.
    return Preconditions.checkNotNullFromProvides(MyAdScreenViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder delays building INSTANCE until create first touches it, and JVM class
   * initialisation makes that one-time setup thread safe.
   */
  private static final class InstanceHolder {
    private static final MyAdScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyAdScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
