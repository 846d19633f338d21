/*
 * Gives out a WizardRepository from DomainModule.provideWizardRepository; get forwards the stored
 * module to the static provide method, and no result is kept between calls.
 */
package com.welmelia.enlace.common.di;

import com.welmelia.enlace.shared.common.domain.interfaces.repository.WizardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DomainModule_ProvideWizardRepositoryFactory implements Factory<WizardRepository> {
  private final DomainModule module;

  public DomainModule_ProvideWizardRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public WizardRepository get() {
    return provideWizardRepository(module);
  }

  public static DomainModule_ProvideWizardRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideWizardRepositoryFactory(module);
  }

  public static WizardRepository provideWizardRepository(DomainModule instance) {
    // A null from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideWizardRepository());
  }
}
