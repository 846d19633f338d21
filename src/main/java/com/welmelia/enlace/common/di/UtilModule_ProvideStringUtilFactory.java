/*
 * Provides a StringUtil built by UtilModule from an Android Context, which it reads from a Context
 * provider each time get() runs.
 */
package com.welmelia.enlace.common.di;

import android.content.Context;

import com.welmelia.enlace.util.StringUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilModule_ProvideStringUtilFactory implements Factory<StringUtil> {
  private final UtilModule module;

  /**
   * Held as a provider rather than a Context, so the context is looked up on each get() call
   * instead of when the factory is built.
   */
  private final Provider<Context> contextProvider;

  public UtilModule_ProvideStringUtilFactory(UtilModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StringUtil get() {
    return provideStringUtil(module, contextProvider.get());
  }

  public static UtilModule_ProvideStringUtilFactory create(UtilModule module,
      Provider<Context> contextProvider) {
    return new UtilModule_ProvideStringUtilFactory(module, contextProvider);
  }

  public static StringUtil provideStringUtil(UtilModule instance, Context context) {
    // A null result from the module fails fast here.
    return Preconditions.checkNotNullFromProvides(instance.provideStringUtil(context));
  }
}
