/*
 * Provides a SearchRepository by forwarding get to DomainModule.provideSearchRepository with the
 * module captured at construction; no instance is stored, so repeated calls return whatever the
 * module yields each time.
 */
package com.welmelia.enlace.common.di;

import com.welmelia.enlace.shared.common.domain.interfaces.repository.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DomainModule_ProvideSearchRepositoryFactory implements Factory<SearchRepository> {
  private final DomainModule module;

  public DomainModule_ProvideSearchRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public SearchRepository get() {
    return provideSearchRepository(module);
  }

  public static DomainModule_ProvideSearchRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideSearchRepositoryFactory(module);
  }

  public static SearchRepository provideSearchRepository(DomainModule instance) {
    // A null return fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchRepository());
  }
}
