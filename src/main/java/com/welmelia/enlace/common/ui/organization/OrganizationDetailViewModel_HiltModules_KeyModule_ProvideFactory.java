/*
 * Wraps KeyModule.provide() in a Dagger String factory. provide() passes the value through
 * Preconditions, which throws on null. create() returns the one shared instance, which the nested
 * holder class creates lazily and thread-safely the first time it is accessed.
 */
package com.welmelia.enlace.common.ui.organization;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrganizationDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrganizationDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OrganizationDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OrganizationDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrganizationDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
