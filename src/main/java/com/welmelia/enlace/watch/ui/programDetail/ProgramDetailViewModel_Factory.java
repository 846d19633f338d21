/*
 * Builds a ProgramDetailViewModel from six providers: content, Firebase, session, config, program
 * and feature flags. The constructor and create() only store the providers, and nothing is fetched
 * until get(). get() asks each provider for a value and hands all six to newInstance. newInstance
 * is the one place that calls the view model constructor, so the provider path and the
 * direct-instance path pass arguments in the same order.
 */
package com.welmelia.enlace.watch.ui.programDetail;

import com.welmelia.enlace.shared.common.domain.interfaces.repository.ContentRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.FeaturesFlagsRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper;
import com.welmelia.enlace.shared.watch.domain.interfaces.repository.ProgramRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramDetailViewModel_Factory implements Factory<ProgramDetailViewModel> {
  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<SessionManagerRepository> sessionManagerProvider;

  private final Provider<ConfigHelper> configHelperProvider;

  private final Provider<ProgramRepository> programRepositoryProvider;

  private final Provider<FeaturesFlagsRepository> featuresFlagsRepositoryProvider;

  /**
   * Accepts the providers without checking them, so a null provider fails only later, when get()
   * calls it.
   */
  public ProgramDetailViewModel_Factory(
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<ConfigHelper> configHelperProvider,
      Provider<ProgramRepository> programRepositoryProvider,
      Provider<FeaturesFlagsRepository> featuresFlagsRepositoryProvider) {
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.configHelperProvider = configHelperProvider;
    this.programRepositoryProvider = programRepositoryProvider;
    this.featuresFlagsRepositoryProvider = featuresFlagsRepositoryProvider;
  }

  @Override
  public ProgramDetailViewModel get() {
    // Calls every provider on every invocation, left to right in constructor order, so each call
    // returns a new ProgramDetailViewModel. If a provider throws, the providers after it are not
    // called and no view model is built.
    return newInstance(contentRepositoryProvider.get(), firebaseServiceProvider.get(), sessionManagerProvider.get(), configHelperProvider.get(), programRepositoryProvider.get(), featuresFlagsRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the providers in the same order.
   */
  public static ProgramDetailViewModel_Factory create(
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<ConfigHelper> configHelperProvider,
      Provider<ProgramRepository> programRepositoryProvider,
      Provider<FeaturesFlagsRepository> featuresFlagsRepositoryProvider) {
    return new ProgramDetailViewModel_Factory(contentRepositoryProvider, firebaseServiceProvider, sessionManagerProvider, configHelperProvider, programRepositoryProvider, featuresFlagsRepositoryProvider);
  }

  /**
   * Takes ready instances instead of providers, so a caller that already holds the six
   * dependencies can build the view model without a factory. The parameter order here must match
   * the ProgramDetailViewModel constructor.
   */
  public static ProgramDetailViewModel newInstance(ContentRepository contentRepository,
      FirebaseService firebaseService, SessionManagerRepository sessionManagerRepository,
      ConfigHelper configHelper, ProgramRepository programRepository,
      FeaturesFlagsRepository featuresFlagsRepository) {
    return new ProgramDetailViewModel(contentRepository, firebaseService, sessionManagerRepository, configHelper, programRepository, featuresFlagsRepository);
  }
}
