/*
 * Builds ModalDisableAccountViewModel instances for Dagger from six stored providers. The
 * constructor, create and newInstance all take the same order: user repository, session manager,
 * Firebase service, local ebook service, ebook repository, video repository. Swapping two
 * arguments of the same type would still compile, but providers of different types would not. get
 * resolves all six, then calls newInstance.
 */
package com.welmelia.enlace.user.ui.disableAccount;

import com.welmelia.enlace.common.service.localEbook.LocalEbookService;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.UserRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.shared.read.domain.interfaces.repository.EbookRepository;
import com.welmelia.enlace.shared.watch.domain.interfaces.repository.VideoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModalDisableAccountViewModel_Factory implements Factory<ModalDisableAccountViewModel> {
  /**
   * The six provider fields are final and set once in the constructor. None is read until get is
   * called.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SessionManagerRepository> sessionManagerProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<LocalEbookService> localEbookServiceProvider;

  private final Provider<EbookRepository> ebookRepositoryProvider;

  private final Provider<VideoRepository> videoRepositoryProvider;

  public ModalDisableAccountViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<LocalEbookService> localEbookServiceProvider,
      Provider<EbookRepository> ebookRepositoryProvider,
      Provider<VideoRepository> videoRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.localEbookServiceProvider = localEbookServiceProvider;
    this.ebookRepositoryProvider = ebookRepositoryProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
  }

  @Override
  public ModalDisableAccountViewModel get() {
    // All six providers are read again on every call, in argument order, and a new view model is
    // returned. Nothing is cached between calls, so instance sharing depends only on each
    // provider's scope.
    return newInstance(userRepositoryProvider.get(), sessionManagerProvider.get(), firebaseServiceProvider.get(), localEbookServiceProvider.get(), ebookRepositoryProvider.get(), videoRepositoryProvider.get());
  }

  /**
   * Returns a new factory on every call and passes the providers through without checking them for
   * null.
   */
  public static ModalDisableAccountViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<LocalEbookService> localEbookServiceProvider,
      Provider<EbookRepository> ebookRepositoryProvider,
      Provider<VideoRepository> videoRepositoryProvider) {
    return new ModalDisableAccountViewModel_Factory(userRepositoryProvider, sessionManagerProvider, firebaseServiceProvider, localEbookServiceProvider, ebookRepositoryProvider, videoRepositoryProvider);
  }

  /**
   * Builds the view model from already resolved dependencies, with no providers involved. get
   * delegates here, so constructor changes need updating in this one place and in get's argument
   * list.
   */
  public static ModalDisableAccountViewModel newInstance(UserRepository userRepository,
      SessionManagerRepository sessionManager, FirebaseService firebaseService,
      LocalEbookService localEbookService, EbookRepository ebookRepository,
      VideoRepository videoRepository) {
    return new ModalDisableAccountViewModel(userRepository, sessionManager, firebaseService, localEbookService, ebookRepository, videoRepository);
  }
}
