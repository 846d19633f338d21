/*
 * Supplies CatalogDetailViewModel objects through Dagger's Factory interface. It holds five
 * providers: session manager, config helper, Firebase service, catalog repository and file
 * manager. get() reads a value from each and passes them to newInstance, which calls the view
 * model constructor directly. create builds the factory from the providers, and code that already
 * holds the five dependencies can call newInstance and skip the providers. No state besides the
 * final provider fields is kept.
 */
package com.welmelia.enlace.common.ui.catalog;

import com.welmelia.enlace.common.utilities.FileManager;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.CatalogRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CatalogDetailViewModel_Factory implements Factory<CatalogDetailViewModel> {
  private final Provider<SessionManagerRepository> sessionManagerProvider;

  private final Provider<ConfigHelper> configHelperProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<FileManager> fileManagerProvider;

  public CatalogDetailViewModel_Factory(Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<ConfigHelper> configHelperProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<FileManager> fileManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.configHelperProvider = configHelperProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public CatalogDetailViewModel get() {
    // Each call asks all five providers for a value, in constructor order. The scoping of those
    // bindings decides whether the repositories and helpers are shared or fresh, but the view
    // model itself is always a new object.
    return newInstance(sessionManagerProvider.get(), configHelperProvider.get(), firebaseServiceProvider.get(), catalogRepositoryProvider.get(), fileManagerProvider.get());
  }

  public static CatalogDetailViewModel_Factory create(
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<ConfigHelper> configHelperProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<FileManager> fileManagerProvider) {
    return new CatalogDetailViewModel_Factory(sessionManagerProvider, configHelperProvider, firebaseServiceProvider, catalogRepositoryProvider, fileManagerProvider);
  }

  /**
   * Arguments go positionally to the CatalogDetailViewModel constructor. If its parameters change
   * order or count, this signature, get(), create and the constructor here must change in the same
   * way.
   */
  public static CatalogDetailViewModel newInstance(SessionManagerRepository sessionManager,
      ConfigHelper configHelper, FirebaseService firebaseService,
      CatalogRepository catalogRepository, FileManager fileManager) {
    return new CatalogDetailViewModel(sessionManager, configHelper, firebaseService, catalogRepository, fileManager);
  }
}
