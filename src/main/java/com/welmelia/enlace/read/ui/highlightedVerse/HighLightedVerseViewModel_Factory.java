/*
 * Builds HighLightedVerseViewModel instances for Dagger from three stored providers. Arguments go
 * in the order content repository, Firebase service, config helper. This order differs from the
 * ebook reader factory, so it must be kept when changing the constructor. get resolves the
 * providers, and newInstance does the construction.
 */
package com.welmelia.enlace.read.ui.highlightedVerse;

import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper;
import com.welmelia.enlace.shared.read.domain.interfaces.repository.ContentReadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HighLightedVerseViewModel_Factory implements Factory<HighLightedVerseViewModel> {
  private final Provider<ContentReadRepository> contentRepositoryProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<ConfigHelper> configHelperProvider;

  public HighLightedVerseViewModel_Factory(
      Provider<ContentReadRepository> contentRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<ConfigHelper> configHelperProvider) {
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.configHelperProvider = configHelperProvider;
  }

  @Override
  public HighLightedVerseViewModel get() {
    // Every call reads all three providers and returns a new view model. Sharing across calls
    // comes only from each provider's own scoping.
    return newInstance(contentRepositoryProvider.get(), firebaseServiceProvider.get(), configHelperProvider.get());
  }

  /**
   * Creates a new factory on every call. The providers are stored as given, with no null checks.
   */
  public static HighLightedVerseViewModel_Factory create(
      Provider<ContentReadRepository> contentRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<ConfigHelper> configHelperProvider) {
    return new HighLightedVerseViewModel_Factory(contentRepositoryProvider, firebaseServiceProvider, configHelperProvider);
  }

  /**
   * Lets a caller build the view model from dependencies that are already resolved. get routes
   * through here, so there is one construction point.
   */
  public static HighLightedVerseViewModel newInstance(ContentReadRepository contentRepository,
      FirebaseService firebaseService, ConfigHelper configHelper) {
    return new HighLightedVerseViewModel(contentRepository, firebaseService, configHelper);
  }
}
