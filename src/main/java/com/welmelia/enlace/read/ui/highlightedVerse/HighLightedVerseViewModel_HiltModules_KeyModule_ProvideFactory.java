/*
 * Hands Dagger the string from HighLightedVerseViewModel's KeyModule through a Factory. get and
 * provide return the same null-checked value. create returns one shared instance, held in a nested
 * class that the JVM initializes the first time create is called.
 */
package com.welmelia.enlace.read.ui.highlightedVerse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HighLightedVerseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HighLightedVerseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The null check throws if the module method ever returns null. Here it returns a constant
    // string.
    return Preconditions.checkNotNullFromProvides(HighLightedVerseViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final HighLightedVerseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HighLightedVerseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
