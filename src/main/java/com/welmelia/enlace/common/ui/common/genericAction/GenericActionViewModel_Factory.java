/*
 * Builds GenericActionViewModel objects through a Dagger Factory. The constructor keeps seven
 * Providers, and each get() call asks every Provider for a value and passes the values to
 * newInstance, which calls the view model constructor. create() is the static way to build a
 * factory from Providers, and newInstance lets a caller pass dependencies it has already resolved.
 */
package com.welmelia.enlace.common.ui.common.genericAction;

import com.welmelia.enlace.common.service.firebase.FirebaseService;
import com.welmelia.enlace.common.utilities.FileManager;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.FollowRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.LikeRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper;
import com.welmelia.enlace.shared.watch.domain.interfaces.repository.VideoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GenericActionViewModel_Factory implements Factory<GenericActionViewModel> {
  private final Provider<FollowRepository> followRepositoryProvider;

  private final Provider<LikeRepository> likeRepositoryProvider;

  private final Provider<ConfigHelper> configHelperProvider;

  private final Provider<SessionManagerRepository> sessionManagerProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<VideoRepository> videoRepositoryProvider;

  public GenericActionViewModel_Factory(Provider<FollowRepository> followRepositoryProvider,
      Provider<LikeRepository> likeRepositoryProvider,
      Provider<ConfigHelper> configHelperProvider,
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<VideoRepository> videoRepositoryProvider) {
    // Only the Providers are stored, so building a factory fetches no dependency. Nothing is
    // resolved until get() runs.
    this.followRepositoryProvider = followRepositoryProvider;
    this.likeRepositoryProvider = likeRepositoryProvider;
    this.configHelperProvider = configHelperProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
  }

  @Override
  public GenericActionViewModel get() {
    // Providers are asked once per call and in parameter order. If one of them throws, get() fails
    // before any view model is built. Whether two calls share a dependency object depends on how
    // that binding is scoped, not on this factory.
    return newInstance(followRepositoryProvider.get(), likeRepositoryProvider.get(), configHelperProvider.get(), sessionManagerProvider.get(), firebaseServiceProvider.get(), fileManagerProvider.get(), videoRepositoryProvider.get());
  }

  public static GenericActionViewModel_Factory create(
      Provider<FollowRepository> followRepositoryProvider,
      Provider<LikeRepository> likeRepositoryProvider,
      Provider<ConfigHelper> configHelperProvider,
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<VideoRepository> videoRepositoryProvider) {
    // No instance is cached here, so each call returns a new factory over the same Providers.
    return new GenericActionViewModel_Factory(followRepositoryProvider, likeRepositoryProvider, configHelperProvider, sessionManagerProvider, firebaseServiceProvider, fileManagerProvider, videoRepositoryProvider);
  }

  /**
   * Each argument maps by position onto the view model constructor. Every parameter has a
   * different type, so a swapped argument would not compile.
   */
  public static GenericActionViewModel newInstance(FollowRepository followRepository,
      LikeRepository likeRepository, ConfigHelper configHelper,
      SessionManagerRepository sessionManager, FirebaseService firebaseService,
      FileManager fileManager, VideoRepository videoRepository) {
    return new GenericActionViewModel(followRepository, likeRepository, configHelper, sessionManager, firebaseService, fileManager, videoRepository);
  }
}
