/*
 * Builds OrganizationDetailViewModel objects from eight dependency providers covering Firebase,
 * organizations, files, config, follows, likes, sessions and string helpers. The providers are
 * captured once, either by the constructor or by create(). Each get() resolves all eight and
 * forwards them to newInstance, which invokes the view model constructor with new, so every call
 * returns a distinct view model. Positional order is shared across the constructor, create(),
 * get(), newInstance and the view model constructor, and must be changed everywhere at once.
 */
package com.welmelia.enlace.common.ui.organization;

import com.welmelia.enlace.common.utilities.FileManager;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.FollowRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.LikeRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.OrganizationRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper;
import com.welmelia.enlace.util.StringUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrganizationDetailViewModel_Factory implements Factory<OrganizationDetailViewModel> {
  /**
   * Each provider field is final and assigned only in the constructor. Providers are not called
   * until get(), so creating the factory does no dependency work.
   */
  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<OrganizationRepository> organizationRepositoryProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<ConfigHelper> configHelperProvider;

  private final Provider<FollowRepository> followRepositoryProvider;

  private final Provider<LikeRepository> likeRepositoryProvider;

  private final Provider<SessionManagerRepository> sessionManagerRepositoryProvider;

  private final Provider<StringUtil> stringUtilProvider;

  /**
   * Arguments are stored without validation. A null provider surfaces as a NullPointerException
   * only when get() reaches it.
   */
  public OrganizationDetailViewModel_Factory(
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<OrganizationRepository> organizationRepositoryProvider,
      Provider<FileManager> fileManagerProvider, Provider<ConfigHelper> configHelperProvider,
      Provider<FollowRepository> followRepositoryProvider,
      Provider<LikeRepository> likeRepositoryProvider,
      Provider<SessionManagerRepository> sessionManagerRepositoryProvider,
      Provider<StringUtil> stringUtilProvider) {
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.organizationRepositoryProvider = organizationRepositoryProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.configHelperProvider = configHelperProvider;
    this.followRepositoryProvider = followRepositoryProvider;
    this.likeRepositoryProvider = likeRepositoryProvider;
    this.sessionManagerRepositoryProvider = sessionManagerRepositoryProvider;
    this.stringUtilProvider = stringUtilProvider;
  }

  @Override
  public OrganizationDetailViewModel get() {
    // Providers are called left to right in field order, from Firebase to StringUtil. An exception
    // from any provider stops the later calls, and no view model is created.
    return newInstance(firebaseServiceProvider.get(), organizationRepositoryProvider.get(), fileManagerProvider.get(), configHelperProvider.get(), followRepositoryProvider.get(), likeRepositoryProvider.get(), sessionManagerRepositoryProvider.get(), stringUtilProvider.get());
  }

  /**
   * Static equivalent of the public constructor, producing a new factory each time.
   */
  public static OrganizationDetailViewModel_Factory create(
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<OrganizationRepository> organizationRepositoryProvider,
      Provider<FileManager> fileManagerProvider, Provider<ConfigHelper> configHelperProvider,
      Provider<FollowRepository> followRepositoryProvider,
      Provider<LikeRepository> likeRepositoryProvider,
      Provider<SessionManagerRepository> sessionManagerRepositoryProvider,
      Provider<StringUtil> stringUtilProvider) {
    return new OrganizationDetailViewModel_Factory(firebaseServiceProvider, organizationRepositoryProvider, fileManagerProvider, configHelperProvider, followRepositoryProvider, likeRepositoryProvider, sessionManagerRepositoryProvider, stringUtilProvider);
  }

  /**
   * Constructs the view model from already-resolved dependencies without touching the providers.
   * get() delegates here, and callers can use it with hand-built objects.
   */
  public static OrganizationDetailViewModel newInstance(FirebaseService firebaseService,
      OrganizationRepository organizationRepository, FileManager fileManager,
      ConfigHelper configHelper, FollowRepository followRepository, LikeRepository likeRepository,
      SessionManagerRepository sessionManagerRepository, StringUtil stringUtil) {
    return new OrganizationDetailViewModel(firebaseService, organizationRepository, fileManager, configHelper, followRepository, likeRepository, sessionManagerRepository, stringUtil);
  }
}
