/*
 * Maps each user-interaction constant to the event name string it carries in nameEvent. Constants
 * are grouped loosely by screen or feature, with short comments heading some groups. Most strings
 * follow a Title_Case_Event pattern, while tab and tool bar entries use lowercase bar_ strings.
 * The strings are not unique: three pairs of constants carry the same value, so anything keyed on
 * nameEvent treats each pair as one event. Declaration order sets each constant's ordinal, so
 * inserting an entry mid-list shifts the ordinal of every later one.
 */
package com.welmelia.enlace.shared.common.domain.utilities

/**
 * nameEvent is the only per-constant data; the Kotlin constant name, from name or valueOf, is a
 * separate identifier that often differs from it, so renaming a constant leaves the emitted string
 * unchanged while editing nameEvent changes it.
 */
enum class Events(val nameEvent: String) {
    LoginEvent("Login_Event"),
    OutServiceButtonEvent("Out_Service_Button_Event"),
    RegisterUserButtonEvent("Register_User_Button_Event"),
    RegisterUserPopupButtonEvent("Register_User_Popup_Button_Event"),
    LoadImageButtonEvent("Load_Image_Button_Event"),
    CheckTermsEvent("Check_Terms_Event"),
    UnCheckTermsEvent("UnCheck_Terms_Event"),
    /**
     * Shares "Support_Event" with ErrorPurchaseSupportEvent in the purchase error group, so the
     * string alone cannot tell a general support action from a purchase-error one.
     */
    SupportEvent("Support_Event"),

