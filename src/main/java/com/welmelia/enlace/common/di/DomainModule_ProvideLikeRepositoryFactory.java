/*
 * Lets the injector get a LikeRepository by invoking DomainModule.provideLikeRepository on the
 * stored module each time get is called.
 */
package com.welmelia.enlace.common.di;

import com.welmelia.enlace.shared.common.domain.interfaces.repository.LikeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DomainModule_ProvideLikeRepositoryFactory implements Factory<LikeRepository> {
  private final DomainModule module;

  public DomainModule_ProvideLikeRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public LikeRepository get() {
    return provideLikeRepository(module);
  }

  public static DomainModule_ProvideLikeRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideLikeRepositoryFactory(module);
  }

  public static LikeRepository provideLikeRepository(DomainModule instance) {
    // Null is not let through: checkNotNullFromProvides throws a NullPointerException when the
    // module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLikeRepository());
  }
}
