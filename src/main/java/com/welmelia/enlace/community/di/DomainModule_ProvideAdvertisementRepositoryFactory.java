/*
 * Obtains an AdvertisementRepository from a DomainModule instance for Dagger. Unlike the stateless
 * key factories, this one keeps the module it was built with. Each get() call delegates to the
 * static provide method, which calls the module's own method again on every request.
 */
package com.welmelia.enlace.community.di;

import com.welmelia.enlace.shared.community.domain.interfaces.repository.AdvertisementRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideAdvertisementRepositoryFactory implements Factory<AdvertisementRepository> {
  /**
   * The module instance whose provideAdvertisementRepository method supplies each result.
   */
  private final DomainModule module;

  public DomainModule_ProvideAdvertisementRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public AdvertisementRepository get() {
    return provideAdvertisementRepository(module);
  }

  public static DomainModule_ProvideAdvertisementRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideAdvertisementRepositoryFactory(module);
  }

  /**
   * Throws a NullPointerException if the module returns null, so consumers never receive a null
   * repository.
   */
  public static AdvertisementRepository provideAdvertisementRepository(DomainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdvertisementRepository());
  }
}
