/*
 * Obtains a PrayRepository from the held DomainModule on every get call by way of the static
 * providePrayRepository method, which can also be called directly with any module instance.
 */
package com.welmelia.enlace.common.di;

import com.welmelia.enlace.shared.common.domain.interfaces.repository.PrayRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DomainModule_ProvidePrayRepositoryFactory implements Factory<PrayRepository> {
  private final DomainModule module;

  public DomainModule_ProvidePrayRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public PrayRepository get() {
    return providePrayRepository(module);
  }

  public static DomainModule_ProvidePrayRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvidePrayRepositoryFactory(module);
  }

  public static PrayRepository providePrayRepository(DomainModule instance) {
    // Throws on a null result from the module.
    return Preconditions.checkNotNullFromProvides(instance.providePrayRepository());
  }
}
