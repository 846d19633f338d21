/*
 * Hands out the PpvManager that UtilModule provides, with no other dependencies. get() and the
 * static providePpvManager share one path.
 */
package com.welmelia.enlace.common.di;

import com.welmelia.enlace.shared.common.domain.utilities.PpvManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilModule_ProvidePpvManagerFactory implements Factory<PpvManager> {
  private final UtilModule module;

  public UtilModule_ProvidePpvManagerFactory(UtilModule module) {
    this.module = module;
  }

  @Override
  public PpvManager get() {
    return providePpvManager(module);
  }

  public static UtilModule_ProvidePpvManagerFactory create(UtilModule module) {
    return new UtilModule_ProvidePpvManagerFactory(module);
  }

  public static PpvManager providePpvManager(UtilModule instance) {
    // A null result from the module raises NullPointerException here rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.providePpvManager());
  }
}
