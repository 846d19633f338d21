/*
 * Returns the ArticleReaderViewModel key string from KeyModule.provide, passing it through
 * checkNotNullFromProvides so that a null result throws instead of being injected.
 */
package com.welmelia.enlace.read.ui.articleReader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArticleReaderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ArticleReaderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ArticleReaderViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized by the JVM once, on the first create(), so all callers get the
   * same stateless factory.
   */
  private static final class InstanceHolder {
    private static final ArticleReaderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ArticleReaderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
