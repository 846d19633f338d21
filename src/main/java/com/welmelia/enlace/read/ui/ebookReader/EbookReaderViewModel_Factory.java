/*
 * Builds EbookReaderViewModel instances for Dagger by taking four dependencies from stored
 * providers and passing them to the view model's constructor. The constructor, create and
 * newInstance all take their arguments in the same order: session manager, config helper, Firebase
 * service, ebook repository. The providers are held as final fields and are not read until get
 * runs.
 */
package com.welmelia.enlace.read.ui.ebookReader;

import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper;
import com.welmelia.enlace.shared.read.domain.interfaces.repository.EbookRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EbookReaderViewModel_Factory implements Factory<EbookReaderViewModel> {
  private final Provider<SessionManagerRepository> sessionManagerProvider;

  private final Provider<ConfigHelper> configHelperProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<EbookRepository> ebookRepositoryProvider;

  public EbookReaderViewModel_Factory(Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<ConfigHelper> configHelperProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<EbookRepository> ebookRepositoryProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.configHelperProvider = configHelperProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.ebookRepositoryProvider = ebookRepositoryProvider;
  }

  @Override
  public EbookReaderViewModel get() {
    // Each call asks every provider again and builds a new view model, so whether two view models
    // share a dependency depends only on how that provider is scoped. This factory caches nothing.
    return newInstance(sessionManagerProvider.get(), configHelperProvider.get(), firebaseServiceProvider.get(), ebookRepositoryProvider.get());
  }

  /**
   * Returns a new factory on every call and does no null checks on the providers it is given.
   */
  public static EbookReaderViewModel_Factory create(
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<ConfigHelper> configHelperProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<EbookRepository> ebookRepositoryProvider) {
    return new EbookReaderViewModel_Factory(sessionManagerProvider, configHelperProvider, firebaseServiceProvider, ebookRepositoryProvider);
  }

  /**
   * Builds the view model straight from dependencies that are already resolved, with no providers
   * involved. get delegates here, so construction happens in one place.
   */
  public static EbookReaderViewModel newInstance(SessionManagerRepository sessionManager,
      ConfigHelper configHelper, FirebaseService firebaseService, EbookRepository ebookRepository) {
    return new EbookReaderViewModel(sessionManager, configHelper, firebaseService, ebookRepository);
  }
}
