/*
 * Assigns each failure point across the app's view models and services a numeric error code, held
 * as text in idError. Constants are grouped under a comment naming the screen or service. Each
 * group mostly takes its own block of hundreds, so the leading digits point to the area and the
 * last two to the operation within it. The enum has no behaviour of its own; its only member is
 * the idError string of each constant.
 */
package com.welmelia.enlace.shared.common.domain.utilities

/**
 * idError is a String, so codes compare and print as text; values run from three digits such as
 * "101" to four such as "4602", with no padding.
 */
enum class IdError(val idError: String) {

    // RegisterUserViewModel
        RegisterUserViewModelRegisterUser("101"),
        /**
         * Registration codes run 101 to 105 without gaps, counting the entry above.
         */
        RegisterUserViewModelLoadCountries("102"),
        RegisterUserViewModelStartMigration("103"),
        RegisterUserViewModelForgotPassword("104"),
        RegisterUserViewModelRegisterUserResponse("105"),

    // LoginViewModel
        LoginViewModelValidateMigrate("201"),
        /**
         * Login codes occupy the 200 block from 201 upward.
         */
        LoginViewModelExecuteLogin("202"),
        LoginViewModelStartUserMigration("203"),
        LoginViewModelCheckPlan("204"),
        LoginViewModelGetPlanUser("205"),
        LoginWebView("205"),
        LoginViewModelCheckDigitalMissionary("206"),

    // LaunchViewModelError
        LaunchViewModelLoadData("301"),
        LaunchViewModelCheckVersionApp("302"),
        LaunchViewModelGetUser("303"),
        LaunchViewModelGetUrlDonate("304"),

    // ChangePasswordViewModel
        ChangePasswordViewModelValidateToken("401"),
        ChangePasswordViewModelSendChangePassword("402"),

    // StartForgotPasswordViewModel
        StartForgotPasswordViewModelValidateMigrate("501"),

    // PlanViewModel
        PlanViewModelLoadData("701"),

    // PaymentViewModel
        PaymentViewModelValidateCountry("601"),
        /**
         * Payment codes run from 601, just above, through 608 in declaration order, so the next
         * free code in this block is 609.
         */
        PaymentViewModelGetCanton("602"),
        PaymentViewModelGetDistrict("603"),
        PaymentViewModelGetStates("604"),
        PaymentViewModelValidateDate("605"),
        PaymentViewModelValidateFields("606"),
        PaymentViewModelSendForm("607"),
        PaymentViewModelLoadCountries("608"),

    // HomeViewModel
        HomeViewModelLoadData("701"),
        /**
         * The home screen's remaining codes use the 800 block, 801 through 811.
         */
        HomeViewModelLoadHero("801"),
        HomeViewModelLoadCatalogs("802"),
        HomeViewModelCheckVersionApp("803"),
        HomeViewModelLoadUserViews("804"),
        HomeViewModelLoadCatalogsPaging("805"),
        HomeViewModelLoadItemsCatalogPaging("806"),
        HomeViewModelLoadUserRead("807"),
        HomeViewModelLoadCheckMissionary("808"),
        HomeViewModelLoadIsEnableMobile("809"),
        HomeViewModelGetFFNewSearch("810"),
        HomeViewModelGetUserPlan("811"),

    // LiveViewModel
        LiveViewModelLoadData("901"),

    // VideoPlayerViewModel
        VideoPlayerLoadFeatureFlag("1000"),
        /**
         * Video player codes open the four-digit range at 1000, just above. After this, areas take
         * blocks of one hundred, such as 1100 for program detail and 1200 for the audiobook mini
         * detail.
         */
        VideoPlayerLoadInformation("1001"),
        VideoPlayerLoadNextVideo("1002"),
        VideoPlayerErrorJWPlayer("1003"),

    // VideoMiniDetailViewModel
        VideoMiniDetailLoadData("1004"),

