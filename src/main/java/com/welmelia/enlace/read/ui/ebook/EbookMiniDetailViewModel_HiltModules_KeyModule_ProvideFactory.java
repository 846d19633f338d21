/*
 * Turns KeyModule.provide() into a Dagger Factory of the key string. get() delegates to the static
 * provide(), which throws if the module method returns null.
 */
package com.welmelia.enlace.read.ui.ebook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EbookMiniDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EbookMiniDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EbookMiniDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder class defers creating the single shared instance until create() first runs.
     */
    private static final EbookMiniDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EbookMiniDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
