/*
 * Gathers the string templates that the service layer formats into request URLs, the JSON keys and
 * error codes it uses, and two helpers that turn org.json trees into plain Java collections. Most
 * endpoint templates are paths without a host that fit after SERVICE_SERVER_ROOT, since it ends in
 * a slash and they have no leading one; a few are full URLs. Placeholders are positional %n$s
 * specifiers for String.format, so arguments must be passed in placeholder order. jsontoMap and
 * toList call each other to walk nested objects and arrays to any depth.
 */
package com.rentalio.service.serviceconstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class contains the REST APIs for different use cases
 */
public class ServiceConstant {
    /**
     * These query fragments begin with & so they can be appended after a query string that already
     * exists; they are not final, so code may reassign them at runtime.
     */
    public static String SHARED_FIRST_NAME = "&cloudFirstName=";
    public static String SHARED_LAST_NAME = "&cloudLastName=";
    public static String SHARED_USER_NAME = "&cloudUserName=";
    public static String SHARED_PROFILE_PIC = "&cloudProfilePic=";
    public static String SHARED_TOKEN = "&sharetoken=";
    public static String SHARED_ROLE_NAME = "&cloudRoleName=";
    public static String SHARED_USER_ID = "&cloudUserId=";
    /**
     * Not final, so it can be changed at runtime; its trailing slash lets the templates below,
     * which start with services/ or ext/, be appended directly.
     */
    public static String SERVICE_SERVER_ROOT = "https://services.reader-platform.example/DistributionServices/";
    /**
     * Positional specifiers place each argument by number:
     * String.format(SERVICE_USER_LOGIN_WITH_CLIENTID, "u", "42") yields
     * services/api/reader/user/u/ANDROID/authenticateUser?clientID=42.
     */
    public static final String SERVICE_USER_LOGIN_WITH_CLIENTID = "services/api/reader/user/%1$s/ANDROID/authenticateUser?clientID=%2$s";
    //Constatnt for UGC
    public static final String UGC_PARAM_ID = "id";
    /**
     * UGC_PARAM_BOOK_ID, UGC_BOOK_ID and SERVICE_KEY_BOOKID all hold bookID, so any of them names
     * the same JSON key.
     */
    public static final String UGC_PARAM_TYPE = "type";
    public static final String UGC_PARAM_UGC_DATA = "ugcData";

