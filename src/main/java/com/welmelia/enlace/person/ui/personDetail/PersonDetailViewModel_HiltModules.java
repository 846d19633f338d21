/*
 * Registers PersonDetailViewModel with Dagger in two ways. BindsModule puts it into a map of
 * ViewModel keyed by its class-name string, and KeyModule adds that same string to a set of
 * strings.
 */
package com.welmelia.enlace.person.ui.personDetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PersonDetailViewModel_HiltModules {
  private PersonDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.person.ui.personDetail.PersonDetailViewModel")
    public abstract ViewModel binds(PersonDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must equal the StringKey in BindsModule character for character, or the set
      // entry and the map key no longer match.
      return "com.welmelia.enlace.person.ui.personDetail.PersonDetailViewModel";
    }
  }
}
