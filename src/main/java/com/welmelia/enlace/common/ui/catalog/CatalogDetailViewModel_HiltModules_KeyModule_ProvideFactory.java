/*
 * Returns the CatalogDetailViewModel key string from KeyModule.provide for Dagger's set of view
 * model keys. It uses one stateless factory instance that every caller of create shares.
 */
package com.welmelia.enlace.common.ui.catalog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CatalogDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CatalogDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CatalogDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built once, when create first touches the holder class.
     */
    private static final CatalogDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CatalogDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
