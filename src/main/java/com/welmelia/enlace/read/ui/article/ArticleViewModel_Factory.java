/*
 * Builds ArticleViewModel instances for Dagger out of three providers. Calling create() only
 * stores the providers, and nothing is built until get() runs. get() pulls a value from each
 * provider and passes them to newInstance, in the order session manager, config helper, Firebase
 * service.
 */
package com.welmelia.enlace.read.ui.article;

import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleViewModel_Factory implements Factory<ArticleViewModel> {
  private final Provider<SessionManagerRepository> sessionManagerProvider;

  private final Provider<ConfigHelper> configHelperProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public ArticleViewModel_Factory(Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<ConfigHelper> configHelperProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.configHelperProvider = configHelperProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public ArticleViewModel get() {
    // Every call asks all three providers again. Whether view models share a dependency therefore
    // depends on how each provider is scoped, not on this factory.
    return newInstance(sessionManagerProvider.get(), configHelperProvider.get(), firebaseServiceProvider.get());
  }

  public static ArticleViewModel_Factory create(
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<ConfigHelper> configHelperProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new ArticleViewModel_Factory(sessionManagerProvider, configHelperProvider, firebaseServiceProvider);
  }

  /**
   * Static path for callers that already hold plain dependencies and have no providers.
   */
  public static ArticleViewModel newInstance(SessionManagerRepository sessionManager,
      ConfigHelper configHelper, FirebaseService firebaseService) {
    return new ArticleViewModel(sessionManager, configHelper, firebaseService);
  }
}
