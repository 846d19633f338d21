/*
 * Registers OrganizationDetailViewModel with Hilt through two Dagger modules. KeyModule adds a
 * class-name string to a set, and BindsModule puts the view model into a ViewModel map keyed by
 * the same string.
 */
package com.welmelia.enlace.common.ui.organization;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OrganizationDetailViewModel_HiltModules {
  private OrganizationDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey in BindsModule character for character, or the set key will have
      // no matching map entry.
      return "com.welmelia.enlace.common.ui.organization.OrganizationDetailViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.common.ui.organization.OrganizationDetailViewModel")
    public abstract ViewModel binds(OrganizationDetailViewModel vm);
  }
}
