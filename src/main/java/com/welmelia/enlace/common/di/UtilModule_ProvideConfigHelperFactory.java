/*
 * Provides a ConfigHelper by calling UtilModule.provideConfigHelper on the module captured at
 * construction, once per get call, with no caching in this class.
 */
package com.welmelia.enlace.common.di;

import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UtilModule_ProvideConfigHelperFactory implements Factory<ConfigHelper> {
  private final UtilModule module;

  public UtilModule_ProvideConfigHelperFactory(UtilModule module) {
    this.module = module;
  }

  @Override
  public ConfigHelper get() {
    return provideConfigHelper(module);
  }

  public static UtilModule_ProvideConfigHelperFactory create(UtilModule module) {
    return new UtilModule_ProvideConfigHelperFactory(module);
  }

  public static ConfigHelper provideConfigHelper(UtilModule instance) {
    // Null results throw a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigHelper());
  }
}
