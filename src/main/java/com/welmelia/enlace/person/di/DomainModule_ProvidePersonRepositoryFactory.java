/*
 * Supplies a PersonRepository by delegating to DomainModule.providePersonRepository, either
 * through an instance that holds the module or through the static providePersonRepository.
 */
package com.welmelia.enlace.person.di;

import com.welmelia.enlace.shared.person.domain.interfaces.repository.PersonRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvidePersonRepositoryFactory implements Factory<PersonRepository> {
  private final DomainModule module;

  public DomainModule_ProvidePersonRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public PersonRepository get() {
    return providePersonRepository(module);
  }

  public static DomainModule_ProvidePersonRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvidePersonRepositoryFactory(module);
  }

  public static PersonRepository providePersonRepository(DomainModule instance) {
    // Each call asks the module again and keeps nothing. checkNotNullFromProvides throws if the
    // module returns null, so a missing repository fails here, at injection time.
    return Preconditions.checkNotNullFromProvides(instance.providePersonRepository());
  }
}
