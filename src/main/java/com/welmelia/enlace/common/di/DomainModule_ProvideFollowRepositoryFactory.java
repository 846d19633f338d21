/*
 * Produces a FollowRepository by calling provideFollowRepository on the DomainModule given to the
 * constructor or to create, keeping no copy of the result between calls.
 */
package com.welmelia.enlace.common.di;

import com.welmelia.enlace.shared.common.domain.interfaces.repository.FollowRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DomainModule_ProvideFollowRepositoryFactory implements Factory<FollowRepository> {
  private final DomainModule module;

  public DomainModule_ProvideFollowRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public FollowRepository get() {
    return provideFollowRepository(module);
  }

  public static DomainModule_ProvideFollowRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideFollowRepositoryFactory(module);
  }

  public static FollowRepository provideFollowRepository(DomainModule instance) {
    // The not-null check turns a null provider result into an immediate exception.
    return Preconditions.checkNotNullFromProvides(instance.provideFollowRepository());
  }
}
