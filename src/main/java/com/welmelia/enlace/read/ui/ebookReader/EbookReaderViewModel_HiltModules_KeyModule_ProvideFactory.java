/*
 * Exposes KeyModule's string to Dagger as a Factory. get and provide both return the module's
 * value after a null check. create hands out one shared instance, held in a nested class that the
 * JVM initializes on first use, so no locking is needed.
 */
package com.welmelia.enlace.read.ui.ebookReader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EbookReaderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EbookReaderViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null. That cannot happen here,
    // since the module returns a constant.
    return Preconditions.checkNotNullFromProvides(EbookReaderViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EbookReaderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EbookReaderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
