/*
 * Wraps DomainModule.provideBlobRepository as a Factory so the injector can obtain a
 * BlobRepository on demand; get, create and the static provide method all lead to the same module
 * call, and nothing is cached between calls.
 */
package com.welmelia.enlace.common.di;

import com.welmelia.enlace.shared.common.domain.interfaces.repository.BlobRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DomainModule_ProvideBlobRepositoryFactory implements Factory<BlobRepository> {
  private final DomainModule module;

  public DomainModule_ProvideBlobRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public BlobRepository get() {
    return provideBlobRepository(module);
  }

  public static DomainModule_ProvideBlobRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideBlobRepositoryFactory(module);
  }

  public static BlobRepository provideBlobRepository(DomainModule instance) {
    // Throws rather than passing on a null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideBlobRepository());
  }
}
