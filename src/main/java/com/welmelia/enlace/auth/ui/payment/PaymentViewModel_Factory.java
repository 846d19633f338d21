/*
 * Builds PaymentViewModel instances for Dagger from seven providers: StringUtil,
 * CountryRepository, ChargebeeRepository, UserRepository, FirebaseService,
 * SessionManagerRepository and ConfigHelper. The constructor and create only keep references to
 * the providers. Each get call pulls one value from every provider and passes the seven values, in
 * a fixed order, to newInstance, which calls the PaymentViewModel constructor and returns a new
 * view model.
 */
package com.welmelia.enlace.auth.ui.payment;

import com.welmelia.enlace.shared.auth.domain.interfaces.repository.ChargebeeRepository;
import com.welmelia.enlace.shared.auth.domain.interfaces.repository.CountryRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.UserRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper;
import com.welmelia.enlace.util.StringUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentViewModel_Factory implements Factory<PaymentViewModel> {
  private final Provider<StringUtil> stringUtilProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<ChargebeeRepository> chargebeeRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<SessionManagerRepository> sessionManagerProvider;

  private final Provider<ConfigHelper> configHelperProvider;

  /**
   * Stores each provider without calling it, so building the factory creates none of the seven
   * dependencies.
   */
  public PaymentViewModel_Factory(Provider<StringUtil> stringUtilProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<ChargebeeRepository> chargebeeRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<ConfigHelper> configHelperProvider) {
    this.stringUtilProvider = stringUtilProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.chargebeeRepositoryProvider = chargebeeRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.configHelperProvider = configHelperProvider;
  }

  @Override
  public PaymentViewModel get() {
    // All seven providers are queried on every call. Each one's binding scope decides whether the
    // new view model gets a shared or a fresh dependency, and the argument order must match
    // newInstance.
    return newInstance(stringUtilProvider.get(), countryRepositoryProvider.get(), chargebeeRepositoryProvider.get(), userRepositoryProvider.get(), firebaseServiceProvider.get(), sessionManagerProvider.get(), configHelperProvider.get());
  }

  /**
   * Equivalent to the public constructor, with the same seven providers in the same order.
   */
  public static PaymentViewModel_Factory create(Provider<StringUtil> stringUtilProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<ChargebeeRepository> chargebeeRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<ConfigHelper> configHelperProvider) {
    return new PaymentViewModel_Factory(stringUtilProvider, countryRepositoryProvider, chargebeeRepositoryProvider, userRepositoryProvider, firebaseServiceProvider, sessionManagerProvider, configHelperProvider);
  }

  /**
   * Positional parameters must stay aligned with the PaymentViewModel constructor. Several are
   * repository types, so a wrong order is easy to make when editing.
   */
  public static PaymentViewModel newInstance(StringUtil stringUtil,
      CountryRepository countryRepository, ChargebeeRepository chargebeeRepository,
      UserRepository userRepository, FirebaseService firebaseService,
      SessionManagerRepository sessionManager, ConfigHelper configHelper) {
    return new PaymentViewModel(stringUtil, countryRepository, chargebeeRepository, userRepository, firebaseService, sessionManager, configHelper);
  }
}
