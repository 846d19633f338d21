/*
 * Gives the injector a UserAuthRepository by forwarding to the module's provideUserAuthRepository.
 * The module is captured once and reused for every request.
 */
package com.welmelia.enlace.auth.di;

import com.welmelia.enlace.shared.auth.domain.interfaces.repository.UserAuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideUserAuthRepositoryFactory implements Factory<UserAuthRepository> {
  private final DomainModule module;

  public DomainModule_ProvideUserAuthRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  /**
   * Every call goes back to the module, so whether callers share one repository instance depends
   * on what that module method returns.
   */
  @Override
  public UserAuthRepository get() {
    return provideUserAuthRepository(module);
  }

  public static DomainModule_ProvideUserAuthRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideUserAuthRepositoryFactory(module);
  }

  public static UserAuthRepository provideUserAuthRepository(DomainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserAuthRepository());
  }
}
