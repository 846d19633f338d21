/*
 * Gives the injector a ContentRepository: create builds a factory around a DomainModule, and each
 * get forwards to provideContentRepository on that module, producing whatever instance the module
 * returns at that moment.
 */
package com.welmelia.enlace.common.di;

import com.welmelia.enlace.shared.common.domain.interfaces.repository.ContentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DomainModule_ProvideContentRepositoryFactory implements Factory<ContentRepository> {
  private final DomainModule module;

  public DomainModule_ProvideContentRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public ContentRepository get() {
    return provideContentRepository(module);
  }

  public static DomainModule_ProvideContentRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideContentRepositoryFactory(module);
  }

  public static ContentRepository provideContentRepository(DomainModule instance) {
    // Null from the module is rejected with a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideContentRepository());
  }
}
