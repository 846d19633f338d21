/*
 * Bridges the module's provideContentReadRepository to the Factory interface, so a
 * ContentReadRepository can be injected. The module reference is fixed when the factory is
 * constructed.
 */
package com.welmelia.enlace.android.read.di;

import com.welmelia.enlace.shared.read.domain.interfaces.repository.ContentReadRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideContentReadRepositoryFactory implements Factory<ContentReadRepository> {
  private final DomainModule module;

  public DomainModule_ProvideContentReadRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  /**
   * No instance is cached here, so every call runs the module method again. Scoping, if any, must
   * come from the module or from the component.
   */
  @Override
  public ContentReadRepository get() {
    return provideContentReadRepository(module);
  }

  public static DomainModule_ProvideContentReadRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideContentReadRepositoryFactory(module);
  }

  public static ContentReadRepository provideContentReadRepository(DomainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContentReadRepository());
  }
}
