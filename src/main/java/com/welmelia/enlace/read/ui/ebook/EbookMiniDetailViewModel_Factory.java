/*
 * Builds EbookMiniDetailViewModel instances for Dagger from twelve dependencies. The constructor
 * stores one provider per dependency without resolving any of them. get() resolves all twelve in a
 * fixed order and hands them to newInstance(), which calls the ViewModel constructor. create() is
 * the static entry point that builds the factory from the same twelve providers. newInstance() can
 * also be called directly when the dependencies are already at hand, which skips the providers
 * altogether.
 */
package com.welmelia.enlace.read.ui.ebook;

import com.welmelia.enlace.common.database.interfaces.EbookDbRepository;
import com.welmelia.enlace.common.utilities.FileManager;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.ContentRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.FeaturesFlagsRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.FollowRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.LikeRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper;
import com.welmelia.enlace.shared.read.domain.interfaces.repository.ContentReadRepository;
import com.welmelia.enlace.shared.read.domain.interfaces.repository.EbookRepository;
import com.welmelia.enlace.util.StringUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EbookMiniDetailViewModel_Factory implements Factory<EbookMiniDetailViewModel> {
  /**
   * The twelve provider fields follow the ViewModel constructor's parameter order, which keeps
   * get() a one-to-one mapping from field to argument.
   */
  private final Provider<ConfigHelper> configHelperProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<SessionManagerRepository> sessionManagerProvider;

  private final Provider<EbookRepository> ebookRepositoryProvider;

  private final Provider<ContentReadRepository> contentReadRepositoryProvider;

  private final Provider<FeaturesFlagsRepository> featuresFlagsRepositoryProvider;

  private final Provider<EbookDbRepository> ebookDbRepositoryProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  /**
   * StringUtil arrives through a provider like the repositories, rather than being created here.
   */
  private final Provider<StringUtil> stringUtilProvider;

  private final Provider<LikeRepository> likeRepositoryProvider;

  private final Provider<FollowRepository> followRepositoryProvider;

  /**
   * Takes all twelve providers in the same order as create() and newInstance(). Nothing is checked
   * or resolved here, so a null provider fails only when get() calls it.
   */
  public EbookMiniDetailViewModel_Factory(Provider<ConfigHelper> configHelperProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<EbookRepository> ebookRepositoryProvider,
      Provider<ContentReadRepository> contentReadRepositoryProvider,
      Provider<FeaturesFlagsRepository> featuresFlagsRepositoryProvider,
      Provider<EbookDbRepository> ebookDbRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<StringUtil> stringUtilProvider, Provider<LikeRepository> likeRepositoryProvider,
      Provider<FollowRepository> followRepositoryProvider) {
    this.configHelperProvider = configHelperProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.ebookRepositoryProvider = ebookRepositoryProvider;
    this.contentReadRepositoryProvider = contentReadRepositoryProvider;
    this.featuresFlagsRepositoryProvider = featuresFlagsRepositoryProvider;
    this.ebookDbRepositoryProvider = ebookDbRepositoryProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.stringUtilProvider = stringUtilProvider;
    this.likeRepositoryProvider = likeRepositoryProvider;
    this.followRepositoryProvider = followRepositoryProvider;
  }

  /**
   * Factory is a Provider, so Dagger can hand this object wherever a
   * Provider<EbookMiniDetailViewModel> is needed.
   */
  @Override
  public EbookMiniDetailViewModel get() {
    // Providers are called left to right, one call each, and every get() yields a new ViewModel.
    // Whether the dependencies themselves are fresh or shared depends on the scope of each
    // binding. If any provider throws, no ViewModel is created.
    return newInstance(configHelperProvider.get(), fileManagerProvider.get(), firebaseServiceProvider.get(), sessionManagerProvider.get(), ebookRepositoryProvider.get(), contentReadRepositoryProvider.get(), featuresFlagsRepositoryProvider.get(), ebookDbRepositoryProvider.get(), contentRepositoryProvider.get(), stringUtilProvider.get(), likeRepositoryProvider.get(), followRepositoryProvider.get());
  }

  public static EbookMiniDetailViewModel_Factory create(
      Provider<ConfigHelper> configHelperProvider, Provider<FileManager> fileManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<EbookRepository> ebookRepositoryProvider,
      Provider<ContentReadRepository> contentReadRepositoryProvider,
      Provider<FeaturesFlagsRepository> featuresFlagsRepositoryProvider,
      Provider<EbookDbRepository> ebookDbRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<StringUtil> stringUtilProvider, Provider<LikeRepository> likeRepositoryProvider,
      Provider<FollowRepository> followRepositoryProvider) {
    // Performs no caching: each call returns a distinct factory wrapping the given providers.
    return new EbookMiniDetailViewModel_Factory(configHelperProvider, fileManagerProvider, firebaseServiceProvider, sessionManagerProvider, ebookRepositoryProvider, contentReadRepositoryProvider, featuresFlagsRepositoryProvider, ebookDbRepositoryProvider, contentRepositoryProvider, stringUtilProvider, likeRepositoryProvider, followRepositoryProvider);
  }

  public static EbookMiniDetailViewModel newInstance(ConfigHelper configHelper,
      FileManager fileManager, FirebaseService firebaseService,
      SessionManagerRepository sessionManagerRepository, EbookRepository ebookRepository,
      ContentReadRepository contentReadRepository,
      FeaturesFlagsRepository featuresFlagsRepository, EbookDbRepository ebookDbRepository,
      ContentRepository contentRepository, StringUtil stringUtil,
      LikeRepository likeRepository, FollowRepository followRepository) {
    // Argument order must match the ViewModel constructor. Changing that constructor's parameters
    // means updating this call, the fields, get() and create() together.
    return new EbookMiniDetailViewModel(configHelper, fileManager, firebaseService, sessionManagerRepository, ebookRepository, contentReadRepository, featuresFlagsRepository, ebookDbRepository, contentRepository, stringUtil, likeRepository, followRepository);
  }
}
