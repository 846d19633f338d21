/*
 * Makes WebViewViewModel findable by Hilt through a map binding and a key-set binding. Both use
 * one fully qualified name string.
 */
package com.welmelia.enlace.common.ui.webview;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WebViewViewModel_HiltModules {
  private WebViewViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the view model into the String-keyed ViewModel map.
     */
    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.common.ui.webview.WebViewViewModel")
    public abstract ViewModel binds(WebViewViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same name to the set of view model keys, and must stay equal to the map key above.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.welmelia.enlace.common.ui.webview.WebViewViewModel";
    }
  }
}
