/*
 * Builds a FileManager from UtilModule.provideFileManager, which needs an Android Context. The
 * module is held directly while the Context is supplied through a Provider, so each get call first
 * pulls a Context and then asks the module.
 */
package com.welmelia.enlace.common.di;

import android.content.Context;

import com.welmelia.enlace.common.utilities.FileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UtilModule_ProvideFileManagerFactory implements Factory<FileManager> {
  private final UtilModule module;

  private final Provider<Context> contextProvider;

  public UtilModule_ProvideFileManagerFactory(UtilModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FileManager get() {
    // contextProvider.get runs at every call, so the Context used is whatever that provider
    // returns at that time.
    return provideFileManager(module, contextProvider.get());
  }

  public static UtilModule_ProvideFileManagerFactory create(UtilModule module,
      Provider<Context> contextProvider) {
    return new UtilModule_ProvideFileManagerFactory(module, contextProvider);
  }

  public static FileManager provideFileManager(UtilModule instance, Context context) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFileManager(context));
  }
}
