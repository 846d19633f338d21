/*
 * Registers EbookReaderViewModel with Hilt through two Dagger modules that share one string key,
 * the view model's fully qualified class name. BindsModule puts the view model into a map of
 * ViewModel under that key, and KeyModule adds the same string to a set. Both strings must match
 * exactly for the entries to line up.
 */
package com.welmelia.enlace.read.ui.ebookReader;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EbookReaderViewModel_HiltModules {
  private EbookReaderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.read.ui.ebookReader.EbookReaderViewModel")
    public abstract ViewModel binds(EbookReaderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.welmelia.enlace.read.ui.ebookReader.EbookReaderViewModel";
    }
  }
}
