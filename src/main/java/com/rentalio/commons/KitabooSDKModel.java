package com.rentalio.commons;

import android.content.Context;

import com.rentalio.commons.Constants.SDKPreferences;
import com.rentalio.commons.Constants.ServiceUrlConstants;
import com.rentalio.customui.playerTheme.ThemeUserSettingVo;

/**
 * KitabooSDKModel works directly and indirectly between the different classes of all the SDK. You will use the methods in this class to become complete control over the SDK status.
 *
 *          <p>
 *          You can use following method of KitabooSDKModel to perform various SDK related task like setup model and data exchange between different layers, storing objects and internal use of application.
 */
public class KitabooSDKModel {

    private static KitabooSDKModel instance;
    private Context registeredApplicationContext;
    private String clientID = "";
    public static ThemeUserSettingVo themeUserSettingVo;
    private String userToken = "";
    private String authUserToken = "";
    private String baseHostURL;

    private SDKPreferences sdkPreferences;
    private long userID;
    private String roleName;
    private String appName = "";
    private String appVr = "";
    ;
    private String storagePath;

    /**
     * can't instantiate from outside ,
     */
    private KitabooSDKModel() {
    }

    /**
     * Method used to provide the instance object of the KitabooSDKModel class.
     *
     * @return instance object of the KitabooSDKModel class.
     */
    public static KitabooSDKModel getInstance() {
        // Lazy creation without synchronization; the first call from any thread creates the single
        // shared instance.
        if (instance == null) {
            instance = new KitabooSDKModel();
        }
        return instance;
    }

    /*
     * Rejects a null tag; no requests are cancelled here.
     *
     * @param tag with which the requests had been submitted.
     */
    public void cancelAll(Object tag) {
        // Only a null tag is rejected; any other tag returns without doing anything.
        if (tag == null) {
            throw new IllegalArgumentException("Cannot cancelAll with a null tag");
        }


    }

    public void initializeRequestQueue() {


    }

    public void cancelPendingRequests(Object tag) {


    }

    /**
     * Method used to get the client Id registered with the application.
     *
     * @return client Id for the application.
     */
    public String getClientID() {
        return clientID;
    }

    /**
     * Method used to set the client Id for the application.
     *
     * @param clientID is the application client Id.
     */
    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    /**
     * Method used to get the registered application context with the kitaboo SDK.
     *
     * @return instance of the application context provided by the user.
     */
    public Context getRegisteredApplicaionContext() {
        return registeredApplicationContext;
    }

    /**
     * Method used to register the application context with the kitaboo SDK.
     *
     * @param context of the application need to be regietsred with kitaboo SDK.
     */
    public void registerApplicationContext(Context context) {
        this.registeredApplicationContext = context;
        // Every preference read and write in this class goes through this object, so registration
        // has to happen before any token or user ID access.
        sdkPreferences = SDKPreferences.getInstance(context);

    }

    /**
     * Method used to get the application name registered with the kitaboo SDK.
     *
     * @return application name registered with the kitaboo SDK.
     */
    public String getAppName() {
        return appName;
    }

    /**
     * Method used to set the application name registered with the kitaboo SDK.
     *
     * @param appName registered with the kitaboo SDK.
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * Method used to get the application version registered with the kitaboo SDK.
     *
     * @return application version registered with the kitaboo SDK.
     */
    public String getAppVr() {
        return appVr;
    }

    /**
     * Method used to set the application  version registered with the kitaboo SDK.
     *
     * @param appVr registered with the kitaboo SDK.
     */
    public void setAppVr(String appVr) {
        this.appVr = appVr;
    }

    /**
     * Method used to get the theme object which defines the theme set by kitaboo SDK.
     *
     * @return theme used by the kitaboo SDK.
     */
    public ThemeUserSettingVo getThemeUserSettingVo() {
        // Returns the static field shared by all callers, which setThemeUserSettingVo replaces.
        return this.themeUserSettingVo;
    }

