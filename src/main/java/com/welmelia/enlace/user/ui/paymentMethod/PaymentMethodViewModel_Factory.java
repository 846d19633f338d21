/*
 * Builds PaymentMethodViewModel instances for Dagger. The constructor and create() only store the
 * two providers. Each get() resolves them and passes the results to newInstance, which calls the
 * view model constructor.
 */
package com.welmelia.enlace.user.ui.paymentMethod;

import com.welmelia.enlace.shared.common.domain.interfaces.repository.WalletRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentMethodViewModel_Factory implements Factory<PaymentMethodViewModel> {
  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<WalletRepository> walletRepositoryProvider;

  public PaymentMethodViewModel_Factory(Provider<FirebaseService> firebaseServiceProvider,
      Provider<WalletRepository> walletRepositoryProvider) {
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.walletRepositoryProvider = walletRepositoryProvider;
  }

  @Override
  public PaymentMethodViewModel get() {
    // Both providers are queried again on every call, so sharing of FirebaseService or
    // WalletRepository across view models depends on how those providers are scoped.
    return newInstance(firebaseServiceProvider.get(), walletRepositoryProvider.get());
  }

  public static PaymentMethodViewModel_Factory create(
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<WalletRepository> walletRepositoryProvider) {
    return new PaymentMethodViewModel_Factory(firebaseServiceProvider, walletRepositoryProvider);
  }

  /**
   * Can be called directly with ready-made dependencies, skipping the providers entirely.
   */
  public static PaymentMethodViewModel newInstance(FirebaseService firebaseService,
      WalletRepository walletRepository) {
    return new PaymentMethodViewModel(firebaseService, walletRepository);
  }
}