    public static final String UGC_PARAM_BOOK_VERSION = "bookVersion";
    public static final String UGC_PARAM_CREATED_ON = "createdOn";
    public static final String UGC_PARAM_PAGE_ID = "pageId";
    public static final String UGC_PARAM_IMPORTANT = "important";
    public static final String UGC_PARAM_META_DATA = "metadata";
    public static final String UGC_PARAM_STATUS = "status";
    public static final String UGC_PARAM_BOOK_ID = "bookID";
    public static final String UGC_PARAM_FOLIO_ID = "folioID";
    public static final String UGC_PARAM_LOCAL_ID = "localId";
    public static final String UGC_PARAM_BOOK_LIST = "ugcBookList";
    public static final String UGC_PARAM_LIST = "ugcList";
    public static final String UGC_BOOK_ID = "bookID";
    /**
     * Bytes per kilobyte; BookDownloadServiceResponse.getFileSize divides by it twice to report
     * megabytes.
     */
    public static final long FILESIZE = 1024;
    public static final String SERVICE_TRACKING = "services/api/reader/analytics/%1$s/ANDROID/saveTrackingData";
    public static final String SERVICE_FETCH_BOOKLIST_PER_CATEGORY = "services/api/reader/books/%1$s/ANDROID/books/v2/fetchCatBookList?clientID=%2$s";
    public static final String SERVICE_FETCH_BOOKLIST_PER_CATEGORY_FOR_INSIGHT = "services/api/reader/books/%1$s/ANDROID/books/%2$s";
    public static final String SERVICE_USER_REFRESH_BOOK_LIST = "services/api/reader/distribution/%1$s/ANDROID/refreshBookList?clientID=%2$s";
    public static final String SERVICE_DOWNLOAD_ALL_BOOKS = "services/api/reader/distribution/%1$s/ANDROID/bulkDownloadBooks?state=offline&clientID=%2$s";
    public static final String SERVICE_RECENTLY_VIEWED_BOOKSHELF = "services/api/reader/user/%1$s/ANDROID/fetchRecentlyViewedBooks?clientID=%2$s";
    public static final String SERVICE_VALID_USER_TOKEN = "services/api/reader/user/%1$s/ANDROID/validateUserToken?usertoken=%2$s";
    public static final String SERVICE_USER_THEMES = "services/api/reader/user/%1$s/ANDROID/fetchUserSetting";
    public static final String SERVICE_UPLOAD_IMAGE = "services/api/reader/user/%1$s/ANDROID/uploadProfilePic";
    public static final String SERVICE_FETCH_BOOKS_FOR_COLLECTION = "services/api/reader/books/%1$s/ANDROID/books/fetchCatCollectionBooks?clientID=%2$s";
    public static final String SERVICE_FETCH_COLLECTION_CBMID_REQUEST = "services/api/reader/user/%1$s/ANDROID/%2$s/fetchCollectionCBMId";
    public static final String SERVICE_FAVOURITE_BOOKLIST = "services/api/reader/user/%1$s/ANDROID/getFavouriteBookList?clientID=%2$s";
    public static final String SERVICE_CLIENT_SECURE_URL = "services/api/reader/distribution/%1$s/ANDROID/getClientSecureURL?URL=%2$s&clientID=%3$s";
    /**
     * A full URL rather than a path, so it is not meant to follow the server root.
     */
    public static final String SERVICE_VIMEO_URL_CONFIG = "https://player.vimeo.com/video/%1$s/config";
    public static final String SERVICE_ELASTIC_SEARCH = "services/api/elasticsearch/distribution/%1$s/Android/searchV2";
    public static final String SERVICE_ELASTIC_SEARCH_FETCH_BOOK_BY_BOOKID = "services/api/reader/distribution/%1$s/Android/book/bookInfo?bookID=%2$s&type=BOOK";
    /**
     * Holds the same string as SERVICE_ELASTIC_SEARCH_FETCH_BOOK_BY_BOOKID, so both format to
     * identical URLs.
     */
    public static final String SERVICE_FETCH_BOOK_INFO = "services/api/reader/distribution/%1$s/Android/book/bookInfo?bookID=%2$s&type=BOOK";
    public static final String SERVICE_GET_LASTPAGEFOLIOID = "services/api/reader/books/%1$s/ANDROID/%2$s/getLastPageAccessed";
    public static final String SERVICE_SAVE_LAST_PAGE_ACCESSED = "services/api/reader/books/%1$s/ANDROID/%2$s/saveLastPageAccessed?folioId=%3$s&clientID=%4$s";
    public static final String SERVICE_RESET_PASSWORD = "services/api/reader/user/%1$s/ANDROID/resetPassword";
    public static final String SERVICE_CHNAGE_PASSWORD = "services/api/reader/user/%1$s/ANDROID/changePassword";
    public static final String SERVICE_FORGOT_PASSWORD_URL = "services/api/reader/user/%1$s/ANDROID/getClientUrl?clientID=%2$s&type=%3$s";
    //    APIs for Collab
    public static final String SERVICE_FETCH_COLLAB = "services/api/reader/collab/%1$s/ANDROID/%2$s/v3.9.4/fetchCollabData?timestamp=%3$s&bookVersion=%4$s";
    public static final String SERVICE_SAVE_COLLAB = "services/api/reader/collab/%1$s/ANDROID/%2$s/saveCollabData";
    public static final String SERVICE_FETCH_INSTRUCTOR_SUBMITED_DATA = "services/api/reader/collab/%1$s/ANDROID/%2$s/fetchTeacherAnnotations?timestamp=%3$s&bookVersion=%4$s";
    /**
     * Takes five arguments: three path segments, then the timestamp and the book version as the
     * fourth and fifth.
     */
    public static final String SERVICE_FETCH_STUDENT_SUBMITED_DATA = "services/api/reader/collab/%1$s/ANDROID/%2$s/%3$s/fetchStudentAnnotations?timestamp=%4$s&bookVersion=%5$s";
    public static final String SERVICE_SAVE_UGC = "services/api/reader/ugc/%1$s/ANDROID/saveUGC";
    public static final String SERVICE_FETCH_UGC = "services/api/reader/ugc/%1$s/ANDROID/%2$s/%3$s/fetchUGC?timestamp=%4$s&bookVersion=%5$s";
    /**
     * A full URL and not final; its single placeholder fills the id query parameter.
     */
    public static  String MPO_PLAYER_URL = "https://edge.reader-platform.example/reader/MediaPlayerOverlay/MPOwraper.html?id=%1$s";

