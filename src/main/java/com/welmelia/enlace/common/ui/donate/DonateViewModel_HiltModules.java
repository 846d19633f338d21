/*
 * Registers DonateViewModel for Hilt's view model lookup. KeyModule adds the class's fully
 * qualified name to a string set, and BindsModule puts the injected DonateViewModel into a
 * ViewModel map under that same string.
 */
package com.welmelia.enlace.common.ui.donate;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DonateViewModel_HiltModules {
  private DonateViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.welmelia.enlace.common.ui.donate.DonateViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.common.ui.donate.DonateViewModel")
    public abstract ViewModel binds(DonateViewModel vm);
  }
}
