/*
 * Exposes KeyModule.provide as a Dagger Factory of String, using one shared stateless instance
 * that a nested holder class creates on first use.
 */
package com.welmelia.enlace.listen.ui.audioBook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AudioBookMiniDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AudioBookMiniDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so get and provide never
    // return a null key.
    return Preconditions.checkNotNullFromProvides(AudioBookMiniDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialised only when create first reads INSTANCE, and JVM class
   * initialisation makes that one-time creation thread safe.
   */
  private static final class InstanceHolder {
    private static final AudioBookMiniDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AudioBookMiniDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
