/*
 * Exposes the ProfileMenuViewModel key string to Dagger through one shared factory object that
 * holds no state.
 */
package com.welmelia.enlace.auth.ui.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileMenuViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProfileMenuViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide returns null, so a null key never reaches the set.
    return Preconditions.checkNotNullFromProvides(ProfileMenuViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created lazily on the first create call by the holder-class idiom, then returned on every
     * later call.
     */
    private static final ProfileMenuViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileMenuViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
