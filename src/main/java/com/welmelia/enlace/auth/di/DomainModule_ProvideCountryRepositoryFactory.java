/*
 * Turns the module's provideCountryRepository into an injectable CountryRepository source. The
 * factory stores only the module, set once in the constructor.
 */
package com.welmelia.enlace.auth.di;

import com.welmelia.enlace.shared.auth.domain.interfaces.repository.CountryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideCountryRepositoryFactory implements Factory<CountryRepository> {
  private final DomainModule module;

  public DomainModule_ProvideCountryRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public CountryRepository get() {
    return provideCountryRepository(module);
  }

  /**
   * Equivalent to calling the constructor. The static helpers let an injector build the factory or
   * obtain a repository directly.
   */
  public static DomainModule_ProvideCountryRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideCountryRepositoryFactory(module);
  }

  public static CountryRepository provideCountryRepository(DomainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCountryRepository());
  }
}