    // VideoPlayerViewModel
        VideoPlayerGetStartTimeVideo("1005"),
        /**
         * The player list resumes at 1005 after the mini detail's 1004, so both view models share
         * the 1000 run; the next free code in it is 1014.
         */
        VideoPlayerSaveVideoProgress("1006"),
        VideoPlayerCastPlayMediaError("1007"),
        VideoPlayerCastStatusError("1008"),
        VideoPlayerCastPositionError("1009"),
        VideoPlayerCastConnectionError("1010"),
        VideoPlayerCastDiscoverError("1011"),
        VideoPlayerGetInfoResourceError("1012"),
        VideoPlayerGetFFLoadPlayer("1013"),

    // ProgramDetail
        ProgramDetailLoadData("1101"),
        ProgramDetailLoadSeason("1102"),

    //ProgramCatalog
        ProgramLoadCatalogsPaging("1103"),
        /**
         * The program catalog continues the program detail block with 1103 and 1104 instead of
         * opening its own hundred.
         */
        ProgramGetFFNewSearch("1104"),

    // AudioBookMiniDetail
        AudioBookMiniDetailLoadData("1201"),
        /**
         * The audiobook mini detail block runs 1201 to 1205; its ranking check sits apart at 2800.
         */
        AudioBookMiniDetailLoadAudiobook("1202"),
        AudioBookMiniDetailGetInfoDownloadKitaboo("1203"),
        AudioBookMiniDetailGetInfoKitaboo("1204"),
        AudioBookMiniDetailLoadKitabooView("1205"),

    // EbookMiniDetail
        EbookMiniDetailLoadData("1301"),
        EbookMiniDetailCheckAvailableRanking("1302"),
        EbookMiniDetailShowBook("1303"),
        EbookMiniDetailLoadDataKitaboo("1304"),
        EbookMiniDetailLoadKitabooView("1305"),
        EbookMiniDetailcheckFollowedContent("1306"),
        EbookMiniDetailSaveLocalDownloaded("1307"),
        EbookMiniSendPercentagesEbook("1308"),
        EbookMiniSaveConsumption("1309"),
        EbookMiniSendTimeOnScreen("1309"),

    // ListLikesFollowsViewModel
        OpenDetail("1401"),
        /**
         * These names carry no view model prefix; only their place in the 1400 block, starting
         * with OpenDetail, ties them to ListLikesFollowsViewModel.
         */
        FollowLoadData("1402"),
        LikeLoadData("1403"),
        SendRequest("1404"),
        LoadFollowFromList("1405"),
        CheckFollowList("1406"),

    // PodcastViewModel
        PodcastViewModelLoadData("1500"),
        /**
         * From the podcast group on, most groups start at the round hundred, such as 1500, 1600
         * and 2000, rather than at the first code after it.
         */
        PodcastViewModelSendHeard("1501"),
        PodcastViewModelSendHeardTime("1502"),
        PodcastViewModelSendTimeScreen("1503"),

    // RatingStarViewModel
        RatingStarViewModelSendRating("1600"),
        RatingStarViewModelUpdateRating("1601"),

    // Implementación cuando el token ha expirado
        RefreshToken("1701"),

    // Wizard
        WizardLoadData("1801"),

    // Filemanager
        FileManagerDownloadEbook("1801"),
        FileManagerDownloadAudiobook("1802"),

    // Get User Digital Missionary view model
        GetUserDigitalMissionaryViewModel("1900"),

    // Check user available missionary view model
        CheckAvailableMissionaryViewModel("1901"),

    // View books in your library
        GetBookViews("2000"),

    // GetLastBible
        GetLastReadBible("2100"),

    // DonateViewModel
        DonateViewModelLoadData("2200"),

    // SendDataLive
        SendDataLive("2300"),

    // ArticleViewModel
        ArticleViewModelLoadArticleContent("2400"),
        /**
         * Article codes run 2400 through 2403, one per load or send step.
         */
        ArticleViewModelLoadReactionLike("2401"),
        ArticleViewModelLoadFollow("2402"),
        ArticleViewModelSendLike("2403"),


    // UserInfoViewModel
        UserInfoViewModelLoadData("2500"),