    public static final String CODE_TAG = "code";
    public static final String REASON_TAG = "reason";
    public static final String INVALIDFIELD_TAG = "invalidFields";
    public static final String SERVER_CONNECTIONEXCEPTION = "ConnectTimeoutException";
    public static final String SERVER_SOCKETTIMEOUTEXCEPTION = "SocketTimeoutException";
    public static final String SERVER_UNKNOWNEXCEPTION = "Exception";
    /**
     * Codes 1001 to 1003 run in the same order as the three exception name strings above.
     */
    public static final int ERROR_CODE_CONNECTIONTIMEOUT = 1001;
    public static final int ERROR_CODE_SOCKETTIMEOUT = 1002;
    public static final int ERROR_CODE_UNKNOWN = 1003;
    /**
     * System.currentTimeMillis() runs once, when the class is initialised, so the t value is fixed
     * for the whole process and every URL formatted from this template carries the same time.
     */
    public static final String SERVICE_AUTH_CONTENT_SERVER = "https://read.reader-platform.example/ContentServer/mvc/authenticatesp?packageId=%1$s&ut=%2$s&ds=y&t=" + System.currentTimeMillis();
    public static final String SERVICE_SHARE_RECIEVE_SETTING_SERVICE = "services/api/reader/user/%1$s/ANDROID/%2$s/saveHighlightSetting";
    public static final String SERVICE_FETCH_COLLAB_SHAREDATA = "services/api/reader/user/%1$s/ANDROID/%2$s/fetchCollabShareData?timeStamp=%3$s";

