/*
 * Builds SearchViewModel instances for dependency injection from eight held providers covering
 * user searches, sessions, general and Bible search, configuration, Firebase, files and videos.
 * The constructor and create only store the providers, so nothing is resolved until get runs. get
 * then asks each provider for a value, left to right, and passes all eight to newInstance, which
 * calls the SearchViewModel constructor directly. Resolution happens on every get, so each call
 * may see new dependency instances unless a provider's own binding reuses them.
 */
package com.welmelia.enlace.common.ui.search;

import com.welmelia.enlace.common.utilities.FileManager;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.BibleSearchRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SearchRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.UserSearchRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper;
import com.welmelia.enlace.shared.watch.domain.interfaces.repository.VideoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  /**
   * There is one field for each constructor argument of SearchViewModel, and the field order
   * mirrors that argument order.
   */
  private final Provider<UserSearchRepository> userSearchRepositoryProvider;

  private final Provider<SessionManagerRepository> sessionManagerRepositoryProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<ConfigHelper> configHelperProvider;

  private final Provider<BibleSearchRepository> bibleSearchRepositoryProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<VideoRepository> videoRepositoryProvider;

  /**
   * Stores the providers without calling them, so a failing binding surfaces only when get runs,
   * not when the factory is built.
   */
  public SearchViewModel_Factory(Provider<UserSearchRepository> userSearchRepositoryProvider,
      Provider<SessionManagerRepository> sessionManagerRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ConfigHelper> configHelperProvider,
      Provider<BibleSearchRepository> bibleSearchRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<VideoRepository> videoRepositoryProvider) {
    this.userSearchRepositoryProvider = userSearchRepositoryProvider;
    this.sessionManagerRepositoryProvider = sessionManagerRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.configHelperProvider = configHelperProvider;
    this.bibleSearchRepositoryProvider = bibleSearchRepositoryProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
  }

  @Override
  public SearchViewModel get() {
    // The providers are resolved in the order user search, session manager, search, config, Bible
    // search, Firebase, file manager, video. If any of them throws, the later ones are not called
    // and no view model is built.
    return newInstance(userSearchRepositoryProvider.get(), sessionManagerRepositoryProvider.get(), searchRepositoryProvider.get(), configHelperProvider.get(), bibleSearchRepositoryProvider.get(), firebaseServiceProvider.get(), fileManagerProvider.get(), videoRepositoryProvider.get());
  }

  /**
   * This static entry is equivalent to the public constructor and takes the providers in the same
   * order.
   */
  public static SearchViewModel_Factory create(
      Provider<UserSearchRepository> userSearchRepositoryProvider,
      Provider<SessionManagerRepository> sessionManagerRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ConfigHelper> configHelperProvider,
      Provider<BibleSearchRepository> bibleSearchRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<VideoRepository> videoRepositoryProvider) {
    return new SearchViewModel_Factory(userSearchRepositoryProvider, sessionManagerRepositoryProvider, searchRepositoryProvider, configHelperProvider, bibleSearchRepositoryProvider, firebaseServiceProvider, fileManagerProvider, videoRepositoryProvider);
  }

  /**
   * Bypasses the providers entirely, so a caller that already holds the eight dependencies can
   * build a view model directly; no argument is checked for null here.
   */
  public static SearchViewModel newInstance(UserSearchRepository userSearchRepository,
      SessionManagerRepository sessionManagerRepository, SearchRepository searchRepository,
      ConfigHelper configHelper, BibleSearchRepository bibleSearchRepository,
      FirebaseService firebaseService, FileManager fileManager, VideoRepository videoRepository) {
    return new SearchViewModel(userSearchRepository, sessionManagerRepository, searchRepository, configHelper, bibleSearchRepository, firebaseService, fileManager, videoRepository);
  }
}
