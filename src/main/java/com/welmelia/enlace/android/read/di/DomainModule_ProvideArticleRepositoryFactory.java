/*
 * Produces an ArticleRepository for injection by delegating to the held DomainModule on every get.
 * The static method lets callers obtain one without building a factory instance.
 */
package com.welmelia.enlace.android.read.di;

import com.welmelia.enlace.shared.read.domain.interfaces.repository.ArticleRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideArticleRepositoryFactory implements Factory<ArticleRepository> {
  private final DomainModule module;

  public DomainModule_ProvideArticleRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public ArticleRepository get() {
    return provideArticleRepository(module);
  }

  public static DomainModule_ProvideArticleRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideArticleRepositoryFactory(module);
  }

  /**
   * The returned value is whatever the module builds, guarded against null by
   * checkNotNullFromProvides, which throws rather than returning null.
   */
  public static ArticleRepository provideArticleRepository(DomainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideArticleRepository());
  }
}