    public static final String SERVICE_USER_BOOK_LIST = "services/api/reader/distribution/%1$s/ANDROID/fetchBookList";
    /**
     * Takes three placeholders and has no fixed ANDROID segment, unlike most paths here.
     */
    public static final String KITABOO_MARK_DEVICE_CONSUMED_SERVICE = "services/api/reader/license/%1$s/%2$s/%3$s/markDeviceConsumed";
    public static final String KITABOO_MARK_DEVICE_RELEASE_SERVICE = "services/api/reader/license/%1$s/%2$s/%3$s/releaseDevice";
    public static final String SERVICE_USER_BOOK_DOWNLOAD = "services/api/reader/distribution/%1$s/%2$s/%3$s/package?state=offline";
    /**
     * Uses the same three placeholders as SERVICE_USER_BOOK_DOWNLOAD; only the operation name and
     * the state query value differ.
     */
    public static final String SERVICE_USER_BOOK_DOWNLOAD_ONLINE = "services/api/reader/distribution/%1$s/%2$s/%3$s/downloadBook?state=online";
    public static final String SERVICE_FETCH_CLASSES = "services/api/reader/distribution/%1$s/ANDROID/%2$s/fetchBookClassInfo";
    public static final String SERVICE_ANALYTICS_FETCH_ANALYTICS = "services/api/reader/analytics/%1$s/ANDROID/%2$s/%3$s/fetchBookClassAnalytics";
    public static final String SERVICE_BOOK_READING_SPEED = "services/api/reader/analytics/%1$s/ANDROID/%2$s/readingSpeed";
    public static final String RESPONSECODE_TAG = "responseCode";
    public static final String RESPONSEMESSAGE_TAG = "responseMsg";
    public static final String SERVICE_APPLICATION_UPDATE = "services/api/reader/user/%1$s/ANDROID/checkAppVersion?clientID=%2$s";
    public static final String SERVICE_SCORM_SAVE = "services/api/reader/user/%1$s/%2$s/%3$s/saveScormDataForBook";
    public static final String MOBIL_SESSION_USER_LOGIN = "services/api/reader/user/%1$s/ANDROID/mobileSession?clientID=%2$s";
    /**
     * Uses the ext/api prefix instead of services/api, though its query matches
     * SERVICE_VALID_USER_TOKEN.
     */
    public static final String SERVICE_REFRESH_USER_TOKEN = "ext/api/user/%1$s/ANDROID/validateUserToken?usertoken=%2$s";
    public static final String SERVICE_KEY_BOOKID = "bookID";
    public static final String SERVICE_KEY_CLASSID = "classID";
    public static final String SERVICE_KEY_DURATION = "duration";
    public static final String SERVICE_KEY_TYPE = "type";
    public static final String SERVICE_KEY_ENTRYID = "entryID";
    public static final String SERVICE_KEY_VIMEOID = "vimeoID";
    /**
     * Takes three arguments in this order: the first path segment, the t query value and the
     * clientID value.
     */
    public static final String REFRESH_BOOK_LIST = "services/api/reader/distribution/%1$s/Android/v1/refreshBooks?t=%2$s&clientID=%3$s";
    public static final String HIGHLIGHT_SHARED_BY_DATA_TAG = "collabData";
    public static final String HIGHLIGHT_SHARED_BY_DATA_UGCID_TAG = "ugcID";
    public static final String ISSYNCED = "isSynced";
    public static final String LAST_SYNCED_ON = "lastSyncedOn";
    /**
     * Ends with ?, so query parameters are appended straight after it with no separator.
     */
    public static final String SERVICE_SECURE_URL = "services/api/reader/secure/%1$s/ANDROID/getSecureURL?";
    public static final String KITABOO_UPLOAD_SHARE_ACCEPT_REJECT_SERVICE = "services/api/reader/collab/%1$s/ANDROID/acceptCollabData";
    public static final String SERVICE_SAVETEACHERANNOTATIONS = "services/api/reader/collab/%1$s/ANDROID/%2$s/%3$s/saveTeacherAnnotations";
    public static final String SERVICE_SAVET_STUDENT_ANNOTATIONS = "services/api/reader/collab/%1$s/ANDROID/%2$s/submitAnnotations";
    public static final String SERVICE_PORTO_GLOSSARY_PRODUCTION = "https://proxy.glossary-client.example/";
    public static final String PRIVACY_POLICY_WORLD_BOOK = "https://portal.reader-platform.example/reader/ClientPrivacy/privacyPolicy.html";
    /**
     * Contains literal %20 escapes, so it is used as it stands; passing it through String.format
     * would read each %20 as the start of a format specifier.
     */
    public static final String TERMS_AND_CONDITION_WORLD_BOOK = "https://portal.reader-platform.example/reader/ClientPrivacy/terms%20and%20condition.html";
    public static final String EXT_LINK_URL = "reading/acid/81/raid/13/external-resource/url";

    /**
     * Copies a JSONObject into a HashMap, so key order is not kept. Each nested JSONArray becomes
     * a List through toList, and each nested JSONObject becomes a Map through a recursive call.
     * Other values, JSONObject.NULL included, are stored as get returns them. For example,
     * {"a":[1,{"b":2}]} becomes a map where a holds [1, {b=2}]. Nesting depth sets recursion
     * depth, and an empty object gives an empty map.
     */
    public static Map jsontoMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap();

        Iterator keysItr = object.keys();
        while (keysItr.hasNext()) {
            // The cast is needed because the Iterator is raw, and it holds because org.json keys
            // are Strings.
            String key = (String) keysItr.next();
            // The key came from keys(), so get finds it and no JSONException arises here for a
            // missing key.
            Object value = object.get(key);

            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = jsontoMap((JSONObject) value);
            }
            // put overwrites an existing entry, but the keys of one JSONObject are distinct, so
            // nothing is lost.
            map.put(key, value);
        }
        return map;
    }

    /**
     * Copies a JSONArray into an ArrayList in index order, converting each element the same way
     * jsontoMap does, so arrays of arrays become lists of lists; an empty array gives an empty
     * list.
     */
    public static List toList(JSONArray array) throws JSONException {
        List arr = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            // Index i stays below length(), so get does not throw for an index out of range.
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = jsontoMap((JSONObject) value);
            }
            // Elements keep their positions, so the list can be read by the same indexes as the
            // array.
            arr.add(value);
        }
        return arr;
    }
}
