/*
 * Builds a SessionManagerRepository by calling DomainModule.provide with an Android Context; the
 * module is stored directly while the Context comes through a Provider, so the factory can be
 * created before the Context is needed.
 */
package com.welmelia.enlace.common.di;

import android.content.Context;

import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DomainModule_ProvideFactory implements Factory<SessionManagerRepository> {
  private final DomainModule module;

  private final Provider<Context> contextProvider;

  public DomainModule_ProvideFactory(DomainModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SessionManagerRepository get() {
    // The Context is fetched from its provider anew on every get call, then handed to the module.
    return provide(module, contextProvider.get());
  }

  public static DomainModule_ProvideFactory create(DomainModule module,
      Provider<Context> contextProvider) {
    return new DomainModule_ProvideFactory(module, contextProvider);
  }

  public static SessionManagerRepository provide(DomainModule instance, Context context) {
    // A null repository from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.provide(context));
  }
}
