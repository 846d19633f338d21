/*
 * Builds MissionaryClipViewModel from a single FirebaseService provider. The provider is stored at
 * construction. Each get() asks it for a service and passes that to newInstance, which calls the
 * view model constructor with new, so every get() returns a separate view model.
 */
package com.welmelia.enlace.common.ui.missionaryClip;

import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MissionaryClipViewModel_Factory implements Factory<MissionaryClipViewModel> {
  private final Provider<FirebaseService> firebaseServiceProvider;

  public MissionaryClipViewModel_Factory(Provider<FirebaseService> firebaseServiceProvider) {
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public MissionaryClipViewModel get() {
    return newInstance(firebaseServiceProvider.get());
  }

  public static MissionaryClipViewModel_Factory create(
      Provider<FirebaseService> firebaseServiceProvider) {
    return new MissionaryClipViewModel_Factory(firebaseServiceProvider);
  }

  public static MissionaryClipViewModel newInstance(FirebaseService firebaseService) {
    return new MissionaryClipViewModel(firebaseService);
  }
}
