/*
 * Creates PlanViewModel objects for Dagger. The factory keeps one provider per constructor
 * dependency. get asks each provider for a value at call time and hands the three results to
 * newInstance, which runs the constructor, while create is the static way to build the factory
 * itself.
 */
package com.welmelia.enlace.auth.ui.plan;

import com.welmelia.enlace.shared.auth.domain.interfaces.repository.PlanRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.util.StringUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlanViewModel_Factory implements Factory<PlanViewModel> {
  /**
   * Providers are kept instead of resolved values, so each get call consults them again and picks
   * up whatever scoping each binding has.
   */
  private final Provider<PlanRepository> planRepositoryProvider;

  private final Provider<StringUtil> stringUtilProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public PlanViewModel_Factory(Provider<PlanRepository> planRepositoryProvider,
      Provider<StringUtil> stringUtilProvider, Provider<FirebaseService> firebaseServiceProvider) {
    this.planRepositoryProvider = planRepositoryProvider;
    this.stringUtilProvider = stringUtilProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public PlanViewModel get() {
    // Argument order follows the constructor: repository, string helper, then Firebase service.
    return newInstance(planRepositoryProvider.get(), stringUtilProvider.get(), firebaseServiceProvider.get());
  }

  public static PlanViewModel_Factory create(Provider<PlanRepository> planRepositoryProvider,
      Provider<StringUtil> stringUtilProvider, Provider<FirebaseService> firebaseServiceProvider) {
    return new PlanViewModel_Factory(planRepositoryProvider, stringUtilProvider, firebaseServiceProvider);
  }

  public static PlanViewModel newInstance(PlanRepository planRepository, StringUtil stringUtil,
      FirebaseService firebaseService) {
    return new PlanViewModel(planRepository, stringUtil, firebaseService);
  }
}
