/*
 * Exposes the module's provideEbookRepository as a Factory of EbookRepository. get and the static
 * helper share the same null check.
 */
package com.welmelia.enlace.android.read.di;

import com.welmelia.enlace.shared.read.domain.interfaces.repository.EbookRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideEbookRepositoryFactory implements Factory<EbookRepository> {
  private final DomainModule module;

  public DomainModule_ProvideEbookRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public EbookRepository get() {
    return provideEbookRepository(module);
  }

  public static DomainModule_ProvideEbookRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideEbookRepositoryFactory(module);
  }

  /**
   * If the module hands back null, checkNotNullFromProvides throws NullPointerException instead of
   * injecting an empty dependency.
   */
  public static EbookRepository provideEbookRepository(DomainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideEbookRepository());
  }
}