    /**
     * Method used to set the app current theme.
     *
     * @param themeUserSettingVo the theme to use
     */
    public static void setThemeUserSettingVo(ThemeUserSettingVo themeUserSettingVo) {

        KitabooSDKModel.themeUserSettingVo = themeUserSettingVo;
    }

    /**
     * Method used to get the user authentication token value.
     *
     * @return user authentication token
     */
    public String getUserToken() {
        // userToken starts as "", so an empty or null in-memory value falls back to the stored
        // preference.
        if (userToken == null || userToken.isEmpty()) {
            return sdkPreferences.getPreferences("prefs_user_token");
        }
        return userToken;
    }

    /**
     * Method used to set the user authentication token value.
     *
     * @param userToken user authentication token
     */
    public void setUserToken(String userToken) {
        this.userToken = userToken;
        // Persists the token as well, so sdkPreferences must exist; this throws a
        // NullPointerException until registerApplicationContext has run.
        sdkPreferences.savePreferences("prefs_user_token", userToken);

    }

    /**
     * Method used to get the authentication token value.
     *
     * @return authentication token
     */
    public String getAuthUserToken() {
        return authUserToken;
    }

    /**
     * Method used to set the authentication token value .
     *
     * @param authUserToken authentication token
     */
    public void setAuthUserToken(String authUserToken) {
        this.authUserToken = authUserToken;
    }

    /**
     * Method used to get the user id value .
     *
     * @return user id
     */
    public long getUserID() {
        try {
            // Zero means "not set in memory" and falls back to the stored value, so a real user ID
            // of 0 can't be told apart from a missing one.
            if (userID == 0) {
                // A missing or non-numeric stored value makes parseLong throw; the catch below
                // then returns 0, and a null sdkPreferences also ends in 0.
                return Long.parseLong(sdkPreferences.getPreferences("prefs_user_id"));

            }
            return userID;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Method used to set the user id value .
     *
     * @param userID user id
     */
    public void setUserID(long userID) {
        this.userID = userID;
        // Stored as decimal text so that getUserID can parse it back with Long.parseLong.
        sdkPreferences.savePreferences("prefs_user_id", String.valueOf(userID));
    }

    /**
     * Method used to set the base host url value .
     *
     * @param kitabooHostUrl host to use
     * @param clientID       client Id
     */
    public void setHostDetails(KitabooHostUrl kitabooHostUrl, String clientID) {
        // Any other host value, or null, leaves baseHostURL unchanged, but clientID is still
        // overwritten below.
        if (kitabooHostUrl == KitabooHostUrl.SDK_PROD_URL) {
            baseHostURL = ServiceUrlConstants.KITABOO_PRODUCTION_URL;
        } else if (kitabooHostUrl == KitabooHostUrl.SDK_QC_URL) {
            baseHostURL = ServiceUrlConstants.KITABOO_QC_URL;
        } else if (kitabooHostUrl == KitabooHostUrl.SDK_UNITQC_URL) {
            // The unit QC option resolves to the same URL as plain QC.
            baseHostURL = ServiceUrlConstants.KITABOO_QC_URL;
        }

        this.clientID = clientID;
    }

    /**
     * Method used to get the base host url value .
     *
     * @return host url
     */
    public String getBaseHostURL() {
        return baseHostURL;
    }

    /**
     * Method used to get the user role name .
     *
     * @return role name
     */
    public String getRoleName() {
        return roleName;
    }

    /**
     * Method used to set the user role name .
     *
     * @param roleName role name
     */
    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /**
     * Method used to get the storage path.
     *
     * @return storage path
     */
    public String getStoragePath() {
        return storagePath;
    }

    /**
     * Method used to set the storage path.
     *
     * @param storagePath storage path
     */
    public void setStoragePath(String storagePath) {
        this.storagePath = storagePath;
    }
}
