/*
 * Builds BibleViewModel instances for Dagger. It holds four providers, and each get() pulls one
 * value from each provider and passes them to the ViewModel constructor through newInstance().
 * create() wraps a set of providers into a factory, while newInstance() lets callers that already
 * hold the four dependencies build the ViewModel directly.
 */
package com.welmelia.enlace.read.ui.bible;

import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper;
import com.welmelia.enlace.shared.read.domain.interfaces.repository.BibleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BibleViewModel_Factory implements Factory<BibleViewModel> {
  /**
   * Providers are stored at construction but not resolved, so dependencies are fetched only when
   * get() runs.
   */
  private final Provider<SessionManagerRepository> sessionManagerProvider;

  private final Provider<ConfigHelper> configHelperProvider;

  private final Provider<BibleRepository> bibleRepositoryProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public BibleViewModel_Factory(Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<ConfigHelper> configHelperProvider,
      Provider<BibleRepository> bibleRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.configHelperProvider = configHelperProvider;
    this.bibleRepositoryProvider = bibleRepositoryProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public BibleViewModel get() {
    // Each call asks every provider anew. Whether the four objects are shared across ViewModels
    // depends on how those bindings are scoped, not on this factory.
    return newInstance(sessionManagerProvider.get(), configHelperProvider.get(), bibleRepositoryProvider.get(), firebaseServiceProvider.get());
  }

  public static BibleViewModel_Factory create(
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<ConfigHelper> configHelperProvider,
      Provider<BibleRepository> bibleRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new BibleViewModel_Factory(sessionManagerProvider, configHelperProvider, bibleRepositoryProvider, firebaseServiceProvider);
  }

  public static BibleViewModel newInstance(SessionManagerRepository sessionManagerRepository,
      ConfigHelper configHelper, BibleRepository bibleRepository,
      FirebaseService firebaseService) {
    // Arguments go in the constructor's parameter order, so a change to that constructor means
    // changing this call.
    return new BibleViewModel(sessionManagerRepository, configHelper, bibleRepository, firebaseService);
  }
}
