/*
 * Provides a PlanRepository by calling the held module's providePlanRepository on every get, with
 * no caching in between.
 */
package com.welmelia.enlace.auth.di;

import com.welmelia.enlace.shared.auth.domain.interfaces.repository.PlanRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvidePlanRepositoryFactory implements Factory<PlanRepository> {
  private final DomainModule module;

  public DomainModule_ProvidePlanRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public PlanRepository get() {
    return providePlanRepository(module);
  }

  public static DomainModule_ProvidePlanRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvidePlanRepositoryFactory(module);
  }

  /**
   * Throws NullPointerException when the module returns null, which keeps a missing plan
   * repository from being injected.
   */
  public static PlanRepository providePlanRepository(DomainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePlanRepository());
  }
}
