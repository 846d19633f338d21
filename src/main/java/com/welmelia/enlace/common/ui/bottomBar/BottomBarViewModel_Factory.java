/*
 * Supplies BottomBarViewModel objects through Dagger's Factory interface. The constructor, or
 * create, stores one provider per dependency. Each get() call pulls a value from both providers
 * and hands them to newInstance, which runs the view model constructor. Only the two final
 * provider fields are held, so every get() builds a new view model.
 */
package com.welmelia.enlace.common.ui.bottomBar;

import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BottomBarViewModel_Factory implements Factory<BottomBarViewModel> {
  private final Provider<SessionManagerRepository> sessionManagerProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public BottomBarViewModel_Factory(Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public BottomBarViewModel get() {
    // Java evaluates the arguments left to right, so the session manager provider is read before
    // the Firebase one, in constructor order.
    return newInstance(sessionManagerProvider.get(), firebaseServiceProvider.get());
  }

  public static BottomBarViewModel_Factory create(
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new BottomBarViewModel_Factory(sessionManagerProvider, firebaseServiceProvider);
  }

  public static BottomBarViewModel newInstance(SessionManagerRepository sessionManager,
      FirebaseService firebaseService) {
    return new BottomBarViewModel(sessionManager, firebaseService);
  }
}
