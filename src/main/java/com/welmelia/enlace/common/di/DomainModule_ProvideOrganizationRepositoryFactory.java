/*
 * Turns DomainModule.provideOrganizationRepository into a Factory of OrganizationRepository; it is
 * built via create with the module, and then each get call asks that module for a repository and
 * returns it unchanged.
 */
package com.welmelia.enlace.common.di;

import com.welmelia.enlace.shared.common.domain.interfaces.repository.OrganizationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DomainModule_ProvideOrganizationRepositoryFactory implements Factory<OrganizationRepository> {
  private final DomainModule module;

  public DomainModule_ProvideOrganizationRepositoryFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public OrganizationRepository get() {
    return provideOrganizationRepository(module);
  }

  public static DomainModule_ProvideOrganizationRepositoryFactory create(DomainModule module) {
    return new DomainModule_ProvideOrganizationRepositoryFactory(module);
  }

  public static OrganizationRepository provideOrganizationRepository(DomainModule instance) {
    // The result is checked for null, so a null from the module surfaces as an exception at this
    // call.
    return Preconditions.checkNotNullFromProvides(instance.provideOrganizationRepository());
  }
}
