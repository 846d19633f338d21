/*
 * Registers ArticleViewModel with Dagger multibindings. BindsModule adds it to a map of ViewModel
 * keyed by its class name, and KeyModule adds that same name to a set of strings.
 */
package com.welmelia.enlace.read.ui.article;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ArticleViewModel_HiltModules {
  private ArticleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.read.ui.article.ArticleViewModel")
    public abstract ViewModel binds(ArticleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Equals the @StringKey in BindsModule, so a name taken from the set finds the matching map
      // entry.
      return "com.welmelia.enlace.read.ui.article.ArticleViewModel";
    }
  }
}
