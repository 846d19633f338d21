/*
 * Creates UserDataViewModel instances for Dagger from six stored providers. The constructor and
 * create() only capture the providers. get() resolves all six and hands them to newInstance, which
 * invokes the view model constructor. newInstance can also be called on its own with dependencies
 * already in hand, bypassing the providers.
 */
package com.welmelia.enlace.user.ui.userData;

import com.welmelia.enlace.common.service.localEbook.LocalEbookService;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.shared.read.domain.interfaces.repository.EbookRepository;
import com.welmelia.enlace.shared.watch.domain.interfaces.repository.VideoRepository;
import com.welmelia.enlace.util.StringUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDataViewModel_Factory implements Factory<UserDataViewModel> {
  /**
   * The provider fields are read only in get(). None is null-checked on construction, so a null
   * provider fails with an exception on the first get() call rather than here.
   */
  private final Provider<StringUtil> stringUtilProvider;

  private final Provider<SessionManagerRepository> sessionManagerProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<LocalEbookService> localEbookServiceProvider;

  private final Provider<EbookRepository> ebookRepositoryProvider;

  private final Provider<VideoRepository> videoRepositoryProvider;

  public UserDataViewModel_Factory(Provider<StringUtil> stringUtilProvider,
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<LocalEbookService> localEbookServiceProvider,
      Provider<EbookRepository> ebookRepositoryProvider,
      Provider<VideoRepository> videoRepositoryProvider) {
    this.stringUtilProvider = stringUtilProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.localEbookServiceProvider = localEbookServiceProvider;
    this.ebookRepositoryProvider = ebookRepositoryProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
  }

  @Override
  public UserDataViewModel get() {
    // Java evaluates these arguments left to right, so providers run in constructor-argument
    // order, each once per call. Every new view model receives whatever the providers return at
    // that moment, meaning unscoped providers yield fresh dependency objects for each instance.
    return newInstance(stringUtilProvider.get(), sessionManagerProvider.get(), firebaseServiceProvider.get(), localEbookServiceProvider.get(), ebookRepositoryProvider.get(), videoRepositoryProvider.get());
  }

  /**
   * Equivalent to the public constructor. It exists so callers can obtain the factory through a
   * static method without resolving any dependency.
   */
  public static UserDataViewModel_Factory create(Provider<StringUtil> stringUtilProvider,
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<LocalEbookService> localEbookServiceProvider,
      Provider<EbookRepository> ebookRepositoryProvider,
      Provider<VideoRepository> videoRepositoryProvider) {
    return new UserDataViewModel_Factory(stringUtilProvider, sessionManagerProvider, firebaseServiceProvider, localEbookServiceProvider, ebookRepositoryProvider, videoRepositoryProvider);
  }

  /**
   * Parameter order mirrors UserDataViewModel's constructor, and get() supplies provider results
   * in exactly this order.
   */
  public static UserDataViewModel newInstance(StringUtil stringUtil,
      SessionManagerRepository sessionManager, FirebaseService firebaseService,
      LocalEbookService localEbookService, EbookRepository ebookRepository,
      VideoRepository videoRepository) {
    return new UserDataViewModel(stringUtil, sessionManager, firebaseService, localEbookService, ebookRepository, videoRepository);
  }
}
