/*
 * Delivers a SettingsRepository from DomainModule.provideSettingsRepository; create and the
 * constructor both just capture the module, and get calls the static provide method with it.
 */
package com.welmelia.enlace.common.di;

import com.welmelia.enlace.shared.common.domain.interfaces.repository.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DomainModule_ProvideSettingsRepositoryFactory implements Factory<SettingsRepository> {
  private final DomainModule module;

  public DomainModule_ProvideSettingsRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public SettingsRepository get() {
    return provideSettingsRepository(module);
  }

  public static DomainModule_ProvideSettingsRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideSettingsRepositoryFactory(module);
  }

  public static SettingsRepository provideSettingsRepository(DomainModule instance) {
    // checkNotNullFromProvides passes a non-null repository through unchanged and throws a
    // NullPointerException for null.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsRepository());
  }
}
