package com.rentalio.commons;

import android.app.Application;

import com.rentalio.commons.Constants.Constants;
import com.rentalio.commons.logReporter.ILogger;
import com.rentalio.commons.logReporter.LogReporter;
import com.rentalio.customui.playerTheme.ThemeParser;
import com.rentalio.customui.playerTheme.ThemeUserSettingVo;
import com.rentalio.epubreader.Utility.ReaderUtility;
import com.rentalio.kitabooreader.PlayerActivity;
import com.rentalio.service.serviceconstant.ServiceConstant;

import java.io.File;

/**
 * KitabooSDK gives instructions for using the KitabooSDK in Applications.
 * <p>
 * It also includes a list of some methods useful for quickly using the Kitaboo reader integration.
 *</p>
 */
public class KitabooSDK {

    static Application context;

    static String mclientID;
    static PlayerActivity.KitabooReaderCallbacks mReaderCaller;
    static String themefilepath;

    static ThemeParser themeParser;

    static ThemeUserSettingVo themeUserSettingVo;


    private static void configureModel(Application context, String clientID) {
        KitabooSDKModel logger = KitabooSDKModel.getInstance();
        logger.registerApplicationContext(context);
        logger.setClientID(clientID);
        // Reads the static themeUserSettingVo, which stays null until setTheme has parsed a theme
        // file.
        KitabooSDKModel.setThemeUserSettingVo(themeUserSettingVo);
        logger.initializeRequestQueue();
        try {

            // Any exception from reader setup is printed and swallowed, so configuration still
            // counts as finished even if this step fails.
            ReaderUtility.initialize();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logDebug(String nsg) {


    }


    private static String createProjectRootFolder() {

        // The folder is created under the app's external files directory and the same path string
        // is built again for the return value; the result of mkdirs is not checked.
        File projectRootFolder = new File(context.getExternalFilesDir("") + "/" + Constants.getROOTFOLDER());
        if (!projectRootFolder.exists()) {
            projectRootFolder.mkdirs();
        }
        String projectpath = context.getExternalFilesDir("") + "/" +
                Constants.getROOTFOLDER();
        return projectpath;
    }

    /**
     * Method used to initialize the Kitaboo SDK with application context.
     *
     */
    public static void initializeSDK(Application application, String clientID) {

        if (application == null)
            throw new IllegalArgumentException("Context can not be null");

        themeParser = new ThemeParser();

        context = application;
        mclientID = clientID;

        // configureModel runs here whether or not clientID is null (the app passes null);
        // setTheme runs it again with the stored ID.
        configureModel(context, clientID);


        // Runs on every initializeSDK call, so the root folder name must be set through
        // setRootFolder before initialization for it to take effect.
        String path = createProjectRootFolder();
        setProjectBookPath(path);


    }

    public static void logEnable(boolean enable, ILogger.ELogLevel logLevel)
    {
        // Logging is always switched on here; the enable argument is ignored and only logLevel is
        // applied.
        LogReporter.getInstance().enableLog(true);
        LogReporter.getInstance().setLogLevel(logLevel);

    }






    public static void logEnable(boolean enable) {
        LogReporter.getInstance().enableLog(enable);


    }

    /**
     * Method used to set the application name and version.
     *
     * @param appName the {@value} parameter define the application name
     * @param appVr   the {@value} define the application version
     */
     public static void setApplicationDetails(String appName, String appVr) {
        KitabooSDKModel logger = KitabooSDKModel.getInstance();
        logger.setAppName(appName);
        logger.setAppVr(appVr);
    }

    /**
     * Method used to set the project root folder for Kitaboo Player to use while storing or finding Kitaboo books.
     *
     * @param path the {@value} parameter define for Kitaboo player to use it to find or store Kitaboo books.
     */
    public static void setProjectBookPath(String path) {
        // Writes a global static shared by the whole SDK; initializeSDK overwrites it with the
        // default root folder path.
        Constants.ALLBOOKROOTPATH = path;
    }

    /**
     * Method used to set theme
     *
     * @param filepath is path of the theme file
     */
    public static void setTheme(String filepath) {
        themefilepath = filepath;
        // themeParser is created in initializeSDK, so calling setTheme before initializeSDK throws
        // a NullPointerException; context is also read here.
        themeUserSettingVo = themeParser.setDefaultThemeColor(context, filepath);


        // Reconfigures the model with the theme just parsed, so the model's static theme matches
        // the one returned by getThemeUserSettingVo.
        configureModel(context, mclientID);
    }


    /**
     * Method used to set the Kitaboo reader callbacks.
     *
     * @param callback callbacks used by the Kitaboo reader.
     *
     */
    public static void setReaderCaller(PlayerActivity.KitabooReaderCallbacks callback) {
        mReaderCaller = callback;
    }


    public static PlayerActivity.KitabooReaderCallbacks getReaderCaller() {
        return mReaderCaller;
    }


    public static void setRootFolder(String rootFolder) {
        Constants.setRootFolder(rootFolder);
    }


    public static ThemeUserSettingVo getThemeUserSettingVo() {
        return themeUserSettingVo;
    }

    /**
     * Set Server URL
     *
     * @param url root URL of the service server
     */
    public static void setServiceUrl(String url) {
        ServiceConstant.SERVICE_SERVER_ROOT = url;
    }

}
