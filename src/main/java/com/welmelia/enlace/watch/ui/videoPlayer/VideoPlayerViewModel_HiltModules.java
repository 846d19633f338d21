/*
 * Registers VideoPlayerViewModel with Dagger under its fully qualified class name. One module
 * binds the instance into a ViewModel map, and the other adds the same name to a set of strings.
 */
package com.welmelia.enlace.watch.ui.videoPlayer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VideoPlayerViewModel_HiltModules {
  private VideoPlayerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.watch.ui.videoPlayer.VideoPlayerViewModel")
    public abstract ViewModel binds(VideoPlayerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey used in BindsModule, because both entries name the same view
      // model.
      return "com.welmelia.enlace.watch.ui.videoPlayer.VideoPlayerViewModel";
    }
  }
}
