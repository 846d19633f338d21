/*
 * Adapts DomainModule.provideSocialInfoRepository to the injector's Factory contract, returning a
 * SocialInfoRepository on each get call by asking the stored module, which is the factory's only
 * field.
 */
package com.welmelia.enlace.common.di;

import com.welmelia.enlace.shared.common.domain.interfaces.repository.SocialInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DomainModule_ProvideSocialInfoRepositoryFactory implements Factory<SocialInfoRepository> {
  private final DomainModule module;

  public DomainModule_ProvideSocialInfoRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public SocialInfoRepository get() {
    return provideSocialInfoRepository(module);
  }

  public static DomainModule_ProvideSocialInfoRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideSocialInfoRepositoryFactory(module);
  }

  public static SocialInfoRepository provideSocialInfoRepository(DomainModule instance) {
    // The null check means callers of get or of this static method never receive a null
    // repository.
    return Preconditions.checkNotNullFromProvides(instance.provideSocialInfoRepository());
  }
}
