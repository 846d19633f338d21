/*
 * Turns DomainModule.provideProgramRepository into a Dagger Factory. The stored module is passed
 * to a static helper on every get(). The helper invokes the module's method and throws if it
 * yields null.
 */
package com.welmelia.enlace.watch.di;

import com.welmelia.enlace.shared.watch.domain.interfaces.repository.ProgramRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideProgramRepositoryFactory implements Factory<ProgramRepository> {
  private final DomainModule module;

  public DomainModule_ProvideProgramRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public ProgramRepository get() {
    // Delegates on each call without caching, so any reuse of a ProgramRepository comes from the
    // module itself.
    return provideProgramRepository(module);
  }

  public static DomainModule_ProvideProgramRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideProgramRepositoryFactory(module);
  }

  public static ProgramRepository provideProgramRepository(DomainModule instance) {
    // Null results are turned into an exception here.
    return Preconditions.checkNotNullFromProvides(instance.provideProgramRepository());
  }
}