    SupportPopupEvent("Support_Popup_Event"),
    RegisterAcceptPopupButtonEventInLogin("Register_Accept_Popup_Button_Event_InLogin"),
    RegisterClosePopupButtonEventInLogin("Register_Close_Popup_Button_Event_InLogin"),
    SendRequestForgotPasswordEvent("Send_Request_Forgot_Password_Event"),
    RegisterAcceptPopupButtonEvent("Register_Accept_Popup_Button_Event"),
    RegisterClosePopupButtonEvent("Register_Close_Popup_Button_Event"),
    FaqEvent("Faq_Event"),
    ConnectionInternetEvent("Connection_Internet_Event"),
    PlanExpandEvent("Plan_Expand_Event"),
    /**
     * The string says Purchased while the constant says Acquired, so search by the string value
     * when tracing this event.
     */
    PlanAcquiredEvent("Plan_Purchased_Event"),
    UpdateAppEvent("Update_App_Event"),
    /**
     * Carries "Content_Detail_Event", the same string as ContentDetailEvent further down, so both
     * constants produce identical names.
     */
    ContentHomeEvent("Content_Detail_Event"),
    PlayerEvent("Player_Event"),
    PlayerCastEvent("Player_Cast_Event"),
    PlayerCastCloseEvent("Player_Cast_Close_Event"),
    PlayerCastEndEvent("Player_Cast_End_Event"),
    PlayerCastRetrySearchEvent("Player_Cast_Retry_Search_Event"),
    PlayerSubtitlesEvent("Player_Subtitles_Event"),
    PlayerResourcesEvent("Player_Resources_Event"),
    /**
     * The constant names speak of a petition and a prayer modal, but both strings use the Pray_
     * prefix.
     */
    SendPetitionEvent("Pray_Request_Event"),
    ClosePrayerModalEvent("Pray_Close_Event"),
    OrganizationProgramEvent("Organization_Program_Event"),
    /**
     * Carries the same string as ClickHostProgramEvent below; either constant yields
     * "Host_Program_Event".
     */
    HostProgramEvent("Host_Program_Event"),
    GoContentVideoEvent("Go_Content_video_Event"),
    /**
     * The mini-detail constants emit Social_Action_ strings; MiniDetail appears only in the Kotlin
     * names, e.g. LikeMiniDetailEvent emits "Social_Action_Like_Event".
     */
    FollowMiniDetailEvent("Social_Action_Follow_Event"),
    UnFollowMiniDetailEvent("Social_Action_Unfollow_Event"),
    SocialActionSharedEvent("Social_Action_Shared_Event"),
    DeleteMiniDetailEvent("Social_Action_Delete_Event"),
    ContactMiniDetailEvent("Social_Action_Contact_Event"),
    LikeMiniDetailEvent("Social_Action_Like_Event"),
    DisLikeMiniDetailEvent("Social_Action_Dislike_Event"),
    /**
     * Click constants drop the Click prefix in their strings, e.g. ClickAuthorBookEvent emits
     * "Author_Book_Event".
     */
    ClickHostVideoEvent("Host_Video_Event"),
    ClickGuestVideoEvent("Guest_Video_Event"),
    ClickPersonPodcastEvent("Person_Podcast_Event"),
    ClickOrganizationPodcastEvent("Organization_Podcast_Event"),
    ClickHostProgramEvent("Host_Program_Event"),
    ClickAuthorBookEvent("Author_Book_Event"),
    ClickAuthorAudioBookEvent("Author_AudioBook_Event"),
    SeasonProgramEvent("Season_Program_Event"),
    ClickPurchaseContentEvent("Purchase_Content_Event"),
    ClickRentalContentEvent("Rental_Content_Event"),
    /**
     * These two strings omit the _Event suffix that most entries carry.
     */
    NavigationApprovedPurchase("Navigation_Approved_Purchase"),
    NavigationCancelPurchase("Navigation_Cancel_Purchase"),
    ClickNextVideoPopUp("Next_Video_Event"),
    LikeProgramEvent("Like_Program_Event"),
    /**
     * The podcast player strings insert _Item_, e.g. PlayButtonPlayerPodcast emits
     * "Play_Button_Player_Item_Podcast_Event".
     */
    PlayButtonPlayerPodcast("Play_Button_Player_Item_Podcast_Event"),
    PauseButtonPlayerPodcast("Pause_Button_Player_Item_Podcast_Event"),
    NextItemPodcastPlayer("Next_Item_Podcast_Event"),
    PreviousItemPodcast("Previous_Item_Podcast_Event"),
    GoForward10Podcast("Go_Forward_10_Item_Podcast_Event"),
    GoBackward10Podcast("Go_Backward_10_Item_Podcast_Event"),
    FailRating("Fail_Rating_Event"),
    Rating("Rating_Event"),
    /**
     * Tab bar entries use lowercase bottom_bar_ strings with no _Event suffix; SearchTabBar and
     * CommunityTabBar further down follow the same pattern.
     */
    HomeTabBar("bottom_bar_home"),
    BibleTabBar("bottom_bar_bible"),
    LiveTabBar("bottom_bar_live"),
    DonateTabBar("bottom_bar_donaction"),
    ProfileTabBar("bottom_bar_profile"),
    /**
     * Distinct from SearchSearchEvent, which emits "SearchSearch_Search_Event"; the two strings
     * are not interchangeable.
     */
    SearchEvent("Search_Event"),
    SkipWizardEvent("Skip_Wizard_Event"),
    NextWizardEvent("Next_Wizard_Event"),
    StartWizardEvent("Start_Wizard_Event"),
    OpenEbookReader("Open_Ebook_Reader_Event"),
    OpenDigitalMissionary("Open_Digital_Missionary_Event"),
    SearchContentEvent("Search_Content_Event"),
    SearchElementEvent("Search_Element_Event"),
    ChannelChanged("Channel_Changed_Event"),
    FirstEnter("First_Enter_Live_Channel_Event"),
    DonateButtonLive("Donate_Button_Live"),
    /**
     * Same string as ContentHomeEvent above.
     */
    ContentDetailEvent("Content_Detail_Event"),
    UnexpectedErrorButtonEvent("Error_Button_Event"),
    SearchTabBar("bottom_bar_search"),
    HeroButtonEvent("Hero_Button_Event"),
    CleanSearch("Clean_Search_Event"),
    MoreInfoProgramEvent("More_Info_Program_Even"),
    LessInfoProgramEvent("Less_Info_Program_Event"),
    /**
     * This string has no _Event suffix.
     */
    ClipLoginWebView("Show_Clip_Login"),
    TitleCatalogEvent("Title_Catalog_Event"),
    /**
     * Emits "Play_Item_Podcast_Event", close to but different from the
     * "Play_Button_Player_Item_Podcast_Event" string of PlayButtonPlayerPodcast.
     */
    PlayEpisodePodcastEvent("Play_Item_Podcast_Event"),
    LogoutEvent("Logout_Event"),

