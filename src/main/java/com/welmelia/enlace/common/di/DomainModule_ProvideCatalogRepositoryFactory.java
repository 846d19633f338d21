/*
 * Yields a CatalogRepository by delegating each get call to the held DomainModule's
 * provideCatalogRepository, and the static provide method can be used without a factory instance.
 */
package com.welmelia.enlace.common.di;

import com.welmelia.enlace.shared.common.domain.interfaces.repository.CatalogRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DomainModule_ProvideCatalogRepositoryFactory implements Factory<CatalogRepository> {
  private final DomainModule module;

  public DomainModule_ProvideCatalogRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public CatalogRepository get() {
    return provideCatalogRepository(module);
  }

  public static DomainModule_ProvideCatalogRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideCatalogRepositoryFactory(module);
  }

  public static CatalogRepository provideCatalogRepository(DomainModule instance) {
    // checkNotNullFromProvides requires the module method to return a value; a null result fails
    // fast with a NullPointerException at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideCatalogRepository());
  }
}
