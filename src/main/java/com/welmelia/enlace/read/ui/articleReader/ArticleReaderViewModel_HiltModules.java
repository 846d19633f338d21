/*
 * Registers ArticleReaderViewModel with Dagger in two ways. BindsModule places it in a map of
 * ViewModel keyed by its class-name string, and KeyModule contributes that same string to a set of
 * strings.
 */
package com.welmelia.enlace.read.ui.articleReader;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ArticleReaderViewModel_HiltModules {
  private ArticleReaderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.read.ui.articleReader.ArticleReaderViewModel")
    public abstract ViewModel binds(ArticleReaderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string has to be identical to the StringKey on BindsModule.binds, or the key set and
      // the map disagree about this view model.
      return "com.welmelia.enlace.read.ui.articleReader.ArticleReaderViewModel";
    }
  }
}
