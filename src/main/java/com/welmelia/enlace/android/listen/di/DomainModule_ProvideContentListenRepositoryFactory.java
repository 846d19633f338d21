/*
 * Hands out a ContentListenRepository taken from the module passed in at construction. The factory
 * keeps only that module reference and caches nothing itself.
 */
package com.welmelia.enlace.android.listen.di;

import com.welmelia.enlace.shared.listen.domain.interfaces.repository.ContentListenRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideContentListenRepositoryFactory implements Factory<ContentListenRepository> {
  private final DomainModule module;

  public DomainModule_ProvideContentListenRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  /**
   * Each get call invokes the module method again, so whether callers share one repository depends
   * entirely on what provideContentListenRepository returns.
   */
  @Override
  public ContentListenRepository get() {
    return provideContentListenRepository(module);
  }

  public static DomainModule_ProvideContentListenRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideContentListenRepositoryFactory(module);
  }

  public static ContentListenRepository provideContentListenRepository(DomainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContentListenRepository());
  }
}
