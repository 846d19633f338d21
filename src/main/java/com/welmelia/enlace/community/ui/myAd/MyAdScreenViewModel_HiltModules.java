/*
 * Declares two Dagger modules that register MyAdScreenViewModel with Hilt's view model lookup.
 * BindsModule puts it into a map of ViewModel keyed by its class name, and KeyModule adds the same
 * name to a set of strings.
 */
package com.welmelia.enlace.community.ui.myAd;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyAdScreenViewModel_HiltModules {
  private MyAdScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.community.ui.myAd.MyAdScreenViewModel")
    public abstract ViewModel binds(MyAdScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.welmelia.enlace.community.ui.myAd.MyAdScreenViewModel";
    }
  }
}
