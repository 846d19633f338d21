/*
 * Creates WizardViewModel instances for Dagger. The factory holds three providers, and each get()
 * call reads them in the order Firebase service, wizard repository, session manager, then passes
 * the values to newInstance. create() builds a factory from the providers, and newInstance() is
 * the only place the view model constructor is invoked. Changing that constructor's parameter list
 * or order means changing the fields, the constructor, get(), create() and newInstance() here
 * together.
 */
package com.welmelia.enlace.common.ui.wizard;

import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.WizardRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WizardViewModel_Factory implements Factory<WizardViewModel> {
  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<WizardRepository> wizardRepositoryProvider;

  private final Provider<SessionManagerRepository> sessionManagerProvider;

  public WizardViewModel_Factory(Provider<FirebaseService> firebaseServiceProvider,
      Provider<WizardRepository> wizardRepositoryProvider,
      Provider<SessionManagerRepository> sessionManagerProvider) {
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.wizardRepositoryProvider = wizardRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * A fresh get() on each provider per call means sharing depends on each binding's scope.
   */
  @Override
  public WizardViewModel get() {
    return newInstance(firebaseServiceProvider.get(), wizardRepositoryProvider.get(), sessionManagerProvider.get());
  }

  public static WizardViewModel_Factory create(Provider<FirebaseService> firebaseServiceProvider,
      Provider<WizardRepository> wizardRepositoryProvider,
      Provider<SessionManagerRepository> sessionManagerProvider) {
    return new WizardViewModel_Factory(firebaseServiceProvider, wizardRepositoryProvider, sessionManagerProvider);
  }

  /**
   * Builds the view model directly from already resolved dependencies, skipping the providers.
   */
  public static WizardViewModel newInstance(FirebaseService firebaseService,
      WizardRepository wizardRepository, SessionManagerRepository sessionManager) {
    return new WizardViewModel(firebaseService, wizardRepository, sessionManager);
  }
}
