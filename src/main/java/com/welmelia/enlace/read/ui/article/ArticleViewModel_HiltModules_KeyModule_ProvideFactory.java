/*
 * Wraps KeyModule's class-name string as a Dagger Factory of String. Both get() and the static
 * provide() return it after a not-null check.
 */
package com.welmelia.enlace.read.ui.article;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArticleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ArticleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ArticleViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates the single shared factory the first time create() touches it, and JVM
   * class initialization makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final ArticleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ArticleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
