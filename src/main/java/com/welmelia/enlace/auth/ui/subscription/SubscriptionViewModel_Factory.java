/*
 * Builds SubscriptionViewModel for Dagger. On each get(), it resolves a StringUtil, a
 * ChargebeeRepository and a FirebaseService from the stored providers and passes them to the
 * constructor in that order.
 */
package com.welmelia.enlace.auth.ui.subscription;

import com.welmelia.enlace.shared.auth.domain.interfaces.repository.ChargebeeRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.util.StringUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionViewModel_Factory implements Factory<SubscriptionViewModel> {
  private final Provider<StringUtil> stringUtilProvider;

  private final Provider<ChargebeeRepository> chargebeeRepositoryProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  /**
   * The providers are stored as given, and nothing is resolved until get() is called.
   */
  public SubscriptionViewModel_Factory(Provider<StringUtil> stringUtilProvider,
      Provider<ChargebeeRepository> chargebeeRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.stringUtilProvider = stringUtilProvider;
    this.chargebeeRepositoryProvider = chargebeeRepositoryProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public SubscriptionViewModel get() {
    // Each call resolves all three providers again and returns a newly constructed view model.
    // Whether the dependencies are shared between calls depends on the providers' scope.
    return newInstance(stringUtilProvider.get(), chargebeeRepositoryProvider.get(), firebaseServiceProvider.get());
  }

  public static SubscriptionViewModel_Factory create(Provider<StringUtil> stringUtilProvider,
      Provider<ChargebeeRepository> chargebeeRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new SubscriptionViewModel_Factory(stringUtilProvider, chargebeeRepositoryProvider, firebaseServiceProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build the view model without
   * providers.
   */
  public static SubscriptionViewModel newInstance(StringUtil stringUtil,
      ChargebeeRepository chargebeeRepository, FirebaseService firebaseService) {
    return new SubscriptionViewModel(stringUtil, chargebeeRepository, firebaseService);
  }
}
