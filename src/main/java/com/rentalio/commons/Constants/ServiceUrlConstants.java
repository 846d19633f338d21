package com.rentalio.commons.Constants;

/**
 * Holds request keys, base URLs and path templates. Templates take positional arguments for
 * String.format and have no leading slash, because each base URL already ends in one.
 */
public class ServiceUrlConstants {

	public static String CONTENT_TYPE_APPLICATION_JSON = "application/json";
	public static String CONTENT_TYPE_APPLICATION_X = "application/x-www-form-urlencoded";
	public static String HEADER_MODE = "mode";
	public static String RESPONSE_CODE = "responseCode";
	public static String RESPONSE_MSG = "responseMsg";
	public static String INVALID_FIELDS = "invalidFields";
	public static String PARAM_APP_VERSION = "app-version";
	
	/**
	 * Production uses HTTPS, while the QC host uses plain HTTP on port 8280. Both share the
	 * "DistributionServices/" root, so one template works with either.
	 */
	public static String KITABOO_PRODUCTION_URL = "https://cloud.distribution.example/DistributionServices/";
	public static String KITABOO_QC_URL = "http://qc.distribution.example:8280/DistributionServices/";
	
	/**
	 * These strings are sent as written, so "usertoken" and "userToken" are distinct keys despite
	 * differing only in case. Do not merge them.
	 */
	public static String VAL_USERTOKEN = "usertoken";
	public static String VAL_AUTHTOKEN = "authtoken";
	public static String VAL_USER_TOKEN = "userToken";
	public static String VAL_ACCESS_CODE = "accessCode";
	public static String VAL_EMAIL = "email";
	public static String VAL_EMAIL_ID = "emailId";
	public static String VAL_FIRSTNAME = "firstName";
	public static String VAL_LASTNAME = "lastName";
	public static String VAL_USER_NAME = "userName";
	public static String VAL_PASSWORD = "password";
	/**
	 * Capitalised to match the "Role=" query key in REGISTER_USER.
	 */
	public static String VAL_ROLE = "Role";
	public static String VAL_DEVICE_ID = "deviceID";
	public static String VAL_NEW_PASSWORD = "newPassword";
    public static String VAL_COVERPHOTO_URL = "coverPhotoData";
	public static String VAL_PROFILEPIC_DATA = "profilePicData";
	
	public static int USER_TOKEN_EXPIRED = 103; 
	
	/**
	 * Separates parts joined into one error string. No joined part may contain "#@#", or splitting
	 * yields extra pieces.
	 */
	public static String VOLLEY_ERROR_DELIMITER="#@#";

	/* Service Constants */
	
	/**  Validate Token START  **/
	public static final String KITABOO_REFRESH_USERTOKEN = "services/api/reader/user/%1$s/ANDROID/validateUserToken?usertoken=%2$s";
	/**  Validate Token END  **/
		
	/**  Media List START  **/	
	public static final String GET_MEDIA_LIST = "services/api/reader/distribution/%1$s/ANDROID/fetchBookListForDocketZoom";
	/**
	 * Argument order matters: String.format(GET_MEDIA_REFRESH_LIST, "a", "b") gives
	 * ".../distribution/a/ANDROID/refreshBookList?clientID=b".
	 */
	public static final String GET_MEDIA_REFRESH_LIST = "services/api/reader/distribution/%1$s/ANDROID/refreshBookList?clientID=%2$s";
	public static final String MEDIA_DOWNLOAD_URL = "services/api/reader/distribution/%1$s/%2$s/%3$s/downloadBook?state=offline";
	/**  Media List END  **/	
	
	/** Media Class Info START **/
	public static final String GET_MEDIA_CLASS_LIST = "services/api/reader/distribution/%1$s/ANDROID/%2$s/fetchBookClassInfo";
	/** Media Class Info END **/
	
	/**  Access Code START  **/		
	public static final String VALIDATE_ACCESS_CODE = "services/api/reader/license/%1$s/ANDROID/validateAccessCode?t=%2$s";
	/**  Access Code END  **/
	
	/**  Authentication START  **/	
	public static final String AUTHENTICATE_USER = "services/api/reader/user/%1$s/ANDROID/authenticateUser";
	/**
	 * Same path as AUTHENTICATE_USER, with clientID added as a query value. The first argument
	 * fills the path in both.
	 */
	public static final String AUTHENTICATE_USER_WITH_CLIENTID = "services/api/reader/user/%1$s/ANDROID/authenticateUser?clientID=%2$s";
	/**  Authentication END  **/	
		
		
	/**  DeviceConsume START  **/
	public static final String DEVICE_CONSUMED_SERVICE = "services/api/reader/license/%1$s/ANDROID/%2$s/markDeviceConsumed";
	/**  DeviceConsume END  **/
	
	
	/** Register User START **/
	public static final String REGISTER_USER = "ext/api/RegisterUser?userName=%1$s&lastName=%2$s&firstName=%3$s&password=%4$s&email=%5$s&Role=%6$s&authtoken=%7$s";
	/** Register User END **/
	
	/** Register with AccessCode START **/
	public static final String REGISTER_USER_WITH_ACCESSCODE = "services/api/docketZoom/registerUserWithAccessCode?clientID=%1$s";
	/** Register with AccessCode END **/
	
	/**  Change Password START  **/	
	public static final String CHANGE_PASSWORD = "services/api/reader/user/%1$s/ANDROID/changePassword";
	/**  Change Password END  **/
	
	/**  Reset Password START  **/
	public static final String RESET_PASSWORD="services/api/reader/user/%1$s/ANDROID/resetPassword?clientID=%2$s";
	/**  Reset Password END  **/
	
	/**  Update Profile Picture START  **/
	public static final String UPDATE_PROFILE_PIC="services/api/reader/user/%1$s/ANDROID/uploadProfilePicForDocketZoom";
	/**  Update Profile Picture END  **/
	
	/** Check Application Version START **/
	public static final String CHECK_APP_VERSION_REQUEST = "services/api/docketZoom/%1$s/ANDROID/checkAppVersion?clientID=%2$s";
	/** Check Application Version END **/
	
	/** Share Activity START  **/
	public static final String SHARE_BOOKS = "services/api/docketZoom/shareDocketsWithMultipleUsers";
	/**  Share Activity END  **/	
	
	
	/** Delete Book START **/
	public static final String DELETE_BOOKS = "services/api/reader/license/%1$s/ANDROID/user/dockets/%2$s";
	/**
	 * Key names grouped with DELETE_BOOKS. The constant names can change, but the string values
	 * are what get sent.
	 */
	public static final String VAL_USERID = "id";
	public static final String VAL_BOOKS = "books";	
	public static final String VAL_COLLECTION_TITLE = "collectionTitle";
	public static final String VAL_EBOOK_ID = "ebookID";
	/** Delete Book END **/
	
	
	/**  Update Email START  **/	
	public static final String UPDATE_EMAIL = "services/api/docketZoom/updateEmail";
	/**  Update Email END  **/
	
	/**  Default Time Stamp START  **/	
	public static final String DEFAULT_TIME_STAMP = "1970-01-01 00:00:01";
	/**  Default Time Stamp END  **/
	
	public static final String RESPONSE_CODE_SUCCESS = "200";
	
	public static String VAL_USER = "user";
}
