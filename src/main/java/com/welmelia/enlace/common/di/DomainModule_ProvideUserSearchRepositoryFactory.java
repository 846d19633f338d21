/*
 * Supplies UserSearchRepository instances: each get runs DomainModule.provideUserSearchRepository
 * on the captured module through the static provide method, so the same logic serves both the
 * factory and direct callers.
 */
package com.welmelia.enlace.common.di;

import com.welmelia.enlace.shared.common.domain.interfaces.repository.UserSearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DomainModule_ProvideUserSearchRepositoryFactory implements Factory<UserSearchRepository> {
  private final DomainModule module;

  public DomainModule_ProvideUserSearchRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public UserSearchRepository get() {
    return provideUserSearchRepository(module);
  }

  public static DomainModule_ProvideUserSearchRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideUserSearchRepositoryFactory(module);
  }

  public static UserSearchRepository provideUserSearchRepository(DomainModule instance) {
    // Throws a NullPointerException rather than handing back null from the module.
    return Preconditions.checkNotNullFromProvides(instance.provideUserSearchRepository());
  }
}
