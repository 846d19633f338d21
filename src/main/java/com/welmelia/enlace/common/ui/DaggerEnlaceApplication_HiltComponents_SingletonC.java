/*
 * Builds the application's tree of Dagger/Hilt containers and decides how every shared service and
 * screen view model is constructed. Builder produces the singleton container, which owns all
 * module instances and seven lazily created shared services. Nested builders then create
 * activity-retained, activity, fragment, view, view-model and service containers, and each one
 * passes references to its ancestors down to its children. View models are built on demand by a
 * provider keyed by an integer, whose switch calls one constructor per id with dependencies taken
 * from the singleton container. Only the application context module must be supplied; every other
 * module falls back to a fresh default instance.
 */
package com.welmelia.enlace.common.ui;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.welmelia.enlace.android.listen.di.DomainModule;
import com.welmelia.enlace.android.listen.di.DomainModule_ProvideAudioBookRepositoryFactory;
import com.welmelia.enlace.android.listen.di.DomainModule_ProvideContentListenRepositoryFactory;
import com.welmelia.enlace.android.listen.di.DomainModule_ProvidePodcastRepositoryFactory;
import com.welmelia.enlace.android.read.di.DomainModule_ProvideArticleRepositoryFactory;
import com.welmelia.enlace.android.read.di.DomainModule_ProvideBibleRepositoryFactory;
import com.welmelia.enlace.android.read.di.DomainModule_ProvideContentReadRepositoryFactory;
import com.welmelia.enlace.android.read.di.DomainModule_ProvideEbookDbRepositoryFactory;
import com.welmelia.enlace.android.read.di.DomainModule_ProvideEbookRepositoryFactory;
import com.welmelia.enlace.auth.di.DomainModule_ProvideChargebeeRepositoryFactory;
import com.welmelia.enlace.auth.di.DomainModule_ProvideCountryRepositoryFactory;
import com.welmelia.enlace.auth.di.DomainModule_ProvidePlanRepositoryFactory;
import com.welmelia.enlace.auth.di.DomainModule_ProvideUserAuthRepositoryFactory;
import com.welmelia.enlace.auth.ui.accountMigration.AccountMigrationViewModel;
import com.welmelia.enlace.auth.ui.accountMigration.AccountMigrationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.auth.ui.changePassword.ChangePasswordViewModel;
import com.welmelia.enlace.auth.ui.changePassword.ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.auth.ui.login.LoginViewModel;
import com.welmelia.enlace.auth.ui.login.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.auth.ui.payment.PaymentViewModel;
import com.welmelia.enlace.auth.ui.payment.PaymentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.auth.ui.plan.PlanViewModel;
import com.welmelia.enlace.auth.ui.plan.PlanViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.auth.ui.prelogin.PreLoginViewModel;
import com.welmelia.enlace.auth.ui.prelogin.PreLoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.auth.ui.profile.ProfileMenuViewModel;
import com.welmelia.enlace.auth.ui.profile.ProfileMenuViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.auth.ui.registeruser.RegisterUserViewModel;
import com.welmelia.enlace.auth.ui.registeruser.RegisterUserViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.auth.ui.startForgotPassword.StartForgotPasswordViewModel;
import com.welmelia.enlace.auth.ui.startForgotPassword.StartForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.auth.ui.subscription.SubscriptionViewModel;
import com.welmelia.enlace.auth.ui.subscription.SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.auth.ui.subscription.cancelSuscription.CancelSubscriptionReasonViewModel;
import com.welmelia.enlace.auth.ui.subscription.cancelSuscription.CancelSubscriptionReasonViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.auth.ui.subscription.cancelSuscription.CancelSubscriptionViewModel;
import com.welmelia.enlace.auth.ui.subscription.cancelSuscription.CancelSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.auth.ui.subscription.cancelSuscription.ErrorCancelViewModel;
import com.welmelia.enlace.auth.ui.subscription.cancelSuscription.ErrorCancelViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.auth.ui.subscription.cancelSuscription.SuccessCancelViewModel;
import com.welmelia.enlace.auth.ui.subscription.cancelSuscription.SuccessCancelViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.common.database.interfaces.EbookDbRepository;
import com.welmelia.enlace.common.di.DomainModule_ProvideCatalogRepositoryFactory;
import com.welmelia.enlace.common.di.DomainModule_ProvideContentRepositoryFactory;
import com.welmelia.enlace.common.di.DomainModule_ProvideContentResourceRepositoryFactory;
import com.welmelia.enlace.common.di.DomainModule_ProvideFactory;
import com.welmelia.enlace.common.di.DomainModule_ProvideFeaturesFlagsRepositoryFactory;
import com.welmelia.enlace.common.di.DomainModule_ProvideFollowRepositoryFactory;
import com.welmelia.enlace.common.di.DomainModule_ProvideHeroRepositoryFactory;
import com.welmelia.enlace.common.di.DomainModule_ProvideLikeRepositoryFactory;
import com.welmelia.enlace.common.di.DomainModule_ProvideOrganizationRepositoryFactory;
import com.welmelia.enlace.common.di.DomainModule_ProvidePrayRepositoryFactory;
import com.welmelia.enlace.common.di.DomainModule_ProvideSearchRepositoryFactory;
import com.welmelia.enlace.common.di.DomainModule_ProvideSettingsRepositoryFactory;
import com.welmelia.enlace.common.di.DomainModule_ProvideSocialInfoRepositoryFactory;
import com.welmelia.enlace.common.di.DomainModule_ProvideUserRepositoryFactory;
import com.welmelia.enlace.common.di.DomainModule_ProvideUserSearchRepositoryFactory;
import com.welmelia.enlace.common.di.DomainModule_ProvideWalletRepositoryFactory;
import com.welmelia.enlace.common.di.DomainModule_ProvideWizardRepositoryFactory;
import com.welmelia.enlace.common.di.UtilModule;
import com.welmelia.enlace.common.di.UtilModule_ProvideConfigHelperFactory;
import com.welmelia.enlace.common.di.UtilModule_ProvideFileManagerFactory;
import com.welmelia.enlace.common.di.UtilModule_ProvideFirebaseUtilFactory;
import com.welmelia.enlace.common.di.UtilModule_ProvideLocalEbookServiceFactory;
import com.welmelia.enlace.common.di.UtilModule_ProvidePurchaseContentServiceFactory;
import com.welmelia.enlace.common.di.UtilModule_ProvideStringUtilFactory;
import com.welmelia.enlace.common.service.localEbook.LocalEbookService;
import com.welmelia.enlace.common.service.purchase.PurchaseContentService;
import com.welmelia.enlace.common.ui.bottomBar.BottomBarViewModel;
import com.welmelia.enlace.common.ui.bottomBar.BottomBarViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.common.ui.catalog.CatalogDetailViewModel;
import com.welmelia.enlace.common.ui.catalog.CatalogDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.common.ui.common.genericAction.GenericActionOldViewModel;
import com.welmelia.enlace.common.ui.common.genericAction.GenericActionOldViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.common.ui.common.prayerButton.FloatingButtonPrayerViewModel;
import com.welmelia.enlace.common.ui.common.prayerButton.FloatingButtonPrayerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.common.ui.common.ratingStar.RatingStarViewModel;
import com.welmelia.enlace.common.ui.common.ratingStar.RatingStarViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.common.ui.connection.ConnectionViewModel;
import com.welmelia.enlace.common.ui.connection.ConnectionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.common.ui.digitalMissionary.DigitalMissionaryViewModel;
import com.welmelia.enlace.common.ui.digitalMissionary.DigitalMissionaryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.common.ui.donate.DonateViewModel;
import com.welmelia.enlace.common.ui.donate.DonateViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.common.ui.error.ErrorViewModel;
import com.welmelia.enlace.common.ui.error.ErrorViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.common.ui.favorites.FavoritesViewModel;
import com.welmelia.enlace.common.ui.favorites.FavoritesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.common.ui.home.HomeViewModel;
import com.welmelia.enlace.common.ui.home.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.common.ui.launch.LaunchViewModel;
import com.welmelia.enlace.common.ui.launch.LaunchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.common.ui.missionaryClip.MissionaryClipViewModel;
import com.welmelia.enlace.common.ui.missionaryClip.MissionaryClipViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.common.ui.organization.OrganizationDetailViewModel;
import com.welmelia.enlace.common.ui.organization.OrganizationDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.common.ui.outService.OutServiceViewModel;
import com.welmelia.enlace.common.ui.outService.OutServiceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.common.ui.ppv.PpvViewModel;
import com.welmelia.enlace.common.ui.ppv.PpvViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.common.ui.ppv.errorPurchase.ErrorPurchaseViewModel;
import com.welmelia.enlace.common.ui.ppv.errorPurchase.ErrorPurchaseViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.common.ui.ppv.paymentMethods.PaymentMethodsViewModel;
import com.welmelia.enlace.common.ui.ppv.paymentMethods.PaymentMethodsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.common.ui.ppv.successPurchase.SuccessPurchaseViewModel;
import com.welmelia.enlace.common.ui.ppv.successPurchase.SuccessPurchaseViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.common.ui.search.SearchOldViewModel;
import com.welmelia.enlace.common.ui.search.SearchOldViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.common.ui.search.SearchViewModel;
import com.welmelia.enlace.common.ui.search.SearchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.common.ui.updateApp.UpdateAppViewModel;
import com.welmelia.enlace.common.ui.updateApp.UpdateAppViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.common.ui.webview.WebViewViewModel;
import com.welmelia.enlace.common.ui.webview.WebViewViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.common.ui.wizard.WizardViewModel;
import com.welmelia.enlace.common.ui.wizard.WizardViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.common.utilities.FileManager;
import com.welmelia.enlace.community.di.DomainModule_ProvideAdvertisementRepositoryFactory;
import com.welmelia.enlace.community.ui.communityProductsServices.CommunityViewModel;
import com.welmelia.enlace.community.ui.communityProductsServices.CommunityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.community.ui.myAd.MyAdScreenViewModel;
import com.welmelia.enlace.community.ui.myAd.MyAdScreenViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.listen.ui.audioBook.AudioBookMiniDetailViewModel;
import com.welmelia.enlace.listen.ui.audioBook.AudioBookMiniDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.listen.ui.podcast.PodcastViewModel;
import com.welmelia.enlace.listen.ui.podcast.PodcastViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.person.di.DomainModule_ProvidePersonRepositoryFactory;
import com.welmelia.enlace.person.ui.personDetail.PersonDetailViewModel;
import com.welmelia.enlace.person.ui.personDetail.PersonDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.read.ui.articleReader.ArticleReaderViewModel;
import com.welmelia.enlace.read.ui.articleReader.ArticleReaderViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.read.ui.bible.BibleViewModel;
import com.welmelia.enlace.read.ui.bible.BibleViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.read.ui.ebook.EbookMiniDetailViewModel;
import com.welmelia.enlace.read.ui.ebook.EbookMiniDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.read.ui.ebookReader.EbookReaderViewModel;
import com.welmelia.enlace.read.ui.ebookReader.EbookReaderViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.read.ui.highlightedVerse.HighLightedVerseViewModel;
import com.welmelia.enlace.read.ui.highlightedVerse.HighLightedVerseViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository;
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService;
import com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper;
import com.welmelia.enlace.user.ui.disableAccount.ModalDisableAccountViewModel;
import com.welmelia.enlace.user.ui.disableAccount.ModalDisableAccountViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.user.ui.paymentMethod.PaymentMethodViewModel;
import com.welmelia.enlace.user.ui.paymentMethod.PaymentMethodViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.user.ui.userData.UserDataViewModel;
import com.welmelia.enlace.user.ui.userData.UserDataViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.util.StringUtil;
import com.welmelia.enlace.watch.di.DomainModule_ProvideChannelRepositoryFactory;
import com.welmelia.enlace.watch.di.DomainModule_ProvideProgramRepositoryFactory;
import com.welmelia.enlace.watch.di.DomainModule_ProvideVideoRepositoryFactory;
import com.welmelia.enlace.watch.ui.live.LiveViewModel;
import com.welmelia.enlace.watch.ui.live.LiveViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel;
import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.watch.ui.video.VideoMiniDetailViewModel;
import com.welmelia.enlace.watch.ui.video.VideoMiniDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.welmelia.enlace.watch.ui.videoPlayer.VideoPlayerViewModel;
import com.welmelia.enlace.watch.ui.videoPlayer.VideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Entry point to the container tree. The private constructor means instances come only from
 * builder(), and the outer class itself holds no state.
 */
