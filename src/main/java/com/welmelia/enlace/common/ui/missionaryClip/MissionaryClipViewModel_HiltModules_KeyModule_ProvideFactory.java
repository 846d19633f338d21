/*
 * Adapts KeyModule.provide() to Dagger's Factory interface. get() and the static provide() both
 * return the key string, throwing if it is null. create() always returns the single instance from
 * InstanceHolder, which is built lazily and thread-safely by class initialization.
 */
package com.welmelia.enlace.common.ui.missionaryClip;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MissionaryClipViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MissionaryClipViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MissionaryClipViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MissionaryClipViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MissionaryClipViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
