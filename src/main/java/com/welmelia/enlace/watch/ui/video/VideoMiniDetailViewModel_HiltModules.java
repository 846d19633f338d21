/*
 * Contributes VideoMiniDetailViewModel to a string-keyed ViewModel map and its class name to a
 * string set. The two modules use one shared name so both collections refer to the same class.
 */
package com.welmelia.enlace.watch.ui.video;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VideoMiniDetailViewModel_HiltModules {
  private VideoMiniDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    /**
     * The private constructors here and on the outer class prevent instances; the modules are used
     * only through their annotated methods.
     */
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.watch.ui.video.VideoMiniDetailViewModel")
    public abstract ViewModel binds(VideoMiniDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay equal to the StringKey on binds(); a mismatch splits the set entry from the map
      // entry.
      return "com.welmelia.enlace.watch.ui.video.VideoMiniDetailViewModel";
    }
  }
}
