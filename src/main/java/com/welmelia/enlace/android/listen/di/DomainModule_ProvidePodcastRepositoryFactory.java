/*
 * Wraps the module's providePodcastRepository so the injector can request a PodcastRepository
 * through the Factory interface. create and the constructor are interchangeable ways to build it.
 */
package com.welmelia.enlace.android.listen.di;

import com.welmelia.enlace.shared.listen.domain.interfaces.repository.PodcastRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvidePodcastRepositoryFactory implements Factory<PodcastRepository> {
  private final DomainModule module;

  public DomainModule_ProvidePodcastRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public PodcastRepository get() {
    return providePodcastRepository(module);
  }

  public static DomainModule_ProvidePodcastRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvidePodcastRepositoryFactory(module);
  }

  /**
   * A null result from the module triggers a NullPointerException here instead of being passed to
   * the dependent class.
   */
  public static PodcastRepository providePodcastRepository(DomainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePodcastRepository());
  }
}