public final class DaggerEnlaceApplication_HiltComponents_SingletonC {
  private DaggerEnlaceApplication_HiltComponents_SingletonC() {
  }

  /**
   * Returns a new, empty Builder on every call. Each build() on it creates an independent
   * SingletonCImpl, so building twice gives two separate sets of shared services.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Gathers module instances before the singleton container exists. Every setter rejects null and
   * returns the builder for chaining. A setter called twice keeps the last value. The overloaded
   * domainModule methods are told apart only by the static type of their argument.
   */
  public static final class Builder {
    /**
     * The one required module. build() fails if it was never set, because several shared services
     * and fileManager() need the application context it supplies.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * Each module field stays null until its setter runs. build() replaces a null with a default
     * instance, so SingletonCImpl never receives null modules.
     */
    private com.welmelia.enlace.android.listen.di.DomainModule listenDomainModule;

    private com.welmelia.enlace.android.read.di.DomainModule readDomainModule;

    private com.welmelia.enlace.auth.di.DomainModule authDomainModule;

    private com.welmelia.enlace.common.di.DomainModule commonDomainModule;

    private com.welmelia.enlace.community.di.DomainModule communityDomainModule;

    private com.welmelia.enlace.person.di.DomainModule personDomainModule;

    private com.welmelia.enlace.watch.di.DomainModule watchDomainModule;

    private UtilModule utilModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null argument, so an invalid
     * module fails at this call rather than later inside build().
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * DomainModule here is the listen package's class, because that is the one imported by simple
     * name. The other six domain modules need fully qualified names, and each overload fills a
     * different field.
     */
    public Builder domainModule(DomainModule domainModule) {
      this.listenDomainModule = Preconditions.checkNotNull(domainModule);
      return this;
    }

    /**
     * Stores the read-package module. It supplies article, bible, ebook, content-read and
     * ebook-database repositories to the providers below.
     */
    public Builder domainModule(com.welmelia.enlace.android.read.di.DomainModule domainModule) {
      this.readDomainModule = Preconditions.checkNotNull(domainModule);
      return this;
    }

    /**
     * Stores the auth-package module. It supplies the chargebee, country, plan and user-auth
     * repositories used by the account and payment view models.
     */
    public Builder domainModule(com.welmelia.enlace.auth.di.DomainModule domainModule) {
      this.authDomainModule = Preconditions.checkNotNull(domainModule);
      return this;
    }

    /**
     * Stores the common-package module. Most repository factories below read from it, and it also
     * creates the shared SessionManagerRepository.
     */
    public Builder domainModule(com.welmelia.enlace.common.di.DomainModule domainModule) {
      this.commonDomainModule = Preconditions.checkNotNull(domainModule);
      return this;
    }

    /**
     * Stores the community-package module. It is read only by the advertisement repository
     * factory, in the MyAdScreenViewModel case.
     */
    public Builder domainModule(com.welmelia.enlace.community.di.DomainModule domainModule) {
      this.communityDomainModule = Preconditions.checkNotNull(domainModule);
      return this;
    }

    /**
     * Stores the person-package module. It is read only by the person repository factory, in the
     * PersonDetailViewModel case.
     */
    public Builder domainModule(com.welmelia.enlace.person.di.DomainModule domainModule) {
      this.personDomainModule = Preconditions.checkNotNull(domainModule);
      return this;
    }

