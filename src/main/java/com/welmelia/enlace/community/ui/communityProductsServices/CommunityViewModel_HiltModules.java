/*
 * Makes CommunityViewModel reachable by Hilt's view model lookup with a map binding and a key-set
 * binding. Both carry the same fully qualified class name.
 */
package com.welmelia.enlace.community.ui.communityProductsServices;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CommunityViewModel_HiltModules {
  private CommunityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Places the injected view model into the String-keyed ViewModel map under its full class
     * name.
     */
    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.community.ui.communityProductsServices.CommunityViewModel")
    public abstract ViewModel binds(CommunityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same name to the view model key set. The string must stay equal to the map key
     * above.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.welmelia.enlace.community.ui.communityProductsServices.CommunityViewModel";
    }
  }
}
