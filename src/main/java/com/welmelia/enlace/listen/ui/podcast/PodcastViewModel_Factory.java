/*
 * Builds PodcastViewModel instances for Dagger from eleven providers held as fields. The
 * constructor or the static create stores the providers unresolved. Each get calls every provider
 * once, in the view model constructor's parameter order, and passes the results to newInstance,
 * which invokes that constructor. No view model is cached, so each get returns a new one, and
 * whether its repositories and services are shared objects is decided by the providers supplied,
 * not here.
 */
package com.welmelia.enlace.listen.ui.podcast;

import com.welmelia.enlace.common.utilities.FileManager;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.FeaturesFlagsRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.FollowRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.LikeRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SocialInfoRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper;
import com.welmelia.enlace.shared.listen.domain.interfaces.repository.ContentListenRepository;
import com.welmelia.enlace.shared.listen.domain.interfaces.repository.PodcastRepository;
import com.welmelia.enlace.util.StringUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PodcastViewModel_Factory implements Factory<PodcastViewModel> {
  /**
   * Holds a ContentListenRepository under the name contentRepoProvider; the name follows the
   * constructor parameter contentRepo, and the same pattern gives podcastRepoProvider.
   */
  private final Provider<ContentListenRepository> contentRepoProvider;

  private final Provider<PodcastRepository> podcastRepoProvider;

  private final Provider<FeaturesFlagsRepository> featuresFlagsRepositoryProvider;

  /**
   * Named after the parameter sessionManager, although its type is SessionManagerRepository.
   */
  private final Provider<SessionManagerRepository> sessionManagerProvider;

  private final Provider<ConfigHelper> configHelperProvider;

  private final Provider<SocialInfoRepository> socialInfoRepositoryProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<FollowRepository> followRepositoryProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<LikeRepository> likeRepositoryProvider;

  private final Provider<StringUtil> stringUtilProvider;

  /**
   * create and newInstance take the same eleven parameters in the same order; a reorder between
   * two parameters of the same type would still compile but misroute a dependency.
   */
  public PodcastViewModel_Factory(Provider<ContentListenRepository> contentRepoProvider,
      Provider<PodcastRepository> podcastRepoProvider,
      Provider<FeaturesFlagsRepository> featuresFlagsRepositoryProvider,
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<ConfigHelper> configHelperProvider,
      Provider<SocialInfoRepository> socialInfoRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<FollowRepository> followRepositoryProvider,
      Provider<FileManager> fileManagerProvider, Provider<LikeRepository> likeRepositoryProvider,
      Provider<StringUtil> stringUtilProvider) {
    // Providers are stored as given; a null one fails with a NullPointerException only when get
    // calls it.
    this.contentRepoProvider = contentRepoProvider;
    this.podcastRepoProvider = podcastRepoProvider;
    this.featuresFlagsRepositoryProvider = featuresFlagsRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.configHelperProvider = configHelperProvider;
    this.socialInfoRepositoryProvider = socialInfoRepositoryProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.followRepositoryProvider = followRepositoryProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.likeRepositoryProvider = likeRepositoryProvider;
    this.stringUtilProvider = stringUtilProvider;
  }

  @Override
  public PodcastViewModel get() {
    // Arguments are evaluated left to right, so one get makes eleven provider calls, from
    // contentRepoProvider through stringUtilProvider. If any provider throws, the calls after it
    // do not happen and no view model is built.
    return newInstance(contentRepoProvider.get(), podcastRepoProvider.get(), featuresFlagsRepositoryProvider.get(), sessionManagerProvider.get(), configHelperProvider.get(), socialInfoRepositoryProvider.get(), firebaseServiceProvider.get(), followRepositoryProvider.get(), fileManagerProvider.get(), likeRepositoryProvider.get(), stringUtilProvider.get());
  }

  /**
   * Static equivalent of the constructor; it adds no checks and returns a new factory on every
   * call.
   */
  public static PodcastViewModel_Factory create(
      Provider<ContentListenRepository> contentRepoProvider,
      Provider<PodcastRepository> podcastRepoProvider,
      Provider<FeaturesFlagsRepository> featuresFlagsRepositoryProvider,
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<ConfigHelper> configHelperProvider,
      Provider<SocialInfoRepository> socialInfoRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<FollowRepository> followRepositoryProvider,
      Provider<FileManager> fileManagerProvider, Provider<LikeRepository> likeRepositoryProvider,
      Provider<StringUtil> stringUtilProvider) {
    return new PodcastViewModel_Factory(contentRepoProvider, podcastRepoProvider, featuresFlagsRepositoryProvider, sessionManagerProvider, configHelperProvider, socialInfoRepositoryProvider, firebaseServiceProvider, followRepositoryProvider, fileManagerProvider, likeRepositoryProvider, stringUtilProvider);
  }

  /**
   * Usable without providers, for example in tests that pass the eleven dependencies directly, and
   * it always builds a new PodcastViewModel.
   */
  public static PodcastViewModel newInstance(ContentListenRepository contentRepo,
      PodcastRepository podcastRepo, FeaturesFlagsRepository featuresFlagsRepository,
      SessionManagerRepository sessionManager, ConfigHelper configHelper,
      SocialInfoRepository socialInfoRepository, FirebaseService firebaseService,
      FollowRepository followRepository, FileManager fileManager, LikeRepository likeRepository,
      StringUtil stringUtil) {
    return new PodcastViewModel(contentRepo, podcastRepo, featuresFlagsRepository, sessionManager, configHelper, socialInfoRepository, firebaseService, followRepository, fileManager, likeRepository, stringUtil);
  }
}
