/*
 * Supplies the SearchOldViewModel key string: get and provide both delegate to KeyModule.provide
 * and fail through checkNotNullFromProvides if it returns null.
 */
package com.welmelia.enlace.common.ui.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchOldViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SearchOldViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SearchOldViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Every create call shares one stateless instance, which is built on first access to this
   * holder.
   */
  private static final class InstanceHolder {
    private static final SearchOldViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchOldViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
