/*
 * Builds FloatingButtonPrayerViewModel instances for Dagger's injection graph from three
 * providers: a session manager repository, a pray repository and a Firebase service. The graph
 * calls create once with the providers and then calls get on each request. get pulls a value from
 * each provider and hands them to newInstance, which calls the view model's constructor with the
 * arguments in that fixed order.
 */
package com.welmelia.enlace.common.ui.common.prayerButton;

import com.welmelia.enlace.shared.common.domain.interfaces.repository.PrayRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FloatingButtonPrayerViewModel_Factory implements Factory<FloatingButtonPrayerViewModel> {
  private final Provider<SessionManagerRepository> sessionManagerProvider;

  private final Provider<PrayRepository> prayRepositoryProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public FloatingButtonPrayerViewModel_Factory(Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<PrayRepository> prayRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.prayRepositoryProvider = prayRepositoryProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public FloatingButtonPrayerViewModel get() {
    // Each provider is asked again on every call, so whether dependencies are shared depends on
    // how each provider is scoped, while the view model itself is new each time.
    return newInstance(sessionManagerProvider.get(), prayRepositoryProvider.get(), firebaseServiceProvider.get());
  }

  public static FloatingButtonPrayerViewModel_Factory create(
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<PrayRepository> prayRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new FloatingButtonPrayerViewModel_Factory(sessionManagerProvider, prayRepositoryProvider, firebaseServiceProvider);
  }

  /**
   * Static path that skips the providers, for when all three dependencies are already in hand.
   */
  public static FloatingButtonPrayerViewModel newInstance(SessionManagerRepository sessionManager,
      PrayRepository prayRepository, FirebaseService firebaseService) {
    return new FloatingButtonPrayerViewModel(sessionManager, prayRepository, firebaseService);
  }
}
