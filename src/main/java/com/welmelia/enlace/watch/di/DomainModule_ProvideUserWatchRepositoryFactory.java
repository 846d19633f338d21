/*
 * Serves UserWatchRepository instances by forwarding to DomainModule.provideUserWatchRepository.
 * The factory holds the module passed at construction. get() routes through a static helper that
 * can also be called with any DomainModule instance.
 */
package com.welmelia.enlace.watch.di;

import com.welmelia.enlace.shared.watch.domain.interfaces.repository.UserWatchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideUserWatchRepositoryFactory implements Factory<UserWatchRepository> {
  private final DomainModule module;

  public DomainModule_ProvideUserWatchRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public UserWatchRepository get() {
    // The repository is not cached here, and each call goes back to the module.
    return provideUserWatchRepository(module);
  }

  public static DomainModule_ProvideUserWatchRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideUserWatchRepositoryFactory(module);
  }

  public static UserWatchRepository provideUserWatchRepository(DomainModule instance) {
    // Fails with an exception if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideUserWatchRepository());
  }
}
