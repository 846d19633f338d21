/*
 * Serves HeroRepository instances from DomainModule.provideHeroRepository; the factory's only
 * state is the module, and every get call delegates to the static provide method.
 */
package com.welmelia.enlace.common.di;

import com.welmelia.enlace.shared.common.domain.interfaces.repository.HeroRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DomainModule_ProvideHeroRepositoryFactory implements Factory<HeroRepository> {
  private final DomainModule module;

  public DomainModule_ProvideHeroRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public HeroRepository get() {
    return provideHeroRepository(module);
  }

  public static DomainModule_ProvideHeroRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideHeroRepositoryFactory(module);
  }

  public static HeroRepository provideHeroRepository(DomainModule instance) {
    // If the module returns null, checkNotNullFromProvides throws instead of injecting null.
    return Preconditions.checkNotNullFromProvides(instance.provideHeroRepository());
  }
}
