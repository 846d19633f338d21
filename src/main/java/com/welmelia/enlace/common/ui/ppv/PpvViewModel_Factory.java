/*
 * Builds PpvViewModel instances for dependency injection from five providers: session manager,
 * config helper, Firebase service, video repository and ebook repository. get pulls one value from
 * each provider on every call and passes the five results through newInstance to the view model
 * constructor. create builds a factory around given providers, and newInstance builds the view
 * model directly from dependencies that are already resolved.
 */
package com.welmelia.enlace.common.ui.ppv;

import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper;
import com.welmelia.enlace.shared.read.domain.interfaces.repository.EbookRepository;
import com.welmelia.enlace.shared.watch.domain.interfaces.repository.VideoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PpvViewModel_Factory implements Factory<PpvViewModel> {
  private final Provider<SessionManagerRepository> sessionManagerProvider;

  private final Provider<ConfigHelper> configHelperProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<VideoRepository> videoRepositoryProvider;

  private final Provider<EbookRepository> ebookRepositoryProvider;

  /**
   * Only stores the providers, so no repository or service is created until get runs.
   */
  public PpvViewModel_Factory(Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<ConfigHelper> configHelperProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<EbookRepository> ebookRepositoryProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.configHelperProvider = configHelperProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.ebookRepositoryProvider = ebookRepositoryProvider;
  }

  @Override
  public PpvViewModel get() {
    // Providers are queried once per get, in field order, and a fresh view model is returned each
    // time. All five argument types differ, so swapping two arguments would fail to compile
    // instead of wiring the wrong dependency.
    return newInstance(sessionManagerProvider.get(), configHelperProvider.get(), firebaseServiceProvider.get(), videoRepositoryProvider.get(), ebookRepositoryProvider.get());
  }

  public static PpvViewModel_Factory create(
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<ConfigHelper> configHelperProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<EbookRepository> ebookRepositoryProvider) {
    return new PpvViewModel_Factory(sessionManagerProvider, configHelperProvider, firebaseServiceProvider, videoRepositoryProvider, ebookRepositoryProvider);
  }

  /**
   * Session manager comes before config helper here, the reverse of the OutServiceViewModel
   * factory, because the order follows PpvViewModel's own constructor.
   */
  public static PpvViewModel newInstance(SessionManagerRepository sessionManager,
      ConfigHelper configHelper, FirebaseService firebaseService, VideoRepository videoRepository,
      EbookRepository ebookRepository) {
    return new PpvViewModel(sessionManager, configHelper, firebaseService, videoRepository, ebookRepository);
  }
}
