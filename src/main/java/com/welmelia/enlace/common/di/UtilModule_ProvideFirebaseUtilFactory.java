/*
 * Supplies the FirebaseService that UtilModule provides. get() and the static provideFirebaseUtil
 * share one path, and the module's method takes no arguments.
 */
package com.welmelia.enlace.common.di;

import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilModule_ProvideFirebaseUtilFactory implements Factory<FirebaseService> {
  private final UtilModule module;

  public UtilModule_ProvideFirebaseUtilFactory(UtilModule module) {
    this.module = module;
  }

  @Override
  public FirebaseService get() {
    return provideFirebaseUtil(module);
  }

  public static UtilModule_ProvideFirebaseUtilFactory create(UtilModule module) {
    return new UtilModule_ProvideFirebaseUtilFactory(module);
  }

  public static FirebaseService provideFirebaseUtil(UtilModule instance) {
    // Throws NullPointerException if the module returns null, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseUtil());
  }
}