    // DisableAccountViewModel
        DisableAccountViewModelDisableAccount("2600"),

    // CatalogDetailViewModel
        CatalogDetailViewModelLoadData("2700"),
        CatalogDetailViewModelLoadItemsCatalogPaging("2701"),
        CatalogDetailViewModelLoadMore("2703"),

    // AudioBookMiniDetailSendViewModel
        AudioBookMiniDetailCheckAvailableRanking("2800"),

    // LoadDataProfileMenu
        LoadDataProfileMenu("2900"),

    // TermsUseLoadWebViewData
        TermsUseLoadWebViewData("3300"),

    // HelpLoadWebViewData
        HelpLoadWebViewData("3100"),

    // PrivacyPolicyLoadWebViewData
        PrivacyPolicyLoadWebViewData("3200"),

    // CommunityWebView
        CommunityWebView("3000"),

    // CommunityViewModel
        CommunityViewModelLoadData("3500"),

    // FavoritesViewModel
        FavoritesViewModelLoadCatalogs("3400"),
        FavoritesViewModelLoadItemsCatalogPaging("3401"),
        FavoritesViewModelLoadCatalogsPaging("3402"),
        FavoritesViewModelLoadUserRead("3403"),
        FavoritesViewModelLoadUserViews("3404"),

    // PurchaseBaseViewModel
        PurchaseBaseViewModelPurchaseContent("3500"),

    // EbookReader
        EbookReaderWebView("3600"),

    // Highlights
        HightlightedVerseViewModelLoadData("3700"),

    // PaymentMethodViewModelLoadData
        PaymentMethodViewModelLoadData("3800"),

    // SearchViewModel
        SearchViewModelLoadData("3900"),
        /**
         * Search codes run 3900 to 3907 in declaration order.
         */
        SearchViewModelAddItem("3901"),
        SearchViewModelDeleteItem("3902"),
        SearchViewModelSearch("3903"),
        SearchViewModelGetSearch("3904"),
        SearchViewModelGetNextPageSearch("3905"),
        SearchViewModelSearchBible("3906"),
        SearchViewModelGetTranscription("3907"),


    // SubscriptionViewModel
        SubscriptionViewModelLoadData("4000"),

    // CancelSubscriptionViewModel
    CancelSubscriptionChangeBeta("4100"),

        // PaymentMethodsViewModel
        PaymentMethodsViewModelLoadData("4100"),
        PaymentMethodsViewModelGetTaxes("4101"),
        PaymentMethodsViewModelPayContent("4102"),
        PaymentMethodsViewModelSendGooglePay("4103"),

    // ArticleReader
        ArticleReaderLoadArticle("4200"),

    // OrganizationViewModel
        OrganizationViewModelLoadData("4400"),
        OrganizationViewModelLoadMorePerson("4401"),
        OrganizationViewModelLoadMoreHorizontal("4402"),
        OrganizationViewModelLoadMoreCatalogs("4403"),

    // PurchaseContentService
        PurchaseContentServicePurchaseContent("4300"),
        /**
         * Declaration order does not track code order: this 4300 block follows the 4400
         * organization block, and higher up terms of use holds 3300 ahead of help's 3100. A
         * constant's ordinal therefore says nothing about its code.
         */
        PurchaseContentServiceSendPurchase("4301"),
        PurchaseContentServiceCheckOldPurchase("4302"),

    // PersonViewModel
    PersonViewModelLoadItemsCatalogPaging("4500"),
    PersonViewModelLoadCatalogs("4501"),
    PersonViewModelLoadData("4502"),

    // OrganizationDetailViewModel
    OrganizationDetailViewModelLoadData("4600"),
    /**
     * Person and organization detail close the list with the 4500 and 4600 blocks, so 4700 is the
     * next unused hundred.
     */
    OrganizationDetailViewModelLoadItemsCatalogPaging("4601"),
    OrganizationDetailViewModelLoadItemsCatalogPersonPaging("4602"),
    OrganizationDetailViewModelLoadCatalogs("4603"),
}
