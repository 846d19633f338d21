/*
 * Builds RatingStarViewModel instances from a Firebase service provider and a content repository
 * provider. create stores the two providers; get draws one value from each, in that order, and
 * passes them to newInstance, which calls the constructor.
 */
package com.welmelia.enlace.common.ui.common.ratingStar;

import com.welmelia.enlace.shared.common.domain.interfaces.repository.ContentRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RatingStarViewModel_Factory implements Factory<RatingStarViewModel> {
  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  public RatingStarViewModel_Factory(Provider<FirebaseService> firebaseServiceProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  @Override
  public RatingStarViewModel get() {
    // Both providers are queried on every call, so each get makes a new view model even when the
    // dependencies themselves are shared.
    return newInstance(firebaseServiceProvider.get(), contentRepositoryProvider.get());
  }

  public static RatingStarViewModel_Factory create(
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    return new RatingStarViewModel_Factory(firebaseServiceProvider, contentRepositoryProvider);
  }

  /**
   * Constructs the view model directly when both dependencies are already available.
   */
  public static RatingStarViewModel newInstance(FirebaseService firebaseService,
      ContentRepository contentRepository) {
    return new RatingStarViewModel(firebaseService, contentRepository);
  }
}
