/*
 * Builds MyAdScreenViewModel instances for Dagger from four providers kept as fields. The
 * constructor or the static create stores the providers without resolving them. Each get asks
 * every provider for one value and passes the four values to newInstance, which calls the view
 * model constructor. Nothing is cached here, so every get returns a new view model; whether its
 * dependencies are shared depends only on the providers passed in.
 */
package com.welmelia.enlace.community.ui.myAd;

import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper;
import com.welmelia.enlace.shared.community.domain.interfaces.repository.AdvertisementRepository;
import com.welmelia.enlace.util.StringUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAdScreenViewModel_Factory implements Factory<MyAdScreenViewModel> {
  /**
   * Stored as a Provider rather than a value, so no FirebaseService is fetched until get runs, and
   * a fresh one may be fetched on each call.
   */
  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<ConfigHelper> configHelperProvider;

  private final Provider<AdvertisementRepository> advertisementRepositoryProvider;

  private final Provider<StringUtil> stringUtilProvider;

  public MyAdScreenViewModel_Factory(Provider<FirebaseService> firebaseServiceProvider,
      Provider<ConfigHelper> configHelperProvider,
      Provider<AdvertisementRepository> advertisementRepositoryProvider,
      Provider<StringUtil> stringUtilProvider) {
    // A null provider is accepted here and only fails, with a NullPointerException, at the first
    // get.
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.configHelperProvider = configHelperProvider;
    this.advertisementRepositoryProvider = advertisementRepositoryProvider;
    this.stringUtilProvider = stringUtilProvider;
  }

  @Override
  public MyAdScreenViewModel get() {
    // Java evaluates the arguments left to right, so the providers are called in constructor
    // order, once each per get.
    return newInstance(firebaseServiceProvider.get(), configHelperProvider.get(), advertisementRepositoryProvider.get(), stringUtilProvider.get());
  }

  public static MyAdScreenViewModel_Factory create(
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<ConfigHelper> configHelperProvider,
      Provider<AdvertisementRepository> advertisementRepositoryProvider,
      Provider<StringUtil> stringUtilProvider) {
    return new MyAdScreenViewModel_Factory(firebaseServiceProvider, configHelperProvider, advertisementRepositoryProvider, stringUtilProvider);
  }

  /**
   * Static so that code already holding the four dependencies can build the view model without
   * wrapping them in providers.
   */
  public static MyAdScreenViewModel newInstance(FirebaseService firebaseService,
      ConfigHelper configHelper, AdvertisementRepository advertisementRepository,
      StringUtil stringUtil) {
    return new MyAdScreenViewModel(firebaseService, configHelper, advertisementRepository, stringUtil);
  }
}
