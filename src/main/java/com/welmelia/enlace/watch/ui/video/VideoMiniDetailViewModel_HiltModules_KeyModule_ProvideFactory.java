/*
 * Wraps KeyModule's VideoMiniDetailViewModel key in a Factory of String, using one shared instance
 * created on first request.
 */
package com.welmelia.enlace.watch.ui.video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoMiniDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VideoMiniDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same factory object on every call.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Passes the module's string through a null check that throws NullPointerException if the
    // module returns null.
    return Preconditions.checkNotNullFromProvides(VideoMiniDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VideoMiniDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VideoMiniDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
