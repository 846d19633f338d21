/*
 * Registers EbookMiniDetailViewModel with Hilt. KeyModule contributes its fully qualified class
 * name to a set of strings, and BindsModule binds the injected instance into a map of ViewModel
 * keyed by that same name.
 */
package com.welmelia.enlace.read.ui.ebook;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EbookMiniDetailViewModel_HiltModules {
  private EbookMiniDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.welmelia.enlace.read.ui.ebook.EbookMiniDetailViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.read.ui.ebook.EbookMiniDetailViewModel")
    public abstract ViewModel binds(EbookMiniDetailViewModel vm);
  }
}
