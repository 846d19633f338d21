/*
 * Makes ProgramDetailViewModel available as a ViewModel entry keyed by its class name. The same
 * name also goes into a string set through KeyModule, so the two modules describe one class.
 */
package com.welmelia.enlace.watch.ui.programDetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProgramDetailViewModel_HiltModules {
  private ProgramDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body: the map entry simply reuses whatever binding supplies ProgramDetailViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel")
    public abstract ViewModel binds(ProgramDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep this identical to the StringKey above; renaming one without the other leaves the set
      // and the map out of step.
      return "com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel";
    }
  }
}
