/*
 * Returns a UserRepository from DomainModule.provideUserRepository whenever get is called, using
 * the module passed in at construction; nothing is cached here.
 */
package com.welmelia.enlace.common.di;

import com.welmelia.enlace.shared.common.domain.interfaces.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DomainModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private final DomainModule module;

  public DomainModule_ProvideUserRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public UserRepository get() {
    return provideUserRepository(module);
  }

  public static DomainModule_ProvideUserRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideUserRepositoryFactory(module);
  }

  public static UserRepository provideUserRepository(DomainModule instance) {
    // A null result from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUserRepository());
  }
}
