/*
 * Obtains a ContentResourceRepository from DomainModule.provideContentResourceRepository each time
 * get is called. The module reference is fixed at construction and is the only state, so any reuse
 * of the repository depends on the module or the component, not on this class.
 */
package com.welmelia.enlace.common.di;

import com.welmelia.enlace.shared.common.domain.interfaces.repository.ContentResourceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DomainModule_ProvideContentResourceRepositoryFactory implements Factory<ContentResourceRepository> {
  private final DomainModule module;

  public DomainModule_ProvideContentResourceRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public ContentResourceRepository get() {
    return provideContentResourceRepository(module);
  }

  public static DomainModule_ProvideContentResourceRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideContentResourceRepositoryFactory(module);
  }

  public static ContentResourceRepository provideContentResourceRepository(DomainModule instance) {
    // Rejects a null result with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideContentResourceRepository());
  }
}
