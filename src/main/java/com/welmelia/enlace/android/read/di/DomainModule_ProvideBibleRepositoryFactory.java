/*
 * Resolves a BibleRepository by calling provideBibleRepository on the stored module, with no
 * caching of its own. Each get repeats the module call.
 */
package com.welmelia.enlace.android.read.di;

import com.welmelia.enlace.shared.read.domain.interfaces.repository.BibleRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideBibleRepositoryFactory implements Factory<BibleRepository> {
  private final DomainModule module;

  public DomainModule_ProvideBibleRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public BibleRepository get() {
    return provideBibleRepository(module);
  }

  public static DomainModule_ProvideBibleRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideBibleRepositoryFactory(module);
  }

  /**
   * A null return from the module method raises NullPointerException at this point, which stops
   * the injection.
   */
  public static BibleRepository provideBibleRepository(DomainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBibleRepository());
  }
}
