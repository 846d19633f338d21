package com.welmelia.enlace.common.service.firebase

/**
 * Codes are grouped by hundreds per screen or view model, but they are not unique, so a code alone
 * may not identify its source.
 */
enum class IdError(val idError: String) {
    //Errores de la vista del register users
    RegisterUserViewModelRegisterUser("101"),
    RegisterUserViewModelLoadCountries("102"),
    RegisterUserViewModelStartMigration("103"),
    RegisterUserViewModelForgotPassword("104"),
    RegisterUserViewModelRegisterUserResponse("105"),

    //Errores del loginViewModel
    LoginViewModelValidateMigrate("201"),
    LoginViewModelExecuteLogin("202"),
    LoginViewModelStartUserMigration("203"),

    //Errores de la vista launch
    LaunchViewModelLoadData("301"),
    LaunchViewModelCheckVersionApp("302"),
    LaunchViewModelGetUser("303"),

    //Errores de la vista change password
    ChangePasswordViewModelValidateToken("401"),
    ChangePasswordViewModelSendChangePassword("402"),

    //Errores del viewModel StartForgotPassword
    StartForgotPasswordViewModelValidateMigrate("501"),

    //Errores de la vista plan detail
    PlanViewModelLoadData("701"),

    //Payment viewModel
    PaymentViewModelValidateCountry("601"),
    PaymentViewModelGetCanton("602"),
    PaymentViewModelGetDistrict("603"),
    PaymentViewModelGetStates("604"),
    PaymentViewModelValidateDate("605"),
    PaymentViewModelValidateFields("606"),
    PaymentViewModelSendForm("607"),
    PaymentViewModelLoadCountries("608"),


    //Errores de la VIEWMODEL HOME
    HomeViewModelLoadData("701"),
    HomeViewModelLoadHero("801"),
    HomeViewModelLoadCatalogs("802"),
    HomeViewModelCheckVersionApp("803"),
    HomeViewModelLoadUserViews("804"),
    HomeViewModelLoadCatalogsPaging("805"),
    HomeViewModelLoadItemsCatalogPaging("806"),
    HomeViewModelLoadUserRead("807"),

    //Errores de la VIEWMODEL LIVE
    LiveViewModelLoadData("901"),

    //Errores de la vista VIDEO PLAYER
    VideoPlayerLoadInformation("1001"),
    VideoPlayerLoadNextVideo("1002"),
    VideoPlayerErrorJWPlayer("1003"),

    //Errores de la vista vide mini detail
    VideoMiniDetailLoadData("1004"),

    //Error de la vista program detail
    ProgramDetailLoadData("1101"),
    ProgramDetailLoadSeason("1102"),
    ProgramLoadCatalogsPaging("1103"),

    //Error de la vista AudiobookMiniDetail
    AudioBookMiniDetailLoadData("1201"),
    AudioBookMiniDetailLoadAudiobook("1202"),
    AudioBookMiniDetailGetInfoDownloadKitaboo("1203"),
    AudioBookMiniDetailGetInfoKitaboo("1204"),
    AudioBookMiniDetailLoadKitabooView("1205"),

    //Error de la vista ebookMiniDetail
    EbookMiniDetailLoadData("1301"),
    EbookMiniDetailCheckAvailableRanking("1302"),
    EbookMiniDetailShowBook("1303"),
    EbookMiniDetailLoadDataKitaboo("1304"),
    EbookMiniDetailLoadKitabooView("1305"),
    //ebookFollow
    EbookMiniDetailcheckFollowedContent("1306"),

    //Error del viewModel content Actions
    OpenDetail("1401"),
    FollowLoadData("1402"),
    LikeLoadData("1403"),
    SendRequest("1404"),
    LoadFollowFromList("1405"),
    CheckFollowList("1406"),

    //Errores del viewModel podcast
    PodcastViewModelLoadData("1500"),
    PodcastViewModelSendHeard("1501"),
    //Errores del viewModel RatingStar
    RatingStarViewModelSendRating("1600"),
    RatingStarViewModelUpdateRating("1601"),
    RefreshToken("1701"),
    //Error en el ingreso de la vista Wizard
    WizardLoadData("1801"),
    //Error al guardar un ebook
    FileManagerDownloadEbook("1801"),
    //Error al guardar un audiobook
    FileManagerDownloadAudiobook("1802"),
    GetUserDigitalMissionaryViewModel("1900"),
    GetBookViews("2000"),
    GetLastReadBible("2100"),
    DonateViewModelLoadData("2200"),
    /**
     * Last constant, so it ends without a comma; add one before appending more.
     */
    SendDataLive("2300")
}
