/*
 * Builds a VideoMiniDetailViewModel from ten providers: FirebaseService, StringUtil,
 * SessionManagerRepository, FollowRepository, VideoRepository, ContentResourceRepository,
 * ContentRepository, ConfigHelper, FileManager and LikeRepository. The providers are stored
 * unchanged and read only in get(), which resolves all ten and forwards them to newInstance. Only
 * newInstance calls the view model constructor. One argument order runs through the fields, the
 * constructor, create(), get() and newInstance, so adding or removing a dependency means editing
 * each of them in step.
 */
package com.welmelia.enlace.watch.ui.video;

import com.welmelia.enlace.common.utilities.FileManager;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.ContentRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.ContentResourceRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.FollowRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.LikeRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper;
import com.welmelia.enlace.shared.watch.domain.interfaces.repository.VideoRepository;
import com.welmelia.enlace.util.StringUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoMiniDetailViewModel_Factory implements Factory<VideoMiniDetailViewModel> {
  /**
   * Each field holds a provider rather than a value, so every get() call asks it again for a
   * dependency.
   */
  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<StringUtil> stringUtilProvider;

  private final Provider<SessionManagerRepository> sessionManagerProvider;

  private final Provider<FollowRepository> followRepositoryProvider;

  private final Provider<VideoRepository> videoRepositoryProvider;

  private final Provider<ContentResourceRepository> contentResourceProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<ConfigHelper> configHelperProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<LikeRepository> likeRepositoryProvider;

  /**
   * Stores the ten providers as given, with no null checks; a null provider surfaces as a
   * NullPointerException from get().
   */
  public VideoMiniDetailViewModel_Factory(Provider<FirebaseService> firebaseServiceProvider,
      Provider<StringUtil> stringUtilProvider,
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<FollowRepository> followRepositoryProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<ContentResourceRepository> contentResourceProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<ConfigHelper> configHelperProvider, Provider<FileManager> fileManagerProvider,
      Provider<LikeRepository> likeRepositoryProvider) {
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.stringUtilProvider = stringUtilProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.followRepositoryProvider = followRepositoryProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.contentResourceProvider = contentResourceProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.configHelperProvider = configHelperProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.likeRepositoryProvider = likeRepositoryProvider;
  }

  @Override
  public VideoMiniDetailViewModel get() {
    // Evaluates the ten get() calls left to right, from firebaseServiceProvider to
    // likeRepositoryProvider, before newInstance runs. An exception from any provider stops the
    // rest, and no view model is created. Each call that succeeds returns a new
    // VideoMiniDetailViewModel.
    return newInstance(firebaseServiceProvider.get(), stringUtilProvider.get(), sessionManagerProvider.get(), followRepositoryProvider.get(), videoRepositoryProvider.get(), contentResourceProvider.get(), contentRepositoryProvider.get(), configHelperProvider.get(), fileManagerProvider.get(), likeRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same parameter order.
   */
  public static VideoMiniDetailViewModel_Factory create(
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<StringUtil> stringUtilProvider,
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<FollowRepository> followRepositoryProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<ContentResourceRepository> contentResourceProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<ConfigHelper> configHelperProvider, Provider<FileManager> fileManagerProvider,
      Provider<LikeRepository> likeRepositoryProvider) {
    return new VideoMiniDetailViewModel_Factory(firebaseServiceProvider, stringUtilProvider, sessionManagerProvider, followRepositoryProvider, videoRepositoryProvider, contentResourceProvider, contentRepositoryProvider, configHelperProvider, fileManagerProvider, likeRepositoryProvider);
  }

  /**
   * Builds the view model straight from instances and skips the providers. Nothing here checks the
   * arguments, so whatever the caller passes, null included, goes directly to the
   * VideoMiniDetailViewModel constructor.
   */
  public static VideoMiniDetailViewModel newInstance(FirebaseService firebaseService,
      StringUtil stringUtil, SessionManagerRepository sessionManagerRepository,
      FollowRepository followRepository, VideoRepository videoRepository,
      ContentResourceRepository contentResourceRepository,
      ContentRepository contentRepository, ConfigHelper configHelper, FileManager fileManager,
      LikeRepository likeRepository) {
    return new VideoMiniDetailViewModel(firebaseService, stringUtil, sessionManagerRepository, followRepository, videoRepository, contentResourceRepository, contentRepository, configHelper, fileManager, likeRepository);
  }
}
