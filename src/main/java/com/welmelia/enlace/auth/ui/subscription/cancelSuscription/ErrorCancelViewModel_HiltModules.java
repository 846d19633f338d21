/*
 * Registers ErrorCancelViewModel with Dagger multibindings. BindsModule maps its fully qualified
 * class name to the view model, and KeyModule adds that name to a string set.
 */
package com.welmelia.enlace.auth.ui.subscription.cancelSuscription;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ErrorCancelViewModel_HiltModules {
  private ErrorCancelViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key is the same string that KeyModule.provide returns, so the two must be edited
     * together.
     */
    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.auth.ui.subscription.cancelSuscription.ErrorCancelViewModel")
    public abstract ViewModel binds(ErrorCancelViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.welmelia.enlace.auth.ui.subscription.cancelSuscription.ErrorCancelViewModel";
    }
  }
}
