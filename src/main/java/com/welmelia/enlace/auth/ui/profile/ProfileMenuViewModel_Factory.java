/*
 * Creates ProfileMenuViewModel objects for Dagger from four providers: the Firebase service, the
 * settings repository, the session manager and the feature-flag repository. get reads a value from
 * each provider when called and forwards them to newInstance, which runs the constructor. create
 * is the static way to build the factory.
 */
package com.welmelia.enlace.auth.ui.profile;

import com.welmelia.enlace.shared.common.domain.interfaces.repository.FeaturesFlagsRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SettingsRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileMenuViewModel_Factory implements Factory<ProfileMenuViewModel> {
  /**
   * Each field keeps a provider, not a resolved value, so repeated get calls consult the bindings
   * again and respect their scoping.
   */
  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<SessionManagerRepository> sessionManagerProvider;

  private final Provider<FeaturesFlagsRepository> featuresFlagsRepositoryProvider;

  public ProfileMenuViewModel_Factory(Provider<FirebaseService> firebaseServiceProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<FeaturesFlagsRepository> featuresFlagsRepositoryProvider) {
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.featuresFlagsRepositoryProvider = featuresFlagsRepositoryProvider;
  }

  @Override
  public ProfileMenuViewModel get() {
    // Arguments follow the constructor order: Firebase service, settings, session manager, feature
    // flags.
    return newInstance(firebaseServiceProvider.get(), settingsRepositoryProvider.get(), sessionManagerProvider.get(), featuresFlagsRepositoryProvider.get());
  }

  /**
   * Static entry point through which the component obtains this factory. It only wraps the
   * providers and resolves none of them.
   */
  public static ProfileMenuViewModel_Factory create(
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<FeaturesFlagsRepository> featuresFlagsRepositoryProvider) {
    return new ProfileMenuViewModel_Factory(firebaseServiceProvider, settingsRepositoryProvider, sessionManagerProvider, featuresFlagsRepositoryProvider);
  }

  public static ProfileMenuViewModel newInstance(FirebaseService firebaseService,
      SettingsRepository settingsRepository, SessionManagerRepository sessionManager,
      FeaturesFlagsRepository featuresFlagsRepository) {
    // Also usable directly when the four dependencies are already in hand.
    return new ProfileMenuViewModel(firebaseService, settingsRepository, sessionManager, featuresFlagsRepository);
  }
}
