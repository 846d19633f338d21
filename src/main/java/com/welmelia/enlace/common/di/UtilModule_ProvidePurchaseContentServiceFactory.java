/*
 * Builds a PurchaseContentService by combining a UtilModule with four dependencies drawn from
 * providers: an Android Context, a SessionManagerRepository, a FirebaseService and a
 * WalletRepository. The constructor only stores the providers, and nothing is resolved until
 * get(). get() pulls one value from each provider and hands them to the static method, which calls
 * the module and rejects a null result.
 */
package com.welmelia.enlace.common.di;

import android.content.Context;

import com.welmelia.enlace.common.service.purchase.PurchaseContentService;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.WalletRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilModule_ProvidePurchaseContentServiceFactory implements Factory<PurchaseContentService> {
  private final UtilModule module;

  /**
   * The provider fields are kept unresolved, so each dependency's own binding decides whether
   * get() sees a shared instance or a new one.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SessionManagerRepository> sessionManagerRepositoryProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<WalletRepository> walletRepositoryProvider;

  public UtilModule_ProvidePurchaseContentServiceFactory(UtilModule module,
      Provider<Context> contextProvider,
      Provider<SessionManagerRepository> sessionManagerRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<WalletRepository> walletRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sessionManagerRepositoryProvider = sessionManagerRepositoryProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.walletRepositoryProvider = walletRepositoryProvider;
  }

  @Override
  public PurchaseContentService get() {
    // Arguments are resolved left to right in the order of the module method's parameters, and
    // each get() call resolves all four providers again.
    return providePurchaseContentService(module, contextProvider.get(), sessionManagerRepositoryProvider.get(), firebaseServiceProvider.get(), walletRepositoryProvider.get());
  }

  public static UtilModule_ProvidePurchaseContentServiceFactory create(UtilModule module,
      Provider<Context> contextProvider,
      Provider<SessionManagerRepository> sessionManagerRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<WalletRepository> walletRepositoryProvider) {
    return new UtilModule_ProvidePurchaseContentServiceFactory(module, contextProvider, sessionManagerRepositoryProvider, firebaseServiceProvider, walletRepositoryProvider);
  }

  /**
   * Can be called without a factory instance when the four values are already at hand; it throws
   * NullPointerException if the module returns null.
   */
  public static PurchaseContentService providePurchaseContentService(UtilModule instance,
      Context context, SessionManagerRepository sessionManagerRepository,
      FirebaseService firebaseService, WalletRepository walletRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providePurchaseContentService(context, sessionManagerRepository, firebaseService, walletRepository));
  }
}
