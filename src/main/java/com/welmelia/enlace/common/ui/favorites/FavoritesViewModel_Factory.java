/*
 * Builds FavoritesViewModel instances from six injected dependencies. The constructor, or create,
 * only records the providers, so setting up the factory triggers no lookups. Each get call
 * resolves every provider once, in declaration order, and passes the values to newInstance, which
 * calls the view model constructor. The factory keeps no view model, so each get call returns a
 * new one. Whether the dependencies inside it are shared or new depends on how each provider is
 * bound.
 */
package com.welmelia.enlace.common.ui.favorites;

import com.welmelia.enlace.common.utilities.FileManager;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.CatalogRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.UserRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.shared.watch.domain.interfaces.repository.VideoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesViewModel_Factory implements Factory<FavoritesViewModel> {
  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<SessionManagerRepository> sessionManagerProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<VideoRepository> videoRepositoryProvider;

  /**
   * The parameter order here must match the order used in get, create and newInstance. Each
   * provider is stored unchanged, and none is called until get runs.
   */
  public FavoritesViewModel_Factory(Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<FileManager> fileManagerProvider,
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<VideoRepository> videoRepositoryProvider) {
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
  }

  @Override
  public FavoritesViewModel get() {
    // Arguments are evaluated left to right: catalog, user, file manager, session, Firebase, then
    // video. If one provider throws, the exception propagates, no view model is built, and the
    // providers before it have already been resolved.
    return newInstance(catalogRepositoryProvider.get(), userRepositoryProvider.get(), fileManagerProvider.get(), sessionManagerProvider.get(), firebaseServiceProvider.get(), videoRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same six providers in the same order.
   */
  public static FavoritesViewModel_Factory create(
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<FileManager> fileManagerProvider,
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<VideoRepository> videoRepositoryProvider) {
    return new FavoritesViewModel_Factory(catalogRepositoryProvider, userRepositoryProvider, fileManagerProvider, sessionManagerProvider, firebaseServiceProvider, videoRepositoryProvider);
  }

  /**
   * Skips the providers so callers with ready instances can build the view model directly. The six
   * arguments go to the FavoritesViewModel constructor in the order received.
   */
  public static FavoritesViewModel newInstance(CatalogRepository catalogRepository,
      UserRepository userRepository, FileManager fileManager,
      SessionManagerRepository sessionManager, FirebaseService firebaseService,
      VideoRepository videoRepository) {
    return new FavoritesViewModel(catalogRepository, userRepository, fileManager, sessionManager, firebaseService, videoRepository);
  }
}
