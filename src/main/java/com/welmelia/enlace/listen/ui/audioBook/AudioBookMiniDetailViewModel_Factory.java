/*
 * Builds AudioBookMiniDetailViewModel instances for Dagger from eleven providers held as fields.
 * Either the constructor or the static create stores the providers unresolved. Each get calls
 * every provider once, in the view model constructor's parameter order, and passes the results to
 * newInstance, which calls that constructor directly. No instance is cached, so each get returns a
 * new view model, and whether its repositories and services are shared objects depends entirely on
 * the providers supplied.
 */
package com.welmelia.enlace.listen.ui.audioBook;

import com.welmelia.enlace.common.utilities.FileManager;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.ContentRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.FollowRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.LikeRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SocialInfoRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.UserRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper;
import com.welmelia.enlace.shared.listen.domain.interfaces.repository.AudioBookRepository;
import com.welmelia.enlace.util.StringUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioBookMiniDetailViewModel_Factory implements Factory<AudioBookMiniDetailViewModel> {
  /**
   * Every field is final and set only in the constructor, so the providers a factory uses never
   * change after it is built.
   */
  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<AudioBookRepository> audioBookRepositoryProvider;

  private final Provider<SocialInfoRepository> socialInfoRepositoryProvider;

  private final Provider<StringUtil> stringUtilProvider;

  /**
   * Named after the constructor parameter sessionManager, although its type is
   * SessionManagerRepository; create, the constructor and newInstance all keep this name and
   * position.
   */
  private final Provider<SessionManagerRepository> sessionManagerProvider;

  private final Provider<FollowRepository> followRepositoryProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<ConfigHelper> configHelperProvider;

  private final Provider<LikeRepository> likeRepositoryProvider;

  /**
   * Parameter order matters: create and newInstance use the same sequence, and with eleven
   * parameters a swap between two of the same type would compile but wire the wrong dependency.
   */
  public AudioBookMiniDetailViewModel_Factory(
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AudioBookRepository> audioBookRepositoryProvider,
      Provider<SocialInfoRepository> socialInfoRepositoryProvider,
      Provider<StringUtil> stringUtilProvider,
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<FollowRepository> followRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<ConfigHelper> configHelperProvider,
      Provider<LikeRepository> likeRepositoryProvider) {
    // A null provider is accepted here and only surfaces as a NullPointerException when get first
    // calls it.
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.audioBookRepositoryProvider = audioBookRepositoryProvider;
    this.socialInfoRepositoryProvider = socialInfoRepositoryProvider;
    this.stringUtilProvider = stringUtilProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.followRepositoryProvider = followRepositoryProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.configHelperProvider = configHelperProvider;
    this.likeRepositoryProvider = likeRepositoryProvider;
  }

  @Override
  public AudioBookMiniDetailViewModel get() {
    // Arguments are evaluated left to right, so one get makes eleven provider calls, from
    // firebaseServiceProvider to likeRepositoryProvider, before the view model exists. If any
    // provider throws, the calls after it are skipped and no view model is built.
    return newInstance(firebaseServiceProvider.get(), audioBookRepositoryProvider.get(), socialInfoRepositoryProvider.get(), stringUtilProvider.get(), sessionManagerProvider.get(), followRepositoryProvider.get(), contentRepositoryProvider.get(), userRepositoryProvider.get(), fileManagerProvider.get(), configHelperProvider.get(), likeRepositoryProvider.get());
  }

  /**
   * Static alternative to the constructor with the same parameters and order; it adds no checks
   * and returns a new factory on each call.
   */
  public static AudioBookMiniDetailViewModel_Factory create(
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AudioBookRepository> audioBookRepositoryProvider,
      Provider<SocialInfoRepository> socialInfoRepositoryProvider,
      Provider<StringUtil> stringUtilProvider,
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<FollowRepository> followRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<ConfigHelper> configHelperProvider,
      Provider<LikeRepository> likeRepositoryProvider) {
    return new AudioBookMiniDetailViewModel_Factory(firebaseServiceProvider, audioBookRepositoryProvider, socialInfoRepositoryProvider, stringUtilProvider, sessionManagerProvider, followRepositoryProvider, contentRepositoryProvider, userRepositoryProvider, fileManagerProvider, configHelperProvider, likeRepositoryProvider);
  }

  /**
   * Lets code that already holds the eleven dependencies, such as a test, build the view model
   * without wrapping each dependency in a provider.
   */
  public static AudioBookMiniDetailViewModel newInstance(FirebaseService firebaseService,
      AudioBookRepository audioBookRepository, SocialInfoRepository socialInfoRepository,
      StringUtil stringUtil, SessionManagerRepository sessionManager,
      FollowRepository followRepository, ContentRepository contentRepository,
      UserRepository userRepository, FileManager fileManager, ConfigHelper configHelper,
      LikeRepository likeRepository) {
    return new AudioBookMiniDetailViewModel(firebaseService, audioBookRepository, socialInfoRepository, stringUtil, sessionManager, followRepository, contentRepository, userRepository, fileManager, configHelper, likeRepository);
  }
}
