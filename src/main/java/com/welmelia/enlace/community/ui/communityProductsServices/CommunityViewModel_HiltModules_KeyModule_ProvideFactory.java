/*
 * Provides the CommunityViewModel key string through a Dagger Factory. Because the class holds no
 * state, create() always returns the one shared instance.
 */
package com.welmelia.enlace.community.ui.communityProductsServices;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommunityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CommunityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Turns a null result from the module method into a NullPointerException.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CommunityViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Delays building the shared instance until create() first loads this holder. Class
   * initialization happens only once.
   */
  private static final class InstanceHolder {
    private static final CommunityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommunityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
