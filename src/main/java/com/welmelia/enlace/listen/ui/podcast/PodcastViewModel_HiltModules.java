/*
 * Declares two Dagger modules that register PodcastViewModel with Hilt's view model lookup.
 * BindsModule places it into a map of ViewModel keyed by its class name, and KeyModule adds that
 * name to a set of strings.
 */
package com.welmelia.enlace.listen.ui.podcast;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PodcastViewModel_HiltModules {
  private PodcastViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.listen.ui.podcast.PodcastViewModel")
    public abstract ViewModel binds(PodcastViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.welmelia.enlace.listen.ui.podcast.PodcastViewModel";
    }
  }
}
