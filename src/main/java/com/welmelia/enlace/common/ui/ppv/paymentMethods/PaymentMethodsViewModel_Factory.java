/*
 * Builds PaymentMethodsViewModel instances from five providers: wallet repository, session manager
 * repository, StringUtil, purchase content service and Firebase service. The constructor only
 * stores the providers. Each get call resolves all five and hands them through newInstance to the
 * view model constructor. create wraps given providers in a new factory, and newInstance builds
 * the view model from dependencies the caller already holds.
 */
package com.welmelia.enlace.common.ui.ppv.paymentMethods;

import com.welmelia.enlace.common.service.purchase.PurchaseContentService;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.WalletRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.util.StringUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentMethodsViewModel_Factory implements Factory<PaymentMethodsViewModel> {
  /**
   * The provider fields are final and are read only in get, so one factory can build many view
   * models over its lifetime.
   */
  private final Provider<WalletRepository> walletRepositoryProvider;

  private final Provider<SessionManagerRepository> sessionManagerRepositoryProvider;

  private final Provider<StringUtil> stringUtilProvider;

  private final Provider<PurchaseContentService> purchaseContentServiceProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public PaymentMethodsViewModel_Factory(Provider<WalletRepository> walletRepositoryProvider,
      Provider<SessionManagerRepository> sessionManagerRepositoryProvider,
      Provider<StringUtil> stringUtilProvider,
      Provider<PurchaseContentService> purchaseContentServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.walletRepositoryProvider = walletRepositoryProvider;
    this.sessionManagerRepositoryProvider = sessionManagerRepositoryProvider;
    this.stringUtilProvider = stringUtilProvider;
    this.purchaseContentServiceProvider = purchaseContentServiceProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public PaymentMethodsViewModel get() {
    // Each provider is queried once per call, in field order. A new view model is returned every
    // time, while the sharing of each dependency depends on its provider's scope.
    return newInstance(walletRepositoryProvider.get(), sessionManagerRepositoryProvider.get(), stringUtilProvider.get(), purchaseContentServiceProvider.get(), firebaseServiceProvider.get());
  }

  /**
   * Every create call returns a new factory; none is cached, unlike the key-string factories.
   */
  public static PaymentMethodsViewModel_Factory create(
      Provider<WalletRepository> walletRepositoryProvider,
      Provider<SessionManagerRepository> sessionManagerRepositoryProvider,
      Provider<StringUtil> stringUtilProvider,
      Provider<PurchaseContentService> purchaseContentServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new PaymentMethodsViewModel_Factory(walletRepositoryProvider, sessionManagerRepositoryProvider, stringUtilProvider, purchaseContentServiceProvider, firebaseServiceProvider);
  }

  /**
   * Wallet repository comes first and Firebase service last, following PaymentMethodsViewModel's
   * constructor. The five types all differ, so a misordered call fails to compile.
   */
  public static PaymentMethodsViewModel newInstance(WalletRepository walletRepository,
      SessionManagerRepository sessionManagerRepository, StringUtil stringUtil,
      PurchaseContentService purchaseContentService, FirebaseService firebaseService) {
    return new PaymentMethodsViewModel(walletRepository, sessionManagerRepository, stringUtil, purchaseContentService, firebaseService);
  }
}
