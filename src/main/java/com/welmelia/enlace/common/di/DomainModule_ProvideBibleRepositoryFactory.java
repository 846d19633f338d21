/*
 * Hands out the BibleSearchRepository returned by DomainModule.provideBibleRepository; the factory
 * stores only the module, so every get call asks the module again rather than reusing a previous
 * result.
 */
package com.welmelia.enlace.common.di;

import com.welmelia.enlace.shared.common.domain.interfaces.repository.BibleSearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DomainModule_ProvideBibleRepositoryFactory implements Factory<BibleSearchRepository> {
  private final DomainModule module;

  public DomainModule_ProvideBibleRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public BibleSearchRepository get() {
    return provideBibleRepository(module);
  }

  public static DomainModule_ProvideBibleRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideBibleRepositoryFactory(module);
  }

  public static BibleSearchRepository provideBibleRepository(DomainModule instance) {
    // A null return from the module is turned into a NullPointerException here, so injected fields
    // never see null.
    return Preconditions.checkNotNullFromProvides(instance.provideBibleRepository());
  }
}