    // user settings events
    DisableAccountEvent("Disable_Account_Event"),
    OpenListResourcesEvent("Open_List_Resources_Event"),
    OpenContentResourceEvent("Open_Content_Resource_Event"),
    /**
     * The access-code entries split into three user actions (open, cancel, send) and three
     * outcomes (success, invalid, expired), each with its own string.
     */
    OpenAcquireByAccessCode("Open_Acquire_By_AccessCode_Event"),
    CancelAcquireByAccessCode("Cancel_Acquire_By_AccessCode_Event"),
    SendAcquireByAccessCode("Send_Acquire_By_AccessCode_Event"),
    AcquireByAccessCodeSuccess("Acquire_By_AccessCode_Success_Event"),
    AcquireByAccessCodeInvalid("Acquire_By_AccessCode_Invalid_Event"),
    AcquireByAccessCodeExpired("Acquire_By_AccessCode_Expired_Event"),
    /**
     * Every menu entry from here through PaymentMethodsMenuEvent ends in _Menu_Event.
     */
    UserDataMenuEvent("User_Data_Menu_Event"),
    NotificationsMenuEvent("Notifications_Menu_Event"),
    FavoritesMenuEvent("Favorites_Menu_Event"),
    FollowedMenuEvent("Followed_Menu_Event"),
    MyContentMenuEvent("My_Content_Menu_Event"),
    TermsUseMenuEvent("Terms_Use_Menu_Event"),
    PrivacyPolicyMenuEvent("Privacy_Policy_Menu_Event"),
    HelpMenuEvent("Help_Menu_Event"),
    HighlightedVersesMenuEvent("Highlighted_Verses_Menu_Event"),
    MyAdMenuEvent("My_Ad_Menu_Event"),
    SubscriptionMenuEvent("Subscription_Menu_Event"),
    TransactionsMenuEvent("Transactions_Menu_Event"),
    PaymentMethodsMenuEvent("Payment_Methods_Menu_Event"),

    // Marketing Events
    MarketingEvent("Marketing_Event"),

    /**
     * Placed apart from the other tab bar entries, but it uses the same bottom_bar_ string form.
     */
    CommunityTabBar("bottom_bar_community"),

    /**
     * Uses a tool_bar_ prefix rather than bottom_bar_.
     */
    DonateToolBar("tool_bar_donate"),

    /**
     * This string has no _Event suffix.
     */
    MiniDetailFromProgram("Open_Mini_Detail_From_Program"),

    /**
     * The constant says Player but the string says Video: "Video_Transcriptions_Event".
     */
    PlayerTranscriptionsEvent("Video_Transcriptions_Event"),

    SearchTranscriptionsEvent("Search_Transcriptions_Event"),

    SearchScreenOpenTranscriptionsEvent("Search_Screen_Open_Transcriptions_Event"),

    DeeplinkEvent("Deeplink_Event"),

    /**
     * EditMyAd emits an Edit_ string while the other ad entries use an Open_ prefix;
     * OpenCommunityMyAd emits "Open_Community_Event" without My_Ad.
     */
    EditMyAd("Edit_My_Ad_Event"),
    EmailMyAd("Open_Mail_Ad_Event"),
    PhoneMyAd("Open_PHone_My_Ad_Event"),
    WhatsappMyAd("Open_Whatsapp_My_Ad_Event"),
    WebMyAd("Open_Web_My_Ad_Event"),
    AddressMyAd("Open_Address_My_Ad_Event"),
    ShareMyAd("Open_Share_My_Ad_Event"),
    FacebookMyAd("Open_Facebook_My_Ad_Event"),
    YoutubeMyAd("Open_Youtube_My_Ad_Event"),
    TwitterMyAd("Open_Twitter_My_Ad_Event"),
    InstagramMyAd("Open_Instagram_My_Ad_Event"),
    CreateMyAd("Open_Create_My_Ad_Event"),
    OpenCommunityMyAd("Open_Community_Event"),

    // MissionaryClip events
    MissionaryClipSubscribeEvent("MissionaryClip_Subscribe_Event"),

    // HighLightedVerseEvent
    HighLightedVerseShareEvent("HighLightedVerse_Share_Event"),
    HighLightedVerseOpenEvent("HighLightedVerse_Open_Event"),
    HighLightedVerseGoToBibleEvent("HighLightedVerse_OpenBible_Event"),

