/*
 * Builds VideoPlayerViewModel instances for Dagger by holding one Provider per constructor
 * dependency and resolving them only when a view model is requested. The constructor and create
 * both store the seven providers. Each get call asks every provider for a value in the
 * constructor's parameter order and hands the results to newInstance, which calls the view model
 * constructor. The factory itself keeps no view model, so whether dependencies are shared or fresh
 * depends entirely on the providers passed in.
 */
package com.welmelia.enlace.watch.ui.videoPlayer;

import com.welmelia.enlace.shared.common.domain.interfaces.repository.ContentResourceRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.FeaturesFlagsRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SettingsRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper;
import com.welmelia.enlace.shared.watch.domain.interfaces.repository.VideoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VideoPlayerViewModel_Factory implements Factory<VideoPlayerViewModel> {
  // Each field holds the provider for one VideoPlayerViewModel constructor argument. They are
  // assigned once in the constructor and never replaced.
  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<FeaturesFlagsRepository> featuresFlagsRepositoryProvider;

  private final Provider<VideoRepository> videoRepositoryProvider;

  private final Provider<ConfigHelper> configHelperProvider;

  private final Provider<SessionManagerRepository> sessionManagerProvider;

  private final Provider<ContentResourceRepository> contentResourceProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public VideoPlayerViewModel_Factory(Provider<FirebaseService> firebaseServiceProvider,
      Provider<FeaturesFlagsRepository> featuresFlagsRepositoryProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<ConfigHelper> configHelperProvider,
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<ContentResourceRepository> contentResourceProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.featuresFlagsRepositoryProvider = featuresFlagsRepositoryProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.configHelperProvider = configHelperProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.contentResourceProvider = contentResourceProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public VideoPlayerViewModel get() {
    return newInstance(firebaseServiceProvider.get(), featuresFlagsRepositoryProvider.get(), videoRepositoryProvider.get(), configHelperProvider.get(), sessionManagerProvider.get(), contentResourceProvider.get(), settingsRepositoryProvider.get());
  }

  // Static equivalent of the constructor that takes the providers in the same order as the fields,
  // so callers need not use new directly.
  public static VideoPlayerViewModel_Factory create(
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<FeaturesFlagsRepository> featuresFlagsRepositoryProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<ConfigHelper> configHelperProvider,
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<ContentResourceRepository> contentResourceProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new VideoPlayerViewModel_Factory(firebaseServiceProvider, featuresFlagsRepositoryProvider, videoRepositoryProvider, configHelperProvider, sessionManagerProvider, contentResourceProvider, settingsRepositoryProvider);
  }

  // Constructs the view model from dependencies that are already resolved, without going through
  // providers. get delegates here so the constructor call exists in one place.
  public static VideoPlayerViewModel newInstance(FirebaseService firebaseService,
      FeaturesFlagsRepository featuresFlagsRepository, VideoRepository videoRepository,
      ConfigHelper configHelper, SessionManagerRepository sessionManager,
      ContentResourceRepository contentResource, SettingsRepository settingsRepository) {
    return new VideoPlayerViewModel(firebaseService, featuresFlagsRepository, videoRepository, configHelper, sessionManager, contentResource, settingsRepository);
  }
}
