/*
 * Exposes DomainModule.provideFeaturesFlagsRepository to the injector as a Factory of
 * FeaturesFlagsRepository; get forwards to the static provide method with the stored module, so
 * the module method runs once per get call.
 */
package com.welmelia.enlace.common.di;

import com.welmelia.enlace.shared.common.domain.interfaces.repository.FeaturesFlagsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DomainModule_ProvideFeaturesFlagsRepositoryFactory implements Factory<FeaturesFlagsRepository> {
  private final DomainModule module;

  public DomainModule_ProvideFeaturesFlagsRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public FeaturesFlagsRepository get() {
    return provideFeaturesFlagsRepository(module);
  }

  public static DomainModule_ProvideFeaturesFlagsRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideFeaturesFlagsRepositoryFactory(module);
  }

  public static FeaturesFlagsRepository provideFeaturesFlagsRepository(DomainModule instance) {
    // Guarantees a non-null FeaturesFlagsRepository: a null from the module raises a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFeaturesFlagsRepository());
  }
}
