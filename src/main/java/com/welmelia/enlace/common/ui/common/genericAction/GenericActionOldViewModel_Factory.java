/*
 * Supplies GenericActionOldViewModel objects through Dagger's Factory interface. It holds six
 * providers: follow and like repositories, config helper, session manager, Firebase service and
 * file manager. The constructor, or the static create, stores them. Each get() then reads one
 * value from every provider and passes all six to newInstance, which calls the view model
 * constructor. Only the provider fields are kept, so each get() builds a separate view model.
 */
package com.welmelia.enlace.common.ui.common.genericAction;

import com.welmelia.enlace.common.utilities.FileManager;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.FollowRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.LikeRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GenericActionOldViewModel_Factory implements Factory<GenericActionOldViewModel> {
  private final Provider<FollowRepository> followRepositoryProvider;

  private final Provider<LikeRepository> likeRepositoryProvider;

  private final Provider<ConfigHelper> configHelperProvider;

  private final Provider<SessionManagerRepository> sessionManagerProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<FileManager> fileManagerProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get() runs.
   */
  public GenericActionOldViewModel_Factory(Provider<FollowRepository> followRepositoryProvider,
      Provider<LikeRepository> likeRepositoryProvider,
      Provider<ConfigHelper> configHelperProvider,
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<FileManager> fileManagerProvider) {
    this.followRepositoryProvider = followRepositoryProvider;
    this.likeRepositoryProvider = likeRepositoryProvider;
    this.configHelperProvider = configHelperProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public GenericActionOldViewModel get() {
    // The six providers are read left to right in constructor order. If any provider throws, no
    // view model is built, and values already obtained from earlier providers are simply dropped.
    // Whether those values are shared or fresh depends on how each binding is scoped.
    return newInstance(followRepositoryProvider.get(), likeRepositoryProvider.get(), configHelperProvider.get(), sessionManagerProvider.get(), firebaseServiceProvider.get(), fileManagerProvider.get());
  }

  public static GenericActionOldViewModel_Factory create(
      Provider<FollowRepository> followRepositoryProvider,
      Provider<LikeRepository> likeRepositoryProvider,
      Provider<ConfigHelper> configHelperProvider,
      Provider<SessionManagerRepository> sessionManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<FileManager> fileManagerProvider) {
    return new GenericActionOldViewModel_Factory(followRepositoryProvider, likeRepositoryProvider, configHelperProvider, sessionManagerProvider, firebaseServiceProvider, fileManagerProvider);
  }

  /**
   * Arguments reach the GenericActionOldViewModel constructor by position. Any change to its
   * parameter list must be repeated in this signature, in get(), in create and in the factory
   * constructor.
   */
  public static GenericActionOldViewModel newInstance(FollowRepository followRepository,
      LikeRepository likeRepository, ConfigHelper configHelper,
      SessionManagerRepository sessionManager, FirebaseService firebaseService,
      FileManager fileManager) {
    return new GenericActionOldViewModel(followRepository, likeRepository, configHelper, sessionManager, firebaseService, fileManager);
  }
}