    // SearchSearchEvent
    SearchSearchEvent("SearchSearch_Search_Event"),
    /**
     * Entries in this group share the SearchSearch_ prefix, unlike the older Search_ strings
     * above.
     */
    SearchClearEvent("SearchSearch_Clear_Event"),
    SearchCancelEvent("SearchSearch_Cancel_Event"),
    SearchFormatEvent("SearchSearch_Format_Event"),
    SearchFilterEvent("SearchSearch_Filter_Event"),
    SearchDeleteEvent("SearchSearch_Delete_Event"),

    /**
     * These two use the single Search_ prefix, not SearchSearch_.
     */
    SearchOpenContentEvent("Search_OpenContent_Event"),
    SearchOpenFilterWebView("Search_OpenFilterWebView_Event"),

    // Search_OpenTranscriptions_Event
    SearchOpenTranscriptions("Search_OpenTranscriptions_Event"),
    // Search_TranscriptionOpenPlayer_Event
    SearchTranscriptionOpenPlayer("Search_TranscriptionOpenPlayer_Event"),

    // Subscription events
    SubscriptionSwitchEvent("Subscription_SwitchPlan_Event"),
    /**
     * The subscription strings all start with Subscription_, matching the constant names.
     */
    SubscriptionCancelEvent("Subscription_CancelPlan_Event"),
    SubscriptionSubscribeEvent("Subscription_Subscribe_Event"),
    SubscriptionChangeMonthlyEvent("Subscription_ChangeMonthly_Event"),
    SubscriptionChangeAnnualEvent("Subscription_ChangeAnnual_Event"),

    // Cancel Subscription Events
    CancelSubscriptionCancellationEvent("Cancel_Subscription_Cancellation_Event"),
    /**
     * The cancel-subscription strings mirror their constant names word for word.
     */
    CancelSubscriptionContinueEvent("Cancel_Subscription_Continue_Event"),
    CancelSubscriptionCancellationReasonEvent("Cancel_Subscription_Cancellation_Reason_Event"),
    CancelSubscriptionContinueReasonEvent("Cancel_Subscription_Continue_Reason_Event"),
    CancelSubscriptionSuccessAcceptEvent("Cancel_Subscription_Success_Accept_Event"),
    CancelSubscriptionSuccessConfigurationEvent("Cancel_Subscription_Success_Configuration_Event"),

    ArticleReaderFontSizeEvent("Article_Reader_FontSize_Event"),

    // Payment methods events
    PaymentMethodsSelectMethodEvent("Select_Method_Event"),
    /**
     * The payment-method strings carry no Payment prefix, so they cannot be grouped by prefix the
     * way the menu and subscription strings can.
     */
    PaymentMethodsAddNewMethodEvent("Add_New_Method_Event"),

    // ErrorPurchaseEvents
    ErrorPurchaseSupportEvent("Support_Event"),

    // SuccessPurchaseEvents
    SuccessPurchaseOpenContentEvent("Open_Content_Event"),
    /**
     * The success-purchase strings carry no Purchase prefix, e.g. "Go_To_My_Content_Event".
     */
    SuccessPurchaseNoOpenContentEvent("No_Open_Content_Event"),
    SuccessPurchaseGoToMyContentEvent("Go_To_My_Content_Event"),

    // Open Contact Events
    OrganizationDetailOpenContact("OrganizationDetail_Open_Contact"),
    /**
     * The contact-opening strings have no _Event suffix.
     */
    PersonDetailOpenContact("PersonDetail_Open_Contact"),

    // Contact Methods Events
    ContactDetailOpenPhone("ContactDetail_Open_Phone"),
    /**
     * The ContactDetail_Open_ strings likewise have no _Event suffix.
     */
    ContactDetailOpenMail("ContactDetail_Open_Mail"),
    ContactDetailOpenLocation("ContactDetail_Open_Location"),
    ContactDetailOpenFacebook("ContactDetail_Open_Facebook"),
    ContactDetailOpenInstagram("ContactDetail_Open_Instagram"),
    ContactDetailOpenTwitter("ContactDetail_Open_Twitter"),
    /**
     * This is the last constant, with no trailing comma, so appending another entry needs a comma
     * added here.
     */
    ContactDetailOpenWeb("ContactDetail_Open_Web")
}
