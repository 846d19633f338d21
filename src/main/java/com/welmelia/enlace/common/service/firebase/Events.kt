package com.welmelia.enlace.common.service.firebase

/**
 * Each constant carries the name sent to analytics. Several constants share one name, so their
 * events land under the same label and cannot be told apart downstream.
 */
enum class Events(val nameEvent: String) {
    //Etiqueta para loguear que ingreso alguno servicio
    LoginEvent("Login_Event"),
    // Etiquta para clic en el boton de salir del servicio
    OutServiceButtonEvent("Out_Service_Button_Event"),
    //Etiqueta para loguin que indica que presiono el boton de registar usuario
    RegisterUserButtonEvent("Register_User_Button_Event"),
    //Etiqueta para loguin que indica que presiono el boton de registar usuario en el popup
    RegisterUserPopupButtonEvent("Register_User_Popup_Button_Event"),
    //Etiqueta para loguin que indica que presiono el boton para cargar imagenes
    LoadImageButtonEvent("Load_Image_Button_Event"),
    //Indica que el usuario activo el check de aceptacion dle tyc
    CheckTermsEvent("Check_Terms_Event"),
    //Indica que el usuario desactivo el check de aceptacion dle tyc
    UnCheckTermsEvent("UnCheck_Terms_Event"),
    SupportEvent("Support_Event"),
    SupportPopupEvent("Support_Popup_Event"),


    RegisterAcceptPopupButtonEventInLogin("Register_Accept_Popup_Button_Event_InLogin"),
    RegisterClosePopupButtonEventInLogin("Register_Close_Popup_Button_Event_InLogin"),
    SendRequestForgotPasswordEvent("Send_Request_Forgot_Password_Event"),
    RegisterAcceptPopupButtonEvent("Register_Accept_Popup_Button_Event"),
    RegisterClosePopupButtonEvent("Register_Close_Popup_Button_Event"),
    //Etiqueta para clic en el boton Faq
    FaqEvent("Faq_Event"),
    ConnectionInternetEvent("Connection_Internet_Event"),
    PlanExpandEvent("Plan_Expand_Event"),
    /**
     * The constant says "Acquired" but the logged name says "Purchased"; reports are keyed on the
     * string, so keep it when renaming the constant.
     */
    PlanAcquiredEvent("Plan_Purchased_Event"),
    UpdateAppEvent("Update_App_Event"),
    /**
     * Sends "Content_Detail_Event", the same name as ContentDetailEvent at the end of the enum;
     * renaming either splits or merges existing reports.
     */
    ContentHomeEvent("Content_Detail_Event"),
    PlayerEvent("Player_Event"),
    PlayerQualityEvent("Player_Quality_Event"),
    PlayerSubtitlesEvent("Player_Subtitles_Event"),
    //Envio de la peticion de oracion
    SendPetitionEvent("Pray_Request_Event"),
    //Cierre del modal de peticion de oración
    ClosePrayerModalEvent("Pray_Close_Event"),
    OrganizationProgramEvent("Organization_Program_Event"),
    HostProgramEvent("Host_Program_Event"),
    GoContentVideoEvent("Go_Content_video_Event"),
    //Evento de follow en contenido
    FollowMiniDetailEvent("Social_Action_Follow_Event"),
    UnFollowMiniDetailEvent("Social_Action_Unfollow_Event"),
    SharedMiniDetailEvent("Social_Action_Shared_Event"),
    DeleteMiniDetailEvent("Social_Action_Delete_Event"),
    //Evento del like o unlike
    LikeMiniDetailEvent("Social_Action_Like_Event"),
    DisLikeMiniDetailEvent("Social_Action_Dislike_Event"),
    ClickHostVideoEvent("Host_Video_Event"),
    ClickGuestVideoEvent("Guest_Video_Event"),
    ClickPersonPodcastEvent("Person_Podcast_Event"),
    /**
     * Same logged name as HostProgramEvent above, so both clicks are counted together.
     */
    ClickHostProgramEvent("Host_Program_Event"),
    ClickAuthorBookEvent("Author_Book_Event"),
    ClickAuthorAudioBookEvent("Author_AudioBook_Event"),

    SeasonProgramEvent("Season_Program_Event"),

    //Registro de click en compra o alquiler de un contenido
    ClickPurchaseContentEvent("Purchase_Content_Event"),
    ClickRentalContentEvent("Rental_Content_Event"),
    NavigationApprovedPurchase("Navigation_Approved_Purchase"),
    NavigationCancelPurchase("Navigation_Cancel_Purchase"),
    //Registro del PopUp de siguiente video
    ClickNextVideoPopUp("Next_Video_Event"),


    //Like de los programas de detalle programa
    LikeProgramEvent("Like_Program_Event"),

    //Lista de reproduccion del podcast
    PlayButtonPlayerPodcast("Play_Button_Player_Item_Podcast_Event"),
    PauseButtonPlayerPodcast("Pause_Button_Player_Item_Podcast_Event"),
    NextItemPodcastPlayer("Next_Item_Podcast_Event"),
    PreviousItemPodcast("Previous_Item_Podcast_Event"),
    /**
     * The 10 in the name is part of the logged string; changing the skip length does not change
     * what is reported.
     */
    GoForward10Podcast("Go_Forward_10_Item_Podcast_Event"),
    GoBackward10Podcast("Go_Backward_10_Item_Podcast_Event"),

    FailRating("Fail_Rating_Event"),
    Rating("Rating_Event"),

    //Clicks en las pestañas del bottombar
    HomeTabBar("bottom_bar_home"),
    BibleTabBar("bottom_bar_bible"),
    LiveTabBar("bottom_bar_live"),
    DonateTabBar("bottom_bar_donaction"),
    ProfileTabBar("bottom_bar_profile"),

    //Eventos del wizard
    SearchEvent("Search_Event"),
    SkipWizardEvent("Skip_Wizard_Event"),
    NextWizardEvent("Next_Wizard_Event"),
    StartWizardEvent("Start_Wizard_Event"),
    OpenEbookReader("Open_Ebook_Reader_Event"),

    OpenDigitalMissionary("Open_Digital_Missionary_Event"),

    //Eventos de buscar
    SearchContentEvent("Search_Content_Event"),
    SearchElementEvent("Search_Element_Event"),

    ChannelChanged("Channel_Changed_Event"),
    FirstEnter("First_Enter_Live_Channel_Event"),
    DonateButtonLive("Donate_Button_Live"),
    /**
     * Last constant, so it ends without a comma; add one before appending more.
     */
    ContentDetailEvent("Content_Detail_Event")
}
