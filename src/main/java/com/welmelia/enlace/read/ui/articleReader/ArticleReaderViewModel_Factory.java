/*
 * Builds an ArticleReaderViewModel from nine dependencies held as javax.inject Providers. The
 * constructor and create() just store the providers. get() resolves all nine and hands them to
 * newInstance, which calls the view model constructor. Callers that already hold the nine objects
 * can call newInstance directly and skip the providers.
 */
package com.welmelia.enlace.read.ui.articleReader;

import com.welmelia.enlace.common.utilities.FileManager;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.FollowRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.LikeRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SocialInfoRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper;
import com.welmelia.enlace.shared.read.domain.interfaces.repository.ArticleRepository;
import com.welmelia.enlace.util.StringUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleReaderViewModel_Factory implements Factory<ArticleReaderViewModel> {
  /**
   * Each field keeps a Provider, not a value, so every get() asks it again. Whether that returns a
   * shared object or a new one is decided by the provider.
   */
  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<ConfigHelper> configHelperProvider;

  private final Provider<FollowRepository> followRepositoryProvider;

  private final Provider<LikeRepository> likeRepositoryProvider;

  /**
   * This field holds a Provider of SessionManagerRepository under the name sessionManagerProvider.
   * The same name appears in the constructor, create() and newInstance, so a rename touches all
   * four.
   */
  private final Provider<SessionManagerRepository> sessionManagerProvider;

  private final Provider<StringUtil> stringUtilProvider;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  private final Provider<SocialInfoRepository> socialInfoRepositoryProvider;

  /**
   * Parameters are stored one to one without null checks. A null provider only surfaces as a
   * NullPointerException when get() calls it.
   */
  public ArticleReaderViewModel_Factory(Provider<FirebaseService> firebaseServiceProvider,
      Provider<FileManager> fileManagerProvider, Provider<ConfigHelper> configHelperProvider,
      Provider<FollowRepository> followRepositoryProvider,
      Provider<LikeRepository> likeRepositoryProvider,
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<StringUtil> stringUtilProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<SocialInfoRepository> socialInfoRepositoryProvider) {
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.configHelperProvider = configHelperProvider;
    this.followRepositoryProvider = followRepositoryProvider;
    this.likeRepositoryProvider = likeRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.stringUtilProvider = stringUtilProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.socialInfoRepositoryProvider = socialInfoRepositoryProvider;
  }

  @Override
  public ArticleReaderViewModel get() {
    // Arguments are evaluated left to right, so the providers run from firebaseServiceProvider
    // through socialInfoRepositoryProvider. An exception from one stops the rest, and no view
    // model is created.
    return newInstance(firebaseServiceProvider.get(), fileManagerProvider.get(), configHelperProvider.get(), followRepositoryProvider.get(), likeRepositoryProvider.get(), sessionManagerProvider.get(), stringUtilProvider.get(), articleRepositoryProvider.get(), socialInfoRepositoryProvider.get());
  }

  public static ArticleReaderViewModel_Factory create(
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<FileManager> fileManagerProvider, Provider<ConfigHelper> configHelperProvider,
      Provider<FollowRepository> followRepositoryProvider,
      Provider<LikeRepository> likeRepositoryProvider,
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<StringUtil> stringUtilProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<SocialInfoRepository> socialInfoRepositoryProvider) {
    // Returns a new factory on every call. Unlike the key-string factory, there is no shared
    // instance, because each factory holds its own providers.
    return new ArticleReaderViewModel_Factory(firebaseServiceProvider, fileManagerProvider, configHelperProvider, followRepositoryProvider, likeRepositoryProvider, sessionManagerProvider, stringUtilProvider, articleRepositoryProvider, socialInfoRepositoryProvider);
  }

  public static ArticleReaderViewModel newInstance(FirebaseService firebaseService,
      FileManager fileManager, ConfigHelper configHelper, FollowRepository followRepository,
      LikeRepository likeRepository, SessionManagerRepository sessionManager, StringUtil stringUtil,
      ArticleRepository articleRepository, SocialInfoRepository socialInfoRepository) {
    // The nine arguments reach the view model constructor by position, with fileManager second and
    // articleRepository and socialInfoRepository last, so this order has to follow that
    // constructor.
    return new ArticleReaderViewModel(firebaseService, fileManager, configHelper, followRepository, likeRepository, sessionManager, stringUtil, articleRepository, socialInfoRepository);
  }
}
