/*
 * Supplies an AudioBookRepository on request by asking the DomainModule given at construction for
 * one. Both get and the static provideAudioBookRepository path go through the same null check.
 */
package com.welmelia.enlace.android.listen.di;

import com.welmelia.enlace.shared.listen.domain.interfaces.repository.AudioBookRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideAudioBookRepositoryFactory implements Factory<AudioBookRepository> {
  private final DomainModule module;

  public DomainModule_ProvideAudioBookRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public AudioBookRepository get() {
    return provideAudioBookRepository(module);
  }

  public static DomainModule_ProvideAudioBookRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideAudioBookRepositoryFactory(module);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null, so a missing
   * repository fails at injection time rather than at first use.
   */
  public static AudioBookRepository provideAudioBookRepository(DomainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAudioBookRepository());
  }
}