    /**
     * Stores the watch-package module. It supplies the channel, program and video repositories.
     */
    public Builder domainModule(com.welmelia.enlace.watch.di.DomainModule domainModule) {
      this.watchDomainModule = Preconditions.checkNotNull(domainModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * Stores the util module. It backs the FirebaseService, ConfigHelper, StringUtil, FileManager,
     * PurchaseContentService and LocalEbookService providers.
     */
    public Builder utilModule(UtilModule utilModule) {
      this.utilModule = Preconditions.checkNotNull(utilModule);
      return this;
    }

    /**
     * Completes construction. The required context module is checked first, so a missing context
     * fails before any default module is created.
     */
    public EnlaceApplication_HiltComponents.SingletonC build() {
      // Throws when applicationContextModule(...) was never called. Because this check comes
      // first, the default modules below are never built on that path.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Fills each unset module with a no-argument instance. A caller-supplied module is kept as
      // given, and nothing is created for a module that was already set.
      if (listenDomainModule == null) {
        this.listenDomainModule = new DomainModule();
      }
      if (readDomainModule == null) {
        this.readDomainModule = new com.welmelia.enlace.android.read.di.DomainModule();
      }
      if (authDomainModule == null) {
        this.authDomainModule = new com.welmelia.enlace.auth.di.DomainModule();
      }
      if (commonDomainModule == null) {
        this.commonDomainModule = new com.welmelia.enlace.common.di.DomainModule();
      }
      if (communityDomainModule == null) {
        this.communityDomainModule = new com.welmelia.enlace.community.di.DomainModule();
      }
      if (personDomainModule == null) {
        this.personDomainModule = new com.welmelia.enlace.person.di.DomainModule();
      }
      if (watchDomainModule == null) {
        this.watchDomainModule = new com.welmelia.enlace.watch.di.DomainModule();
      }
      if (utilModule == null) {
        this.utilModule = new UtilModule();
      }
      // Arguments follow the SingletonCImpl constructor's order: listen, read, auth, common,
      // community, person, watch, util. The nine module types all differ, so an argument in the
      // wrong slot does not compile.
      return new SingletonCImpl(applicationContextModule, listenDomainModule, readDomainModule, authDomainModule, commonDomainModule, communityDomainModule, personDomainModule, watchDomainModule, utilModule);
    }
  }

  /**
   * Builder for an activity-retained container. It needs no input beyond the singleton parent, and
   * build() returns a new container each time it is called.
   */
  private static final class ActivityRetainedCBuilder implements EnlaceApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Only SingletonCImpl.retainedComponentBuilder() calls this constructor, and it always passes
     * the singleton container that created the builder.
     */
    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public EnlaceApplication_HiltComponents.ActivityRetainedC build() {
      // Each call makes a new ActivityRetainedCImpl with its own lazily created
      // ActivityRetainedLifecycle, so two builds do not share a lifecycle.
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Builder for an activity container. It carries both ancestors so the activity container can
   * later hand them to fragment, view and view-model builders.
   */
  private static final class ActivityCBuilder implements EnlaceApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null activity is rejected here; a missing one is caught later in build().
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public EnlaceApplication_HiltComponents.ActivityC build() {
      // Throws if activity(...) was never called. Both checks together mean ActivityCImpl is never
      // built without an Activity argument.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builder for a fragment container. It holds all three ancestors, because FragmentCImpl
   * delegates view-model lookups to the activity container and passes all of them on to view
   * builders.
   */
  private static final class FragmentCBuilder implements EnlaceApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Rejects null. The stored fragment is required by build() below.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public EnlaceApplication_HiltComponents.FragmentC build() {
      // Throws when fragment(...) was never supplied.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builder for a view that lives inside a fragment. It carries all four ancestors, down to the
   * fragment container, so the view sits under that fragment in the tree.
   */
  private static final class ViewWithFragmentCBuilder implements EnlaceApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // Rejects null. build() also requires that this setter was called.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public EnlaceApplication_HiltComponents.ViewWithFragmentC build() {
      // Throws when view(...) was never supplied.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builder for a view attached directly to an activity. It carries no fragment container, which
   * is what separates it from ViewWithFragmentCBuilder.
   */
  private static final class ViewCBuilder implements EnlaceApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      // Rejects null. build() also requires that this setter was called.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public EnlaceApplication_HiltComponents.ViewC build() {
      // Throws when view(...) was never supplied.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builder for one view model's container. It needs the singleton container, whose shared
   * services every view model uses, and the retained container it sits under.
   */
  private static final class ViewModelCBuilder implements EnlaceApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Rejects null. build() also requires that this setter was called.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // Rejects null. build() also requires that this setter was called.
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public EnlaceApplication_HiltComponents.ViewModelC build() {
      // The two requirement checks run in order, so when both values are missing the error names
      // SavedStateHandle first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each build creates a fresh ViewModelCImpl with its own set of 55 providers. Nothing is
      // shared between view-model containers except the singleton and retained parents.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builder for a service container. Services hang directly under the singleton container and have
   * no activity or retained ancestors.
   */
  private static final class ServiceCBuilder implements EnlaceApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Rejects null. build() also requires that this setter was called.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public EnlaceApplication_HiltComponents.ServiceC build() {
      // Throws when service(...) was never supplied.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Container for a view inside a fragment. It only records its ancestors and provides nothing of
   * its own beyond what the base class declares.
   */
  private static final class ViewWithFragmentCImpl extends EnlaceApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Self-reference kept alongside the ancestor fields so that all containers expose the same
     * shape. It is assigned by its initializer before the constructor body runs.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Container for one fragment. View-model lookups are delegated to the activity container, and
   * view builders receive the full ancestor chain.
   */
  private static final class FragmentCImpl extends EnlaceApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Self-reference passed into ViewWithFragmentCBuilder so child views know which fragment
     * container they belong to.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Uses the activity's factory, so fragments resolve view models from the same 55-entry key
      // set and through a builder tied to the same retained container.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Returns a new builder on every call. Each view built through it becomes a child of this
      // particular fragment container.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Container for a view attached directly to an activity. It records its singleton, retained and
   * activity ancestors and provides nothing further.
   */
  private static final class ViewCImpl extends EnlaceApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Container for one activity. It is the place where view-model creation is wired up: it
   * publishes the view-model key set and hands out builders for view-model, fragment and view
   * containers.
   */
  private static final class ActivityCImpl extends EnlaceApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self-reference passed to FragmentCBuilder and ViewCBuilder so child containers can reach
     * this activity container.
     */
    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Every call builds a new factory. It combines a freshly built key set with a new
      // ViewModelCBuilder bound to this activity's retained container, and the Hilt library uses
      // the keys to decide which requested view models to build through that builder.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Contains one key for each of the 55 view models whose providers appear in ViewModelCImpl's
      // map, listed alphabetically by simple name. Adding a view model means adding its key here,
      // a provider field, an id in initialize and a switch case.
      return ImmutableSet.<String>of(AccountMigrationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ArticleReaderViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AudioBookMiniDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BibleViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BottomBarViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CancelSubscriptionReasonViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CancelSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CatalogDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CommunityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ConnectionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DigitalMissionaryViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DonateViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EbookMiniDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EbookReaderViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ErrorCancelViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ErrorPurchaseViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ErrorViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FavoritesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FloatingButtonPrayerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GenericActionOldViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HighLightedVerseViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LaunchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LiveViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MissionaryClipViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ModalDisableAccountViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MyAdScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OrganizationDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OutServiceViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PaymentMethodViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PaymentMethodsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PaymentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PersonDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PlanViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PodcastViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PpvViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PreLoginViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProfileMenuViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProgramDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RatingStarViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RegisterUserViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SearchOldViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), StartForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SuccessCancelViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SuccessPurchaseViewModel_HiltModules_KeyModule_ProvideFactory.provide(), UpdateAppViewModel_HiltModules_KeyModule_ProvideFactory.provide(), UserDataViewModel_HiltModules_KeyModule_ProvideFactory.provide(), VideoMiniDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), VideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WebViewViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WizardViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new builder on every call. Each builder can create one ViewModelCImpl per
      // build().
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // The new fragment builder receives this activity container, which later serves that
      // fragment's view-model factory requests.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // The new view builder receives this activity container but no fragment container.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Empty body: this container writes no fields into MainActivity, so it only needs to exist to
     * serve the fragment, view and view-model builders.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }
  }

  /**
   * Container for one view-model creation. It wires 55 providers, one per view model, and
   * publishes them as a map keyed by class name. None of the providers caches its result, so every
   * get() constructs a new view model.
   */
  private static final class ViewModelCImpl extends EnlaceApplication_HiltComponents.ViewModelC {
    private final 
        SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self-reference handed to every SwitchingProvider. Its initializer runs before the
     * constructor body, so it is already set when initialize() runs.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Provider fields are assigned only in initialize(). The constructor calls initialize() before
     * returning, so code outside never sees a null provider.
     */
    private Provider<AccountMigrationViewModel> accountMigrationViewModelProvider;

    private Provider<ArticleReaderViewModel> articleReaderViewModelProvider;

    private Provider<AudioBookMiniDetailViewModel> audioBookMiniDetailViewModelProvider;

    private Provider<BibleViewModel> bibleViewModelProvider;

    private Provider<BottomBarViewModel> bottomBarViewModelProvider;

    private Provider<CancelSubscriptionReasonViewModel> cancelSubscriptionReasonViewModelProvider;

    private Provider<CancelSubscriptionViewModel> cancelSubscriptionViewModelProvider;

    private Provider<CatalogDetailViewModel> catalogDetailViewModelProvider;

    private Provider<ChangePasswordViewModel> changePasswordViewModelProvider;

    private Provider<CommunityViewModel> communityViewModelProvider;

    private Provider<ConnectionViewModel> connectionViewModelProvider;

    private Provider<DigitalMissionaryViewModel> digitalMissionaryViewModelProvider;

    private Provider<DonateViewModel> donateViewModelProvider;

    private Provider<EbookMiniDetailViewModel> ebookMiniDetailViewModelProvider;

    private Provider<EbookReaderViewModel> ebookReaderViewModelProvider;

    private Provider<ErrorCancelViewModel> errorCancelViewModelProvider;

    private Provider<ErrorPurchaseViewModel> errorPurchaseViewModelProvider;

    private Provider<ErrorViewModel> errorViewModelProvider;

    private Provider<FavoritesViewModel> favoritesViewModelProvider;

    private Provider<FloatingButtonPrayerViewModel> floatingButtonPrayerViewModelProvider;

    private Provider<GenericActionOldViewModel> genericActionOldViewModelProvider;

    private Provider<HighLightedVerseViewModel> highLightedVerseViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<LaunchViewModel> launchViewModelProvider;

    private Provider<LiveViewModel> liveViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<MissionaryClipViewModel> missionaryClipViewModelProvider;

    private Provider<ModalDisableAccountViewModel> modalDisableAccountViewModelProvider;

    private Provider<MyAdScreenViewModel> myAdScreenViewModelProvider;

    private Provider<OrganizationDetailViewModel> organizationDetailViewModelProvider;

    private Provider<OutServiceViewModel> outServiceViewModelProvider;

    private Provider<PaymentMethodViewModel> paymentMethodViewModelProvider;

    private Provider<PaymentMethodsViewModel> paymentMethodsViewModelProvider;

    private Provider<PaymentViewModel> paymentViewModelProvider;

    private Provider<PersonDetailViewModel> personDetailViewModelProvider;

    private Provider<PlanViewModel> planViewModelProvider;

    private Provider<PodcastViewModel> podcastViewModelProvider;

    private Provider<PpvViewModel> ppvViewModelProvider;

    private Provider<PreLoginViewModel> preLoginViewModelProvider;

    private Provider<ProfileMenuViewModel> profileMenuViewModelProvider;

    private Provider<ProgramDetailViewModel> programDetailViewModelProvider;

    private Provider<RatingStarViewModel> ratingStarViewModelProvider;

    private Provider<RegisterUserViewModel> registerUserViewModelProvider;

    private Provider<SearchOldViewModel> searchOldViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<StartForgotPasswordViewModel> startForgotPasswordViewModelProvider;

    private Provider<SubscriptionViewModel> subscriptionViewModelProvider;

    private Provider<SuccessCancelViewModel> successCancelViewModelProvider;

    private Provider<SuccessPurchaseViewModel> successPurchaseViewModelProvider;

    private Provider<UpdateAppViewModel> updateAppViewModelProvider;

    private Provider<UserDataViewModel> userDataViewModelProvider;

    private Provider<VideoMiniDetailViewModel> videoMiniDetailViewModelProvider;

    private Provider<VideoPlayerViewModel> videoPlayerViewModelProvider;

    private Provider<WebViewViewModel> webViewViewModelProvider;

    private Provider<WizardViewModel> wizardViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Must run after the two ancestor fields are assigned, because each SwitchingProvider is
      // created with the current values of singletonCImpl and activityRetainedCImpl; calling it
      // earlier would capture null.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Assigns ids 0 to 54 in the same alphabetical order as the key set. Each id must match the
     * switch case that builds the same class. For example, homeViewModelProvider gets 22 and case
     * 22 constructs HomeViewModel. The cast in get() is unchecked, so a mismatched id does not
     * fail there; it fails later as a ClassCastException when the result is used as the expected
     * type.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // None of these providers is wrapped in DoubleCheck, unlike the singleton ones, so repeated
      // get() calls on the same provider each return a new instance.
      this.accountMigrationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.articleReaderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.audioBookMiniDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.bibleViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.bottomBarViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.cancelSubscriptionReasonViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.cancelSubscriptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.catalogDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.changePasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.communityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.connectionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.digitalMissionaryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.donateViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.ebookMiniDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.ebookReaderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.errorCancelViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.errorPurchaseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.errorViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.favoritesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.floatingButtonPrayerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.genericActionOldViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.highLightedVerseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.launchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.liveViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.missionaryClipViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.modalDisableAccountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.myAdScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.organizationDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.outServiceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.paymentMethodViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.paymentMethodsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.paymentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.personDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.planViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.podcastViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.ppvViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.preLoginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.profileMenuViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
      this.programDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
      this.ratingStarViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41);
      this.registerUserViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42);
      this.searchOldViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 43);
      this.searchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 44);
      this.startForgotPasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 45);
      this.subscriptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 46);
      this.successCancelViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 47);
      this.successPurchaseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 48);
      this.updateAppViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 49);
      this.userDataViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 50);
      this.videoMiniDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 51);
      this.videoPlayerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 52);
      this.webViewViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 53);
      this.wizardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 54);
    }

    /**
     * Builds a new map on every call. Each key is a view model's fully qualified class name as a
     * string literal. The Provider casts are needed because Provider<HomeViewModel> is not a
     * subtype of Provider<ViewModel> under Java's invariant generics.
     */
    @Override
    public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // builderWithExpectedSize(55) only presizes the builder; a different entry count still
      // works. Guava's ImmutableMap.Builder.build() throws IllegalArgumentException if the same
      // key is put twice, so each class name must appear once.
      return ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(55).put("com.welmelia.enlace.auth.ui.accountMigration.AccountMigrationViewModel", ((Provider) accountMigrationViewModelProvider)).put("com.welmelia.enlace.read.ui.articleReader.ArticleReaderViewModel", ((Provider) articleReaderViewModelProvider)).put("com.welmelia.enlace.listen.ui.audioBook.AudioBookMiniDetailViewModel", ((Provider) audioBookMiniDetailViewModelProvider)).put("com.welmelia.enlace.read.ui.bible.BibleViewModel", ((Provider) bibleViewModelProvider)).put("com.welmelia.enlace.common.ui.bottomBar.BottomBarViewModel", ((Provider) bottomBarViewModelProvider)).put("com.welmelia.enlace.auth.ui.subscription.cancelSuscription.CancelSubscriptionReasonViewModel", ((Provider) cancelSubscriptionReasonViewModelProvider)).put("com.welmelia.enlace.auth.ui.subscription.cancelSuscription.CancelSubscriptionViewModel", ((Provider) cancelSubscriptionViewModelProvider)).put("com.welmelia.enlace.common.ui.catalog.CatalogDetailViewModel", ((Provider) catalogDetailViewModelProvider)).put("com.welmelia.enlace.auth.ui.changePassword.ChangePasswordViewModel", ((Provider) changePasswordViewModelProvider)).put("com.welmelia.enlace.community.ui.communityProductsServices.CommunityViewModel", ((Provider) communityViewModelProvider)).put("com.welmelia.enlace.common.ui.connection.ConnectionViewModel", ((Provider) connectionViewModelProvider)).put("com.welmelia.enlace.common.ui.digitalMissionary.DigitalMissionaryViewModel", ((Provider) digitalMissionaryViewModelProvider)).put("com.welmelia.enlace.common.ui.donate.DonateViewModel", ((Provider) donateViewModelProvider)).put("com.welmelia.enlace.read.ui.ebook.EbookMiniDetailViewModel", ((Provider) ebookMiniDetailViewModelProvider)).put("com.welmelia.enlace.read.ui.ebookReader.EbookReaderViewModel", ((Provider) ebookReaderViewModelProvider)).put("com.welmelia.enlace.auth.ui.subscription.cancelSuscription.ErrorCancelViewModel", ((Provider) errorCancelViewModelProvider)).put("com.welmelia.enlace.common.ui.ppv.errorPurchase.ErrorPurchaseViewModel", ((Provider) errorPurchaseViewModelProvider)).put("com.welmelia.enlace.common.ui.error.ErrorViewModel", ((Provider) errorViewModelProvider)).put("com.welmelia.enlace.common.ui.favorites.FavoritesViewModel", ((Provider) favoritesViewModelProvider)).put("com.welmelia.enlace.common.ui.common.prayerButton.FloatingButtonPrayerViewModel", ((Provider) floatingButtonPrayerViewModelProvider)).put("com.welmelia.enlace.common.ui.common.genericAction.GenericActionOldViewModel", ((Provider) genericActionOldViewModelProvider)).put("com.welmelia.enlace.read.ui.highlightedVerse.HighLightedVerseViewModel", ((Provider) highLightedVerseViewModelProvider)).put("com.welmelia.enlace.common.ui.home.HomeViewModel", ((Provider) homeViewModelProvider)).put("com.welmelia.enlace.common.ui.launch.LaunchViewModel", ((Provider) launchViewModelProvider)).put("com.welmelia.enlace.watch.ui.live.LiveViewModel", ((Provider) liveViewModelProvider)).put("com.welmelia.enlace.auth.ui.login.LoginViewModel", ((Provider) loginViewModelProvider)).put("com.welmelia.enlace.common.ui.missionaryClip.MissionaryClipViewModel", ((Provider) missionaryClipViewModelProvider)).put("com.welmelia.enlace.user.ui.disableAccount.ModalDisableAccountViewModel", ((Provider) modalDisableAccountViewModelProvider)).put("com.welmelia.enlace.community.ui.myAd.MyAdScreenViewModel", ((Provider) myAdScreenViewModelProvider)).put("com.welmelia.enlace.common.ui.organization.OrganizationDetailViewModel", ((Provider) organizationDetailViewModelProvider)).put("com.welmelia.enlace.common.ui.outService.OutServiceViewModel", ((Provider) outServiceViewModelProvider)).put("com.welmelia.enlace.user.ui.paymentMethod.PaymentMethodViewModel", ((Provider) paymentMethodViewModelProvider)).put("com.welmelia.enlace.common.ui.ppv.paymentMethods.PaymentMethodsViewModel", ((Provider) paymentMethodsViewModelProvider)).put("com.welmelia.enlace.auth.ui.payment.PaymentViewModel", ((Provider) paymentViewModelProvider)).put("com.welmelia.enlace.person.ui.personDetail.PersonDetailViewModel", ((Provider) personDetailViewModelProvider)).put("com.welmelia.enlace.auth.ui.plan.PlanViewModel", ((Provider) planViewModelProvider)).put("com.welmelia.enlace.listen.ui.podcast.PodcastViewModel", ((Provider) podcastViewModelProvider)).put("com.welmelia.enlace.common.ui.ppv.PpvViewModel", ((Provider) ppvViewModelProvider)).put("com.welmelia.enlace.auth.ui.prelogin.PreLoginViewModel", ((Provider) preLoginViewModelProvider)).put("com.welmelia.enlace.auth.ui.profile.ProfileMenuViewModel", ((Provider) profileMenuViewModelProvider)).put("com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel", ((Provider) programDetailViewModelProvider)).put("com.welmelia.enlace.common.ui.common.ratingStar.RatingStarViewModel", ((Provider) ratingStarViewModelProvider)).put("com.welmelia.enlace.auth.ui.registeruser.RegisterUserViewModel", ((Provider) registerUserViewModelProvider)).put("com.welmelia.enlace.common.ui.search.SearchOldViewModel", ((Provider) searchOldViewModelProvider)).put("com.welmelia.enlace.common.ui.search.SearchViewModel", ((Provider) searchViewModelProvider)).put("com.welmelia.enlace.auth.ui.startForgotPassword.StartForgotPasswordViewModel", ((Provider) startForgotPasswordViewModelProvider)).put("com.welmelia.enlace.auth.ui.subscription.SubscriptionViewModel", ((Provider) subscriptionViewModelProvider)).put("com.welmelia.enlace.auth.ui.subscription.cancelSuscription.SuccessCancelViewModel", ((Provider) successCancelViewModelProvider)).put("com.welmelia.enlace.common.ui.ppv.successPurchase.SuccessPurchaseViewModel", ((Provider) successPurchaseViewModelProvider)).put("com.welmelia.enlace.common.ui.updateApp.UpdateAppViewModel", ((Provider) updateAppViewModelProvider)).put("com.welmelia.enlace.user.ui.userData.UserDataViewModel", ((Provider) userDataViewModelProvider)).put("com.welmelia.enlace.watch.ui.video.VideoMiniDetailViewModel", ((Provider) videoMiniDetailViewModelProvider)).put("com.welmelia.enlace.watch.ui.videoPlayer.VideoPlayerViewModel", ((Provider) videoPlayerViewModelProvider)).put("com.welmelia.enlace.common.ui.webview.WebViewViewModel", ((Provider) webViewViewModelProvider)).put("com.welmelia.enlace.common.ui.wizard.WizardViewModel", ((Provider) wizardViewModelProvider)).build();
    }

    /**
     * A single provider class that serves all 55 view models by switching on id, so no separate
     * provider class is needed per type. The T result is an unchecked cast from whatever the
     * selected case constructs.
     */
    @SuppressWarnings("unchecked")
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Valid range is 0 to 54. Any other value is accepted by the constructor but makes get()
       * throw AssertionError.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        // Every case constructs a new view model. Arguments are passed by position and must follow
        // that view model's constructor parameter order. Singleton provider get() calls return
        // shared instances. The DomainModule_..._Factory static calls and fileManager() run again
        // on each construction, with no caching at this level.
        switch (id) {
          case 0: // com.welmelia.enlace.auth.ui.accountMigration.AccountMigrationViewModel 
          // Needs only the shared FirebaseService. Cases 10, 15, 16, 26 and 48 depend on that
          // service alone in the same way.
          return (T) new AccountMigrationViewModel(singletonCImpl.provideFirebaseUtilProvider.get());

          case 1: // com.welmelia.enlace.read.ui.articleReader.ArticleReaderViewModel 
          // Nine arguments. FirebaseService, ConfigHelper, SessionManagerRepository and StringUtil
          // are shared singletons. FileManager, follow, like, article (read module) and
          // social-info repositories are obtained anew for this construction.
          return (T) new ArticleReaderViewModel(singletonCImpl.provideFirebaseUtilProvider.get(), singletonCImpl.fileManager(), singletonCImpl.provideConfigHelperProvider.get(), DomainModule_ProvideFollowRepositoryFactory.provideFollowRepository(singletonCImpl.commonDomainModule), DomainModule_ProvideLikeRepositoryFactory.provideLikeRepository(singletonCImpl.commonDomainModule), singletonCImpl.sessionManagerRepositoryProvider.get(), singletonCImpl.provideStringUtilProvider.get(), DomainModule_ProvideArticleRepositoryFactory.provideArticleRepository(singletonCImpl.readDomainModule), DomainModule_ProvideSocialInfoRepositoryFactory.provideSocialInfoRepository(singletonCImpl.commonDomainModule));

          case 2: // com.welmelia.enlace.listen.ui.audioBook.AudioBookMiniDetailViewModel 
          // Eleven arguments. The audio-book repository comes from the listen module and the
          // others from common. Two calls to this provider each rerun the six common-module
          // factories, but both results share the same FirebaseService, StringUtil,
          // SessionManagerRepository and ConfigHelper.
          return (T) new AudioBookMiniDetailViewModel(singletonCImpl.provideFirebaseUtilProvider.get(), DomainModule_ProvideAudioBookRepositoryFactory.provideAudioBookRepository(singletonCImpl.listenDomainModule), DomainModule_ProvideSocialInfoRepositoryFactory.provideSocialInfoRepository(singletonCImpl.commonDomainModule), singletonCImpl.provideStringUtilProvider.get(), singletonCImpl.sessionManagerRepositoryProvider.get(), DomainModule_ProvideFollowRepositoryFactory.provideFollowRepository(singletonCImpl.commonDomainModule), DomainModule_ProvideContentRepositoryFactory.provideContentRepository(singletonCImpl.commonDomainModule), DomainModule_ProvideUserRepositoryFactory.provideUserRepository(singletonCImpl.commonDomainModule), singletonCImpl.fileManager(), singletonCImpl.provideConfigHelperProvider.get(), DomainModule_ProvideLikeRepositoryFactory.provideLikeRepository(singletonCImpl.commonDomainModule));

          case 3: // com.welmelia.enlace.read.ui.bible.BibleViewModel 
          // Uses the read module's bible factory. Case 44 instead uses a bible factory from the
          // common module, so these two view models may receive repositories built by different
          // module methods.
          return (T) new BibleViewModel(singletonCImpl.sessionManagerRepositoryProvider.get(), singletonCImpl.provideConfigHelperProvider.get(), DomainModule_ProvideBibleRepositoryFactory.provideBibleRepository(singletonCImpl.readDomainModule), singletonCImpl.provideFirebaseUtilProvider.get());

          case 4: // com.welmelia.enlace.common.ui.bottomBar.BottomBarViewModel 
          // Depends only on the two shared singletons: session manager and FirebaseService.
          return (T) new BottomBarViewModel(singletonCImpl.sessionManagerRepositoryProvider.get(), singletonCImpl.provideFirebaseUtilProvider.get());

          case 5: // com.welmelia.enlace.auth.ui.subscription.cancelSuscription.CancelSubscriptionReasonViewModel 
          // Combines the chargebee repository from the auth module with the user repository from
          // the common module, plus three shared singletons.
          return (T) new CancelSubscriptionReasonViewModel(singletonCImpl.provideStringUtilProvider.get(), DomainModule_ProvideChargebeeRepositoryFactory.provideChargebeeRepository(singletonCImpl.authDomainModule), DomainModule_ProvideUserRepositoryFactory.provideUserRepository(singletonCImpl.commonDomainModule), singletonCImpl.sessionManagerRepositoryProvider.get(), singletonCImpl.provideFirebaseUtilProvider.get());

          case 6: // com.welmelia.enlace.auth.ui.subscription.cancelSuscription.CancelSubscriptionViewModel 
          // Only shared singletons, so every instance uses the same FirebaseService and
          // SessionManagerRepository.
          return (T) new CancelSubscriptionViewModel(singletonCImpl.provideFirebaseUtilProvider.get(), singletonCImpl.sessionManagerRepositoryProvider.get());

          case 7: // com.welmelia.enlace.common.ui.catalog.CatalogDetailViewModel 
          // The catalog repository and FileManager are obtained for this instance. Session
          // manager, ConfigHelper and FirebaseService are shared.
          return (T) new CatalogDetailViewModel(singletonCImpl.sessionManagerRepositoryProvider.get(), singletonCImpl.provideConfigHelperProvider.get(), singletonCImpl.provideFirebaseUtilProvider.get(), DomainModule_ProvideCatalogRepositoryFactory.provideCatalogRepository(singletonCImpl.commonDomainModule), singletonCImpl.fileManager());

          case 8: // com.welmelia.enlace.auth.ui.changePassword.ChangePasswordViewModel 
          // The user-auth repository comes from the auth module. The order of the remaining three
          // shared singletons must match the ChangePasswordViewModel constructor.
          return (T) new ChangePasswordViewModel(DomainModule_ProvideUserAuthRepositoryFactory.provideUserAuthRepository(singletonCImpl.authDomainModule), singletonCImpl.provideStringUtilProvider.get(), singletonCImpl.provideFirebaseUtilProvider.get(), singletonCImpl.sessionManagerRepositoryProvider.get());

          case 9: // com.welmelia.enlace.community.ui.communityProductsServices.CommunityViewModel 
          // Only ConfigHelper and FirebaseService, both shared singletons created on first use.
          return (T) new CommunityViewModel(singletonCImpl.provideConfigHelperProvider.get(), singletonCImpl.provideFirebaseUtilProvider.get());

          case 10: // com.welmelia.enlace.common.ui.connection.ConnectionViewModel 
          return (T) new ConnectionViewModel(singletonCImpl.provideFirebaseUtilProvider.get());

          case 11: // com.welmelia.enlace.common.ui.digitalMissionary.DigitalMissionaryViewModel 
          // Adds a user repository from the common module to three shared singletons.
          return (T) new DigitalMissionaryViewModel(singletonCImpl.sessionManagerRepositoryProvider.get(), singletonCImpl.provideConfigHelperProvider.get(), DomainModule_ProvideUserRepositoryFactory.provideUserRepository(singletonCImpl.commonDomainModule), singletonCImpl.provideFirebaseUtilProvider.get());

          case 12: // com.welmelia.enlace.common.ui.donate.DonateViewModel 
          // Three shared singletons and no repositories.
          return (T) new DonateViewModel(singletonCImpl.sessionManagerRepositoryProvider.get(), singletonCImpl.provideConfigHelperProvider.get(), singletonCImpl.provideFirebaseUtilProvider.get());

          case 13: // com.welmelia.enlace.read.ui.ebook.EbookMiniDetailViewModel 
          // Twelve arguments, the most of any case, and the only view model given the shared
          // EbookDbRepository. That repository is the same instance LocalEbookService receives in
          // the singleton container's case 6, because both read provideEbookDbRepositoryProvider.
          return (T) new EbookMiniDetailViewModel(singletonCImpl.provideConfigHelperProvider.get(), singletonCImpl.fileManager(), singletonCImpl.provideFirebaseUtilProvider.get(), singletonCImpl.sessionManagerRepositoryProvider.get(), DomainModule_ProvideEbookRepositoryFactory.provideEbookRepository(singletonCImpl.readDomainModule), DomainModule_ProvideContentReadRepositoryFactory.provideContentReadRepository(singletonCImpl.readDomainModule), DomainModule_ProvideFeaturesFlagsRepositoryFactory.provideFeaturesFlagsRepository(singletonCImpl.commonDomainModule), singletonCImpl.provideEbookDbRepositoryProvider.get(), DomainModule_ProvideContentRepositoryFactory.provideContentRepository(singletonCImpl.commonDomainModule), singletonCImpl.provideStringUtilProvider.get(), DomainModule_ProvideLikeRepositoryFactory.provideLikeRepository(singletonCImpl.commonDomainModule), DomainModule_ProvideFollowRepositoryFactory.provideFollowRepository(singletonCImpl.commonDomainModule));

          case 14: // com.welmelia.enlace.read.ui.ebookReader.EbookReaderViewModel 
          // Uses the read module's ebook repository, like cases 13, 27, 37 and 50. Each of those
          // cases calls the factory separately.
          return (T) new EbookReaderViewModel(singletonCImpl.sessionManagerRepositoryProvider.get(), singletonCImpl.provideConfigHelperProvider.get(), singletonCImpl.provideFirebaseUtilProvider.get(), DomainModule_ProvideEbookRepositoryFactory.provideEbookRepository(singletonCImpl.readDomainModule));

          case 15: // com.welmelia.enlace.auth.ui.subscription.cancelSuscription.ErrorCancelViewModel 
          // Takes only the shared FirebaseService.
          return (T) new ErrorCancelViewModel(singletonCImpl.provideFirebaseUtilProvider.get());

          case 16: // com.welmelia.enlace.common.ui.ppv.errorPurchase.ErrorPurchaseViewModel 
          // Takes only the shared FirebaseService.
          return (T) new ErrorPurchaseViewModel(singletonCImpl.provideFirebaseUtilProvider.get());

          case 17: // com.welmelia.enlace.common.ui.error.ErrorViewModel 
          // ConfigHelper and FirebaseService, both shared singletons.
          return (T) new ErrorViewModel(singletonCImpl.provideConfigHelperProvider.get(), singletonCImpl.provideFirebaseUtilProvider.get());

          case 18: // com.welmelia.enlace.common.ui.favorites.FavoritesViewModel 
          // Takes a video repository from the watch module along with catalog and user
          // repositories from common. Case 6 of the singleton container is not involved, so this
          // view model gets no LocalEbookService.
          return (T) new FavoritesViewModel(DomainModule_ProvideCatalogRepositoryFactory.provideCatalogRepository(singletonCImpl.commonDomainModule), DomainModule_ProvideUserRepositoryFactory.provideUserRepository(singletonCImpl.commonDomainModule), singletonCImpl.fileManager(), singletonCImpl.sessionManagerRepositoryProvider.get(), singletonCImpl.provideFirebaseUtilProvider.get(), DomainModule_ProvideVideoRepositoryFactory.provideVideoRepository(singletonCImpl.watchDomainModule));

          case 19: // com.welmelia.enlace.common.ui.common.prayerButton.FloatingButtonPrayerViewModel 
          // The pray repository comes from the common module; session manager and FirebaseService
          // are shared.
          return (T) new FloatingButtonPrayerViewModel(singletonCImpl.sessionManagerRepositoryProvider.get(), DomainModule_ProvidePrayRepositoryFactory.providePrayRepository(singletonCImpl.commonDomainModule), singletonCImpl.provideFirebaseUtilProvider.get());

          case 20: // com.welmelia.enlace.common.ui.common.genericAction.GenericActionOldViewModel 
          // Follow and like repositories plus FileManager are obtained for this construction, and
          // the other three arguments are shared singletons.
          return (T) new GenericActionOldViewModel(DomainModule_ProvideFollowRepositoryFactory.provideFollowRepository(singletonCImpl.commonDomainModule), DomainModule_ProvideLikeRepositoryFactory.provideLikeRepository(singletonCImpl.commonDomainModule), singletonCImpl.provideConfigHelperProvider.get(), singletonCImpl.sessionManagerRepositoryProvider.get(), singletonCImpl.provideFirebaseUtilProvider.get(), singletonCImpl.fileManager());

          case 21: // com.welmelia.enlace.read.ui.highlightedVerse.HighLightedVerseViewModel 
          // The content-read repository comes from the read module, alongside the shared
          // FirebaseService and ConfigHelper.
          return (T) new HighLightedVerseViewModel(DomainModule_ProvideContentReadRepositoryFactory.provideContentReadRepository(singletonCImpl.readDomainModule), singletonCImpl.provideFirebaseUtilProvider.get(), singletonCImpl.provideConfigHelperProvider.get());

          case 22: // com.welmelia.enlace.common.ui.home.HomeViewModel 
          // Ten arguments. The last is the shared PurchaseContentService, so the first
          // HomeViewModel created may also trigger creation of the session manager and
          // FirebaseService, which that service itself needs. Cases 23 and 32 receive the same
          // PurchaseContentService instance.
          return (T) new HomeViewModel(DomainModule_ProvideSettingsRepositoryFactory.provideSettingsRepository(singletonCImpl.commonDomainModule), DomainModule_ProvideHeroRepositoryFactory.provideHeroRepository(singletonCImpl.commonDomainModule), DomainModule_ProvideCatalogRepositoryFactory.provideCatalogRepository(singletonCImpl.commonDomainModule), DomainModule_ProvideFeaturesFlagsRepositoryFactory.provideFeaturesFlagsRepository(singletonCImpl.commonDomainModule), DomainModule_ProvideUserRepositoryFactory.provideUserRepository(singletonCImpl.commonDomainModule), singletonCImpl.fileManager(), singletonCImpl.sessionManagerRepositoryProvider.get(), singletonCImpl.provideFirebaseUtilProvider.get(), singletonCImpl.provideConfigHelperProvider.get(), singletonCImpl.providePurchaseContentServiceProvider.get());

          case 23: // com.welmelia.enlace.common.ui.launch.LaunchViewModel 
          // The only view model given both LocalEbookService and PurchaseContentService. If it is
          // the first to ask, its construction creates EbookDbRepository through singleton case 4,
          // and PurchaseContentService through singleton case 5, before the constructor runs.
          return (T) new LaunchViewModel(DomainModule_ProvideFeaturesFlagsRepositoryFactory.provideFeaturesFlagsRepository(singletonCImpl.commonDomainModule), DomainModule_ProvideSettingsRepositoryFactory.provideSettingsRepository(singletonCImpl.commonDomainModule), singletonCImpl.sessionManagerRepositoryProvider.get(), singletonCImpl.provideFirebaseUtilProvider.get(), DomainModule_ProvideUserRepositoryFactory.provideUserRepository(singletonCImpl.commonDomainModule), singletonCImpl.provideLocalEbookServiceProvider.get(), singletonCImpl.providePurchaseContentServiceProvider.get());

          case 24: // com.welmelia.enlace.watch.ui.live.LiveViewModel 
          // Only the channel repository from the watch module and the shared FirebaseService.
          return (T) new LiveViewModel(DomainModule_ProvideChannelRepositoryFactory.provideChannelRepository(singletonCImpl.watchDomainModule), singletonCImpl.provideFirebaseUtilProvider.get());

          case 25: // com.welmelia.enlace.auth.ui.login.LoginViewModel 
          // Mixes the user-auth repository from the auth module with the user repository from the
          // common module. Both are built anew for each LoginViewModel.
          return (T) new LoginViewModel(singletonCImpl.provideStringUtilProvider.get(), DomainModule_ProvideUserAuthRepositoryFactory.provideUserAuthRepository(singletonCImpl.authDomainModule), DomainModule_ProvideUserRepositoryFactory.provideUserRepository(singletonCImpl.commonDomainModule), singletonCImpl.provideFirebaseUtilProvider.get(), singletonCImpl.sessionManagerRepositoryProvider.get());

          case 26: // com.welmelia.enlace.common.ui.missionaryClip.MissionaryClipViewModel 
          // Takes only the shared FirebaseService.
          return (T) new MissionaryClipViewModel(singletonCImpl.provideFirebaseUtilProvider.get());

          case 27: // com.welmelia.enlace.user.ui.disableAccount.ModalDisableAccountViewModel 
          // Receives the shared LocalEbookService plus ebook and video repositories.
          // UserDataViewModel in case 50 takes the same kinds of services, in a different argument
          // order.
          return (T) new ModalDisableAccountViewModel(DomainModule_ProvideUserRepositoryFactory.provideUserRepository(singletonCImpl.commonDomainModule), singletonCImpl.sessionManagerRepositoryProvider.get(), singletonCImpl.provideFirebaseUtilProvider.get(), singletonCImpl.provideLocalEbookServiceProvider.get(), DomainModule_ProvideEbookRepositoryFactory.provideEbookRepository(singletonCImpl.readDomainModule), DomainModule_ProvideVideoRepositoryFactory.provideVideoRepository(singletonCImpl.watchDomainModule));

          case 28: // com.welmelia.enlace.community.ui.myAd.MyAdScreenViewModel 
          // The only case that reads the community module, through the advertisement repository
          // factory.
          return (T) new MyAdScreenViewModel(singletonCImpl.provideFirebaseUtilProvider.get(), singletonCImpl.provideConfigHelperProvider.get(), DomainModule_ProvideAdvertisementRepositoryFactory.provideAdvertisementRepository(singletonCImpl.communityDomainModule), singletonCImpl.provideStringUtilProvider.get());

          case 29: // com.welmelia.enlace.common.ui.organization.OrganizationDetailViewModel 
          // The organization repository comes from common. Follow, like and FileManager are also
          // obtained for this instance, while FirebaseService, ConfigHelper, session manager and
          // StringUtil are shared.
          return (T) new OrganizationDetailViewModel(singletonCImpl.provideFirebaseUtilProvider.get(), DomainModule_ProvideOrganizationRepositoryFactory.provideOrganizationRepository(singletonCImpl.commonDomainModule), singletonCImpl.fileManager(), singletonCImpl.provideConfigHelperProvider.get(), DomainModule_ProvideFollowRepositoryFactory.provideFollowRepository(singletonCImpl.commonDomainModule), DomainModule_ProvideLikeRepositoryFactory.provideLikeRepository(singletonCImpl.commonDomainModule), singletonCImpl.sessionManagerRepositoryProvider.get(), singletonCImpl.provideStringUtilProvider.get());

          case 30: // com.welmelia.enlace.common.ui.outService.OutServiceViewModel 
          // Three shared singletons only.
          return (T) new OutServiceViewModel(singletonCImpl.provideConfigHelperProvider.get(), singletonCImpl.sessionManagerRepositoryProvider.get(), singletonCImpl.provideFirebaseUtilProvider.get());

          case 31: // com.welmelia.enlace.user.ui.paymentMethod.PaymentMethodViewModel 
          // The wallet repository comes from the common module and is built anew here. The
          // PurchaseContentService in singleton case 5 gets its own call to the same factory.
          return (T) new PaymentMethodViewModel(singletonCImpl.provideFirebaseUtilProvider.get(), DomainModule_ProvideWalletRepositoryFactory.provideWalletRepository(singletonCImpl.commonDomainModule));

          case 32: // com.welmelia.enlace.common.ui.ppv.paymentMethods.PaymentMethodsViewModel 
          // Receives the shared PurchaseContentService as well as a separately obtained wallet
          // repository, so those two may not hold the same wallet repository object.
          return (T) new PaymentMethodsViewModel(DomainModule_ProvideWalletRepositoryFactory.provideWalletRepository(singletonCImpl.commonDomainModule), singletonCImpl.sessionManagerRepositoryProvider.get(), singletonCImpl.provideStringUtilProvider.get(), singletonCImpl.providePurchaseContentServiceProvider.get(), singletonCImpl.provideFirebaseUtilProvider.get());

          case 33: // com.welmelia.enlace.auth.ui.payment.PaymentViewModel 
          // Seven arguments that draw on the auth module (country, chargebee), the common module
          // (user) and three shared singletons.
          return (T) new PaymentViewModel(singletonCImpl.provideStringUtilProvider.get(), DomainModule_ProvideCountryRepositoryFactory.provideCountryRepository(singletonCImpl.authDomainModule), DomainModule_ProvideChargebeeRepositoryFactory.provideChargebeeRepository(singletonCImpl.authDomainModule), DomainModule_ProvideUserRepositoryFactory.provideUserRepository(singletonCImpl.commonDomainModule), singletonCImpl.provideFirebaseUtilProvider.get(), singletonCImpl.sessionManagerRepositoryProvider.get(), singletonCImpl.provideConfigHelperProvider.get());

          case 34: // com.welmelia.enlace.person.ui.personDetail.PersonDetailViewModel 
          // The only case that reads the person module. The rest of its dependencies mirror
          // OrganizationDetailViewModel's, in a different order.
          return (T) new PersonDetailViewModel(singletonCImpl.provideFirebaseUtilProvider.get(), DomainModule_ProvidePersonRepositoryFactory.providePersonRepository(singletonCImpl.personDomainModule), singletonCImpl.fileManager(), singletonCImpl.provideConfigHelperProvider.get(), DomainModule_ProvideFollowRepositoryFactory.provideFollowRepository(singletonCImpl.commonDomainModule), DomainModule_ProvideLikeRepositoryFactory.provideLikeRepository(singletonCImpl.commonDomainModule), singletonCImpl.sessionManagerRepositoryProvider.get(), singletonCImpl.provideStringUtilProvider.get());

          case 35: // com.welmelia.enlace.auth.ui.plan.PlanViewModel 
          // The plan repository comes from the auth module, plus shared StringUtil and
          // FirebaseService.
          return (T) new PlanViewModel(DomainModule_ProvidePlanRepositoryFactory.providePlanRepository(singletonCImpl.authDomainModule), singletonCImpl.provideStringUtilProvider.get(), singletonCImpl.provideFirebaseUtilProvider.get());

          case 36: // com.welmelia.enlace.listen.ui.podcast.PodcastViewModel 
          // Eleven arguments. Content-listen and podcast repositories come from the listen module,
          // and the remaining repositories from common.
          return (T) new PodcastViewModel(DomainModule_ProvideContentListenRepositoryFactory.provideContentListenRepository(singletonCImpl.listenDomainModule), DomainModule_ProvidePodcastRepositoryFactory.providePodcastRepository(singletonCImpl.listenDomainModule), DomainModule_ProvideFeaturesFlagsRepositoryFactory.provideFeaturesFlagsRepository(singletonCImpl.commonDomainModule), singletonCImpl.sessionManagerRepositoryProvider.get(), singletonCImpl.provideConfigHelperProvider.get(), DomainModule_ProvideSocialInfoRepositoryFactory.provideSocialInfoRepository(singletonCImpl.commonDomainModule), singletonCImpl.provideFirebaseUtilProvider.get(), DomainModule_ProvideFollowRepositoryFactory.provideFollowRepository(singletonCImpl.commonDomainModule), singletonCImpl.fileManager(), DomainModule_ProvideLikeRepositoryFactory.provideLikeRepository(singletonCImpl.commonDomainModule), singletonCImpl.provideStringUtilProvider.get());

          case 37: // com.welmelia.enlace.common.ui.ppv.PpvViewModel 
          // Combines the video repository from the watch module with the ebook repository from the
          // read module, plus three shared singletons.
          return (T) new PpvViewModel(singletonCImpl.sessionManagerRepositoryProvider.get(), singletonCImpl.provideConfigHelperProvider.get(), singletonCImpl.provideFirebaseUtilProvider.get(), DomainModule_ProvideVideoRepositoryFactory.provideVideoRepository(singletonCImpl.watchDomainModule), DomainModule_ProvideEbookRepositoryFactory.provideEbookRepository(singletonCImpl.readDomainModule));

          case 38: // com.welmelia.enlace.auth.ui.prelogin.PreLoginViewModel 
          // Three shared singletons only.
          return (T) new PreLoginViewModel(singletonCImpl.sessionManagerRepositoryProvider.get(), singletonCImpl.provideFirebaseUtilProvider.get(), singletonCImpl.provideConfigHelperProvider.get());

          case 39: // com.welmelia.enlace.auth.ui.profile.ProfileMenuViewModel 
          // Settings and feature-flag repositories come from the common module, alongside the
          // shared FirebaseService and session manager.
          return (T) new ProfileMenuViewModel(singletonCImpl.provideFirebaseUtilProvider.get(), DomainModule_ProvideSettingsRepositoryFactory.provideSettingsRepository(singletonCImpl.commonDomainModule), singletonCImpl.sessionManagerRepositoryProvider.get(), DomainModule_ProvideFeaturesFlagsRepositoryFactory.provideFeaturesFlagsRepository(singletonCImpl.commonDomainModule));

          case 40: // com.welmelia.enlace.watch.ui.programDetail.ProgramDetailViewModel 
          // Program repository from the watch module; content and feature-flag repositories from
          // common.
          return (T) new ProgramDetailViewModel(DomainModule_ProvideContentRepositoryFactory.provideContentRepository(singletonCImpl.commonDomainModule), singletonCImpl.provideFirebaseUtilProvider.get(), singletonCImpl.sessionManagerRepositoryProvider.get(), singletonCImpl.provideConfigHelperProvider.get(), DomainModule_ProvideProgramRepositoryFactory.provideProgramRepository(singletonCImpl.watchDomainModule), DomainModule_ProvideFeaturesFlagsRepositoryFactory.provideFeaturesFlagsRepository(singletonCImpl.commonDomainModule));

          case 41: // com.welmelia.enlace.common.ui.common.ratingStar.RatingStarViewModel 
          // FirebaseService plus a content repository from the common module.
          return (T) new RatingStarViewModel(singletonCImpl.provideFirebaseUtilProvider.get(), DomainModule_ProvideContentRepositoryFactory.provideContentRepository(singletonCImpl.commonDomainModule));

          case 42: // com.welmelia.enlace.auth.ui.registeruser.RegisterUserViewModel 
          // User-auth and country repositories come from the auth module, plus shared StringUtil,
          // FirebaseService and session manager.
          return (T) new RegisterUserViewModel(singletonCImpl.provideStringUtilProvider.get(), DomainModule_ProvideUserAuthRepositoryFactory.provideUserAuthRepository(singletonCImpl.authDomainModule), DomainModule_ProvideCountryRepositoryFactory.provideCountryRepository(singletonCImpl.authDomainModule), singletonCImpl.provideFirebaseUtilProvider.get(), singletonCImpl.sessionManagerRepositoryProvider.get());

          case 43: // com.welmelia.enlace.common.ui.search.SearchOldViewModel 
          // Three shared singletons only. SearchViewModel in case 44 is a separate class with its
          // own repositories.
          return (T) new SearchOldViewModel(singletonCImpl.sessionManagerRepositoryProvider.get(), singletonCImpl.provideConfigHelperProvider.get(), singletonCImpl.provideFirebaseUtilProvider.get());

          case 44: // com.welmelia.enlace.common.ui.search.SearchViewModel 
          // The bible factory is written fully qualified because the simple name
          // DomainModule_ProvideBibleRepositoryFactory is imported from the read package. This
          // call uses the common module's variant with commonDomainModule.
          return (T) new SearchViewModel(DomainModule_ProvideUserSearchRepositoryFactory.provideUserSearchRepository(singletonCImpl.commonDomainModule), singletonCImpl.sessionManagerRepositoryProvider.get(), DomainModule_ProvideSearchRepositoryFactory.provideSearchRepository(singletonCImpl.commonDomainModule), singletonCImpl.provideConfigHelperProvider.get(), com.welmelia.enlace.common.di.DomainModule_ProvideBibleRepositoryFactory.provideBibleRepository(singletonCImpl.commonDomainModule), singletonCImpl.provideFirebaseUtilProvider.get(), singletonCImpl.fileManager(), DomainModule_ProvideVideoRepositoryFactory.provideVideoRepository(singletonCImpl.watchDomainModule));

          case 45: // com.welmelia.enlace.auth.ui.startForgotPassword.StartForgotPasswordViewModel 
          // User-auth repository from the auth module, plus shared StringUtil and FirebaseService.
          return (T) new StartForgotPasswordViewModel(singletonCImpl.provideStringUtilProvider.get(), DomainModule_ProvideUserAuthRepositoryFactory.provideUserAuthRepository(singletonCImpl.authDomainModule), singletonCImpl.provideFirebaseUtilProvider.get());

          case 46: // com.welmelia.enlace.auth.ui.subscription.SubscriptionViewModel 
          // Chargebee repository from the auth module, plus shared StringUtil and FirebaseService.
          return (T) new SubscriptionViewModel(singletonCImpl.provideStringUtilProvider.get(), DomainModule_ProvideChargebeeRepositoryFactory.provideChargebeeRepository(singletonCImpl.authDomainModule), singletonCImpl.provideFirebaseUtilProvider.get());

          case 47: // com.welmelia.enlace.auth.ui.subscription.cancelSuscription.SuccessCancelViewModel 
          // Only shared singletons.
          return (T) new SuccessCancelViewModel(singletonCImpl.provideFirebaseUtilProvider.get(), singletonCImpl.sessionManagerRepositoryProvider.get());

          case 48: // com.welmelia.enlace.common.ui.ppv.successPurchase.SuccessPurchaseViewModel 
          // Takes only the shared FirebaseService.
          return (T) new SuccessPurchaseViewModel(singletonCImpl.provideFirebaseUtilProvider.get());

          case 49: // com.welmelia.enlace.common.ui.updateApp.UpdateAppViewModel 
          // Three shared singletons only.
          return (T) new UpdateAppViewModel(singletonCImpl.sessionManagerRepositoryProvider.get(), singletonCImpl.provideFirebaseUtilProvider.get(), singletonCImpl.provideConfigHelperProvider.get());

          case 50: // com.welmelia.enlace.user.ui.userData.UserDataViewModel 
          // Six arguments, including the shared LocalEbookService. Building it first may therefore
          // create EbookDbRepository and a FileManager through singleton case 6.
          return (T) new UserDataViewModel(singletonCImpl.provideStringUtilProvider.get(), singletonCImpl.sessionManagerRepositoryProvider.get(), singletonCImpl.provideFirebaseUtilProvider.get(), singletonCImpl.provideLocalEbookServiceProvider.get(), DomainModule_ProvideEbookRepositoryFactory.provideEbookRepository(singletonCImpl.readDomainModule), DomainModule_ProvideVideoRepositoryFactory.provideVideoRepository(singletonCImpl.watchDomainModule));

          case 51: // com.welmelia.enlace.watch.ui.video.VideoMiniDetailViewModel 
          // Ten arguments. Video, content-resource and content repositories are built anew, while
          // FirebaseService, StringUtil, session manager and ConfigHelper are shared.
          return (T) new VideoMiniDetailViewModel(singletonCImpl.provideFirebaseUtilProvider.get(), singletonCImpl.provideStringUtilProvider.get(), singletonCImpl.sessionManagerRepositoryProvider.get(), DomainModule_ProvideFollowRepositoryFactory.provideFollowRepository(singletonCImpl.commonDomainModule), DomainModule_ProvideVideoRepositoryFactory.provideVideoRepository(singletonCImpl.watchDomainModule), DomainModule_ProvideContentResourceRepositoryFactory.provideContentResourceRepository(singletonCImpl.commonDomainModule), DomainModule_ProvideContentRepositoryFactory.provideContentRepository(singletonCImpl.commonDomainModule), singletonCImpl.provideConfigHelperProvider.get(), singletonCImpl.fileManager(), DomainModule_ProvideLikeRepositoryFactory.provideLikeRepository(singletonCImpl.commonDomainModule));

          case 52: // com.welmelia.enlace.watch.ui.videoPlayer.VideoPlayerViewModel 
          // Settings, content-resource and feature-flag repositories come from the common module,
          // and the video repository from the watch module.
          return (T) new VideoPlayerViewModel(singletonCImpl.provideFirebaseUtilProvider.get(), DomainModule_ProvideFeaturesFlagsRepositoryFactory.provideFeaturesFlagsRepository(singletonCImpl.commonDomainModule), DomainModule_ProvideVideoRepositoryFactory.provideVideoRepository(singletonCImpl.watchDomainModule), singletonCImpl.provideConfigHelperProvider.get(), singletonCImpl.sessionManagerRepositoryProvider.get(), DomainModule_ProvideContentResourceRepositoryFactory.provideContentResourceRepository(singletonCImpl.commonDomainModule), DomainModule_ProvideSettingsRepositoryFactory.provideSettingsRepository(singletonCImpl.commonDomainModule));

          case 53: // com.welmelia.enlace.common.ui.webview.WebViewViewModel 
          // ConfigHelper and FirebaseService only.
          return (T) new WebViewViewModel(singletonCImpl.provideConfigHelperProvider.get(), singletonCImpl.provideFirebaseUtilProvider.get());

          case 54: // com.welmelia.enlace.common.ui.wizard.WizardViewModel 
          // Wizard repository from the common module, plus shared FirebaseService and session
          // manager.
          return (T) new WizardViewModel(singletonCImpl.provideFirebaseUtilProvider.get(), DomainModule_ProvideWizardRepositoryFactory.provideWizardRepository(singletonCImpl.commonDomainModule), singletonCImpl.sessionManagerRepositoryProvider.get());

          // Reached only when an id outside 0 to 54 was passed to the constructor. initialize()
          // passes only ids in that range.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Container that sits between the singleton and activity containers. Its one binding is an
   * ActivityRetainedLifecycle, created lazily and reused for its lifetime; activity builders
   * receive both this container and the singleton container.
   */
  private static final class ActivityRetainedCImpl extends EnlaceApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Assigned in initialize(), which the constructor calls, so it is never null once the
     * constructor returns.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    private void initialize() {
      // DoubleCheck memoizes the provider, so the first getActivityRetainedLifecycle() creates the
      // lifecycle and later calls return that same object for this container.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity builder records this retained container, which its activity's view-model
      // builders later receive.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Delegates to the memoized provider, so repeated calls return one lifecycle per retained
      // container.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Single-binding provider for the retained container. It is constructed only with id 0.
     */
    @SuppressWarnings("unchecked")
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        // Any id other than 0 throws. Only id 0 is passed in initialize(), so this guards against
        // a future entry without a matching branch.
        if (id != 0) {
          throw new AssertionError(id);
        }
        // Delegates to the Hilt library's lifecycle factory. Memoization happens in the
        // DoubleCheck wrapper, not here.
        return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
      }
    }
  }

  /**
   * Service container. It records only the singleton parent and provides no bindings of its own.
   */
  private static final class ServiceCImpl extends EnlaceApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * Root container. It keeps every module instance, seven memoized shared-service providers, and
   * the fileManager() helper. All other containers read these fields through their singletonCImpl
   * reference.
   */
  private static final class SingletonCImpl extends EnlaceApplication_HiltComponents.SingletonC {
    /**
     * All nine module fields are final and set before initialize() runs, so the providers can read
     * them whenever get() is first called.
     */
    private final ApplicationContextModule applicationContextModule;

    private final com.welmelia.enlace.common.di.DomainModule commonDomainModule;

    private final com.welmelia.enlace.android.read.di.DomainModule readDomainModule;

    private final com.welmelia.enlace.watch.di.DomainModule watchDomainModule;

    private final com.welmelia.enlace.person.di.DomainModule personDomainModule;

    private final com.welmelia.enlace.community.di.DomainModule communityDomainModule;

    private final com.welmelia.enlace.auth.di.DomainModule authDomainModule;

    private final DomainModule listenDomainModule;

    private final UtilModule utilModule;

    /**
     * Self-reference passed to SwitchingProvider and to the child builders. Its initializer runs
     * before the constructor body.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * The seven providers below are each wrapped in DoubleCheck, so each service is created on its
     * first get() and then reused. Every view model that lists one of these services receives the
     * same instance from this container.
     */
    private Provider<FirebaseService> provideFirebaseUtilProvider;

    private Provider<ConfigHelper> provideConfigHelperProvider;

    private Provider<SessionManagerRepository> sessionManagerRepositoryProvider;

    private Provider<StringUtil> provideStringUtilProvider;

    private Provider<EbookDbRepository> provideEbookDbRepositoryProvider;

    private Provider<PurchaseContentService> providePurchaseContentServiceProvider;

    private Provider<LocalEbookService> provideLocalEbookServiceProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        DomainModule listenDomainModuleParam,
        com.welmelia.enlace.android.read.di.DomainModule readDomainModuleParam,
        com.welmelia.enlace.auth.di.DomainModule authDomainModuleParam,
        com.welmelia.enlace.common.di.DomainModule commonDomainModuleParam,
        com.welmelia.enlace.community.di.DomainModule communityDomainModuleParam,
        com.welmelia.enlace.person.di.DomainModule personDomainModuleParam,
        com.welmelia.enlace.watch.di.DomainModule watchDomainModuleParam,
        UtilModule utilModuleParam) {
      // Fields are assigned in a different order from the parameters, which is harmless because
      // each is assigned by name. All of them are set before initialize() runs.
      this.utilModule = utilModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.commonDomainModule = commonDomainModuleParam;
      this.readDomainModule = readDomainModuleParam;
      this.listenDomainModule = listenDomainModuleParam;
      this.authDomainModule = authDomainModuleParam;
      this.watchDomainModule = watchDomainModuleParam;
      this.communityDomainModule = communityDomainModuleParam;
      this.personDomainModule = personDomainModuleParam;


      // Receives every module parameter, but providers read the module fields when get() runs, not
      // these parameters.
      initialize(applicationContextModuleParam, listenDomainModuleParam, readDomainModuleParam, authDomainModuleParam, commonDomainModuleParam, communityDomainModuleParam, personDomainModuleParam, watchDomainModuleParam, utilModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final DomainModule listenDomainModuleParam,
        final com.welmelia.enlace.android.read.di.DomainModule readDomainModuleParam,
        final com.welmelia.enlace.auth.di.DomainModule authDomainModuleParam,
        final com.welmelia.enlace.common.di.DomainModule commonDomainModuleParam,
        final com.welmelia.enlace.community.di.DomainModule communityDomainModuleParam,
        final com.welmelia.enlace.person.di.DomainModule personDomainModuleParam,
        final com.welmelia.enlace.watch.di.DomainModule watchDomainModuleParam,
        final UtilModule utilModuleParam) {
      // Ids 0 to 6 must match the switch cases below. The order of these assignments does not
      // matter, since nothing is built until get(). Dependencies between services are resolved
      // recursively on first use, and each id is used once.
      this.provideFirebaseUtilProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseService>(singletonCImpl, 0));
      this.provideConfigHelperProvider = DoubleCheck.provider(new SwitchingProvider<ConfigHelper>(singletonCImpl, 1));
      this.sessionManagerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SessionManagerRepository>(singletonCImpl, 2));
      this.provideStringUtilProvider = DoubleCheck.provider(new SwitchingProvider<StringUtil>(singletonCImpl, 3));
      // EbookDbRepository is shared by EbookMiniDetailViewModel and by LocalEbookService (case 6),
      // so both work on the same instance.
      this.provideEbookDbRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<EbookDbRepository>(singletonCImpl, 4));
      // Example of the first get(): SwitchingProvider id 5 runs. It calls
      // sessionManagerRepositoryProvider.get() (id 2, creating the session manager if absent),
      // then provideFirebaseUtilProvider.get() (id 0), then makes a fresh wallet repository call,
      // and DoubleCheck stores the result.
      this.providePurchaseContentServiceProvider = DoubleCheck.provider(new SwitchingProvider<PurchaseContentService>(singletonCImpl, 5));
      this.provideLocalEbookServiceProvider = DoubleCheck.provider(new SwitchingProvider<LocalEbookService>(singletonCImpl, 6));
    }

    /**
     * Empty body: the application class receives no field injection from this container.
     */
    @Override
    public void injectEnlaceApplication(EnlaceApplication enlaceApplication) {
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Builds a new empty set on every call, so no Boolean is contributed to this multibinding.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each retained builder is bound to this singleton container, so all retained containers
      // share these memoized services.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Service builders receive only this container, matching ServiceCImpl's single parent.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Not memoized: every call runs the util module's FileManager factory with the application
     * context. For example, creating HomeViewModel twice calls this twice, and whether both calls
     * return the same FileManager depends on UtilModule.
     */
    private FileManager fileManager() {
      // The application context is read from the context module on each call. It is the same
      // module instance that was required in build().
      return UtilModule_ProvideFileManagerFactory.provideFileManager(utilModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Memoized providers wrap this class. It handles ids 0 to 6, one per shared service, and any
     * other id throws from get().
     */
    @SuppressWarnings("unchecked")
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      /**
       * Range 0 to 6, fixed by initialize(). Each value selects one case below.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        switch (id) {
          case 0: // com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService 
          // FirebaseService comes from the util module alone, with no context. Every view model
          // and PurchaseContentService share this instance.
          return (T) UtilModule_ProvideFirebaseUtilFactory.provideFirebaseUtil(singletonCImpl.utilModule);

          case 1: // com.welmelia.enlace.shared.common.domain.utilities.ConfigHelper 
          // ConfigHelper likewise needs only the util module.
          return (T) UtilModule_ProvideConfigHelperFactory.provideConfigHelper(singletonCImpl.utilModule);

          case 2: // com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository 
          // The session manager is created by the common module's provide method with the
          // application context. PurchaseContentService and most view models share it.
          return (T) DomainModule_ProvideFactory.provide(singletonCImpl.commonDomainModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 3: // com.welmelia.enlace.util.StringUtil 
          // StringUtil is built with the application context and then reused by every view model
          // that lists it.
          return (T) UtilModule_ProvideStringUtilFactory.provideStringUtil(singletonCImpl.utilModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // com.welmelia.enlace.common.database.interfaces.EbookDbRepository 
          // The read module's ebook database repository is built from the application context. It
          // is reused by case 6 and by EbookMiniDetailViewModel.
          return (T) DomainModule_ProvideEbookDbRepositoryFactory.provideEbookDbRepository(singletonCImpl.readDomainModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 5: // com.welmelia.enlace.common.service.purchase.PurchaseContentService 
          // Depends on ids 2 and 0 through their memoized providers, and on a fresh wallet
          // repository. The first call here may therefore also create the session manager and
          // FirebaseService.
          return (T) UtilModule_ProvidePurchaseContentServiceFactory.providePurchaseContentService(singletonCImpl.utilModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.sessionManagerRepositoryProvider.get(), singletonCImpl.provideFirebaseUtilProvider.get(), DomainModule_ProvideWalletRepositoryFactory.provideWalletRepository(singletonCImpl.commonDomainModule));

          case 6: // com.welmelia.enlace.common.service.localEbook.LocalEbookService 
          // Built from the memoized EbookDbRepository and a FileManager from fileManager(). That
          // FileManager call is made once and the resulting service is kept, since this case runs
          // only once per container.
          return (T) UtilModule_ProvideLocalEbookServiceFactory.provideLocalEbookService(singletonCImpl.utilModule, singletonCImpl.provideEbookDbRepositoryProvider.get(), singletonCImpl.fileManager());

          // Reached only for ids outside 0 to 6, which initialize() never passes.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
