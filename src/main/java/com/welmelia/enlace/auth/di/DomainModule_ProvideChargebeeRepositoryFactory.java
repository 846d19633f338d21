/*
 * Supplies the authentication module's billing repository by delegating to
 * provideChargebeeRepository on the DomainModule held since construction. No result is cached
 * between get calls.
 */
package com.welmelia.enlace.auth.di;

import com.welmelia.enlace.shared.auth.domain.interfaces.repository.ChargebeeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideChargebeeRepositoryFactory implements Factory<ChargebeeRepository> {
  private final DomainModule module;

  public DomainModule_ProvideChargebeeRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public ChargebeeRepository get() {
    return provideChargebeeRepository(module);
  }

  public static DomainModule_ProvideChargebeeRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideChargebeeRepositoryFactory(module);
  }

  /**
   * A null from the module method fails immediately with NullPointerException, so consumers never
   * receive a null repository.
   */
  public static ChargebeeRepository provideChargebeeRepository(DomainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideChargebeeRepository());
  }
}
