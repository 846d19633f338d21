/*
 * Declares two Dagger modules that register AudioBookMiniDetailViewModel with Hilt's view model
 * lookup. BindsModule puts it into a map of ViewModel keyed by its fully qualified class name, and
 * KeyModule adds that name to a set of strings.
 */
package com.welmelia.enlace.listen.ui.audioBook;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AudioBookMiniDetailViewModel_HiltModules {
  private AudioBookMiniDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.listen.ui.audioBook.AudioBookMiniDetailViewModel")
    public abstract ViewModel binds(AudioBookMiniDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.welmelia.enlace.listen.ui.audioBook.AudioBookMiniDetailViewModel";
    }
  }
}
