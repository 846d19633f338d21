/*
 * Builds a LiveViewModel on demand from two providers. The constructor and create() only store
 * them, and each get() asks both for a value and hands the pair to newInstance, which calls the
 * view model constructor.
 */
package com.welmelia.enlace.watch.ui.live;

import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.shared.watch.domain.interfaces.repository.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveViewModel_Factory implements Factory<LiveViewModel> {
  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public LiveViewModel_Factory(Provider<ChannelRepository> channelRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  /**
   * Asks for the channel repository before the Firebase service on every call, so each call
   * returns a new LiveViewModel; whether the dependencies are shared is up to the providers.
   */
  @Override
  public LiveViewModel get() {
    return newInstance(channelRepositoryProvider.get(), firebaseServiceProvider.get());
  }

  public static LiveViewModel_Factory create(
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new LiveViewModel_Factory(channelRepositoryProvider, firebaseServiceProvider);
  }

  public static LiveViewModel newInstance(ChannelRepository channelRepository,
      FirebaseService firebaseService) {
    return new LiveViewModel(channelRepository, firebaseService);
  }
}
