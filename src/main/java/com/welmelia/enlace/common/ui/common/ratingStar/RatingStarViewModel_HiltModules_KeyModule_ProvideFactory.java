/*
 * Wraps the RatingStarViewModel key string in a Factory<String> that is shared through one
 * instance.
 */
package com.welmelia.enlace.common.ui.common.ratingStar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RatingStarViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RatingStarViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the one instance built when InstanceHolder is first loaded, since the factory holds
    // no state.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide yields null, so the key is never null.
    return Preconditions.checkNotNullFromProvides(RatingStarViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RatingStarViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RatingStarViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
