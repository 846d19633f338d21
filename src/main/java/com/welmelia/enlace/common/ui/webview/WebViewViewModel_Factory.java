/*
 * Creates WebViewViewModel instances for Dagger. Each get() call takes one value from the config
 * helper provider, then one from the Firebase service provider, and passes both to newInstance.
 * newInstance() is the only call to the view model constructor, so a change to that constructor's
 * parameters must be matched here.
 */
package com.welmelia.enlace.common.ui.webview;

import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewViewModel_Factory implements Factory<WebViewViewModel> {
  private final Provider<ConfigHelper> configHelperProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public WebViewViewModel_Factory(Provider<ConfigHelper> configHelperProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.configHelperProvider = configHelperProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  /**
   * Providers are asked again on every call, so instance sharing follows each binding's scope.
   */
  @Override
  public WebViewViewModel get() {
    return newInstance(configHelperProvider.get(), firebaseServiceProvider.get());
  }

  /**
   * Static entry point that wraps the two providers in a new factory.
   */
  public static WebViewViewModel_Factory create(Provider<ConfigHelper> configHelperProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new WebViewViewModel_Factory(configHelperProvider, firebaseServiceProvider);
  }

  public static WebViewViewModel newInstance(ConfigHelper configHelper,
      FirebaseService firebaseService) {
    return new WebViewViewModel(configHelper, firebaseService);
  }
}
