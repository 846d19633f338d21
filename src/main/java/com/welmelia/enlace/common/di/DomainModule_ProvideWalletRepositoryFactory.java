/*
 * Produces a WalletRepository for injection by delegating to DomainModule.provideWalletRepository;
 * the factory holds just the module and calls it fresh on every get.
 */
package com.welmelia.enlace.common.di;

import com.welmelia.enlace.shared.common.domain.interfaces.repository.WalletRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DomainModule_ProvideWalletRepositoryFactory implements Factory<WalletRepository> {
  private final DomainModule module;

  public DomainModule_ProvideWalletRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public WalletRepository get() {
    return provideWalletRepository(module);
  }

  public static DomainModule_ProvideWalletRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideWalletRepositoryFactory(module);
  }

  public static WalletRepository provideWalletRepository(DomainModule instance) {
    // The module's result must be non-null; otherwise this throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideWalletRepository());
  }
}
