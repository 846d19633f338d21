/*
 * Creates CommunityViewModel instances for Dagger. Each get() call takes the config helper first
 * and the Firebase service second from their providers, then passes both to newInstance. create()
 * is a static wrapper around the constructor. newInstance() is the only call to the view model
 * constructor, so it must follow that constructor's parameter order.
 */
package com.welmelia.enlace.community.ui.communityProductsServices;

import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunityViewModel_Factory implements Factory<CommunityViewModel> {
  private final Provider<ConfigHelper> configHelperProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public CommunityViewModel_Factory(Provider<ConfigHelper> configHelperProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.configHelperProvider = configHelperProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  /**
   * Because the providers are queried on every call, whether dependencies are shared between view
   * models is decided by their bindings' scopes.
   */
  @Override
  public CommunityViewModel get() {
    return newInstance(configHelperProvider.get(), firebaseServiceProvider.get());
  }

  public static CommunityViewModel_Factory create(Provider<ConfigHelper> configHelperProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new CommunityViewModel_Factory(configHelperProvider, firebaseServiceProvider);
  }

  public static CommunityViewModel newInstance(ConfigHelper configHelper,
      FirebaseService firebaseService) {
    return new CommunityViewModel(configHelper, firebaseService);
  }
}
