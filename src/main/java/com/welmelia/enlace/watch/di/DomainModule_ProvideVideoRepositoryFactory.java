/*
 * Makes DomainModule.provideVideoRepository usable as a Dagger Factory. One module instance is
 * stored, and each get() calls the static helper. That helper fetches the repository from the
 * module and refuses a null value.
 */
package com.welmelia.enlace.watch.di;

import com.welmelia.enlace.shared.watch.domain.interfaces.repository.VideoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideVideoRepositoryFactory implements Factory<VideoRepository> {
  private final DomainModule module;

  public DomainModule_ProvideVideoRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public VideoRepository get() {
    // Each call asks the module afresh, and nothing is cached in this factory.
    return provideVideoRepository(module);
  }

  public static DomainModule_ProvideVideoRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideVideoRepositoryFactory(module);
  }

  public static VideoRepository provideVideoRepository(DomainModule instance) {
    // Throws when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoRepository());
  }
}
