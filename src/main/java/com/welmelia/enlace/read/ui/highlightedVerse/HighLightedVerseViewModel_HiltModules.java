/*
 * Registers HighLightedVerseViewModel with Hilt under its fully qualified class name. BindsModule
 * puts the view model into the ViewModel map with that string as its key, and KeyModule adds the
 * same string to a set. The capitalized "HighLighted" spelling must match in both strings and in
 * the class itself, or the entries will not line up.
 */
package com.welmelia.enlace.read.ui.highlightedVerse;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HighLightedVerseViewModel_HiltModules {
  private HighLightedVerseViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.read.ui.highlightedVerse.HighLightedVerseViewModel")
    public abstract ViewModel binds(HighLightedVerseViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.welmelia.enlace.read.ui.highlightedVerse.HighLightedVerseViewModel";
    }
  }
}
