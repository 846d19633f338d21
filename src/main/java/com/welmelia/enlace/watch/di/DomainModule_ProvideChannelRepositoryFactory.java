/*
 * Adapts DomainModule.provideChannelRepository to Dagger's Factory interface. The factory keeps
 * one DomainModule, and each get() delegates to the static helper. That helper calls the module
 * method and rejects a null result.
 */
package com.welmelia.enlace.watch.di;

import com.welmelia.enlace.shared.watch.domain.interfaces.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideChannelRepositoryFactory implements Factory<ChannelRepository> {
  private final DomainModule module;

  public DomainModule_ProvideChannelRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public ChannelRepository get() {
    // Nothing is cached here, so whether repeated calls share a repository depends entirely on the
    // module method.
    return provideChannelRepository(module);
  }

  public static DomainModule_ProvideChannelRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideChannelRepositoryFactory(module);
  }

  public static ChannelRepository provideChannelRepository(DomainModule instance) {
    // A null from the module throws at this point rather than reaching the consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideChannelRepository());
  }
}
