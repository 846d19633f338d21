/*
 * Builds ErrorViewModel instances for injection from two stored providers. Each get call queries
 * both providers and passes their values to newInstance, which calls the constructor. No instance
 * is cached, so every call yields a new view model.
 */
package com.welmelia.enlace.common.ui.error;

import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorViewModel_Factory implements Factory<ErrorViewModel> {
  private final Provider<ConfigHelper> configHelperProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public ErrorViewModel_Factory(Provider<ConfigHelper> configHelperProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.configHelperProvider = configHelperProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public ErrorViewModel get() {
    // The config provider is queried before the Firebase provider. If either one throws, the
    // exception propagates and no view model is created.
    return newInstance(configHelperProvider.get(), firebaseServiceProvider.get());
  }

  public static ErrorViewModel_Factory create(Provider<ConfigHelper> configHelperProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new ErrorViewModel_Factory(configHelperProvider, firebaseServiceProvider);
  }

  /**
   * Lets callers that already hold both dependencies skip the providers.
   */
  public static ErrorViewModel newInstance(ConfigHelper configHelper,
      FirebaseService firebaseService) {
    return new ErrorViewModel(configHelper, firebaseService);
  }
}
