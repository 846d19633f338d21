package com.rentalio.commons.Constants;

/**
 * SDK-wide settings: where downloaded books live and the key under which stored passwords are
 * encrypted.
 */
public class Constants {

    /** Absolute folder that holds every downloaded book; KitabooSDK sets it at initialisation. */
    public static String ALLBOOKROOTPATH = "";

    public static final String RENTALIO_ENCRYPTION_KEY_FOR_DB = "RENTALIO_ENCRYPTION_KEY_FOR_DB";

    /**
     * This is the default folder name, and setRootFolder replaces it for every later getROOTFOLDER
     * call.
     */
    private static String ROOTFOLDER = "KitabooBooks";

    public static String getROOTFOLDER() {
        return ROOTFOLDER;
    }

    public static void setRootFolder(String rootFolder) {
        ROOTFOLDER = rootFolder;
    }

    /** Requests the SDK's service layer answers. */
    public enum SERVICETYPES {
        LOGINREQUEST, DOWNLOADREQUEST, MOBIL_SESSION_USER_LOGIN, FETCH_FURTHEST_PAGE_DATA, SAVE_FURTHEST_PAGE_DATA
    }
}
