/*
 * Builds an EbookDbRepository by passing an Android Context, taken from an injected provider, to
 * the module's provideEbookDbRepository. This is the one factory among these that needs a
 * dependency besides the module.
 */
package com.welmelia.enlace.android.read.di;

import android.content.Context;

import com.welmelia.enlace.common.database.interfaces.EbookDbRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideEbookDbRepositoryFactory implements Factory<EbookDbRepository> {
  private final DomainModule module;

  private final Provider<Context> contextProvider;

  public DomainModule_ProvideEbookDbRepositoryFactory(DomainModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public EbookDbRepository get() {
    // The Context is read from contextProvider on each get rather than stored at construction, so
    // every call receives whatever the provider yields at that moment.
    return provideEbookDbRepository(module, contextProvider.get());
  }

  public static DomainModule_ProvideEbookDbRepositoryFactory create(DomainModule module,
      Provider<Context> contextProvider) {
    return new DomainModule_ProvideEbookDbRepositoryFactory(module, contextProvider);
  }

  public static EbookDbRepository provideEbookDbRepository(DomainModule instance, Context context) {
    // The context is passed through unchanged, and a null repository from the module throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideEbookDbRepository(context));
  }
}
