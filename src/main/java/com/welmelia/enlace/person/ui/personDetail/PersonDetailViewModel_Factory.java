/*
 * Builds a PersonDetailViewModel from eight dependencies held as javax.inject Providers. The
 * constructor and create() only store the providers, and nothing is resolved until get(). get()
 * calls every provider and passes the results to newInstance, which calls the view model
 * constructor. Callers that already hold the eight objects can call newInstance directly.
 */
package com.welmelia.enlace.person.ui.personDetail;

import com.welmelia.enlace.common.utilities.FileManager;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.FollowRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.LikeRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper;
import com.welmelia.enlace.shared.person.domain.interfaces.repository.PersonRepository;
import com.welmelia.enlace.util.StringUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonDetailViewModel_Factory implements Factory<PersonDetailViewModel> {
  /**
   * The fields keep Providers rather than resolved values, so each get() asks them again. Whether
   * that yields a shared object or a new one is up to each provider.
   */
  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<PersonRepository> personRepositoryProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<ConfigHelper> configHelperProvider;

  private final Provider<FollowRepository> followRepositoryProvider;

  private final Provider<LikeRepository> likeRepositoryProvider;

  private final Provider<SessionManagerRepository> sessionManagerRepositoryProvider;

  private final Provider<StringUtil> stringUtilProvider;

  /**
   * Parameters are assigned one to one with no null check. A null provider only shows up as a
   * NullPointerException when get() calls it.
   */
  public PersonDetailViewModel_Factory(Provider<FirebaseService> firebaseServiceProvider,
      Provider<PersonRepository> personRepositoryProvider,
      Provider<FileManager> fileManagerProvider, Provider<ConfigHelper> configHelperProvider,
      Provider<FollowRepository> followRepositoryProvider,
      Provider<LikeRepository> likeRepositoryProvider,
      Provider<SessionManagerRepository> sessionManagerRepositoryProvider,
      Provider<StringUtil> stringUtilProvider) {
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.personRepositoryProvider = personRepositoryProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.configHelperProvider = configHelperProvider;
    this.followRepositoryProvider = followRepositoryProvider;
    this.likeRepositoryProvider = likeRepositoryProvider;
    this.sessionManagerRepositoryProvider = sessionManagerRepositoryProvider;
    this.stringUtilProvider = stringUtilProvider;
  }

  @Override
  public PersonDetailViewModel get() {
    // Java evaluates the arguments left to right, so the providers run in this order,
    // firebaseServiceProvider first and stringUtilProvider last. If one throws, the later ones are
    // not called and no view model is built.
    return newInstance(firebaseServiceProvider.get(), personRepositoryProvider.get(), fileManagerProvider.get(), configHelperProvider.get(), followRepositoryProvider.get(), likeRepositoryProvider.get(), sessionManagerRepositoryProvider.get(), stringUtilProvider.get());
  }

  public static PersonDetailViewModel_Factory create(
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<PersonRepository> personRepositoryProvider,
      Provider<FileManager> fileManagerProvider, Provider<ConfigHelper> configHelperProvider,
      Provider<FollowRepository> followRepositoryProvider,
      Provider<LikeRepository> likeRepositoryProvider,
      Provider<SessionManagerRepository> sessionManagerRepositoryProvider,
      Provider<StringUtil> stringUtilProvider) {
    // create() adds nothing beyond the constructor. Each call returns a new factory that has not
    // yet resolved any dependency.
    return new PersonDetailViewModel_Factory(firebaseServiceProvider, personRepositoryProvider, fileManagerProvider, configHelperProvider, followRepositoryProvider, likeRepositoryProvider, sessionManagerRepositoryProvider, stringUtilProvider);
  }

  public static PersonDetailViewModel newInstance(FirebaseService firebaseService,
      PersonRepository personRepository, FileManager fileManager, ConfigHelper configHelper,
      FollowRepository followRepository, LikeRepository likeRepository,
      SessionManagerRepository sessionManagerRepository, StringUtil stringUtil) {
    // Arguments reach the view model constructor by position, so this list has to follow that
    // constructor's parameter order.
    return new PersonDetailViewModel(firebaseService, personRepository, fileManager, configHelper, followRepository, likeRepository, sessionManagerRepository, stringUtil);
  }
}
