/*
 * Displays one fixed-layout EPUB page in a WebView and connects the page's JavaScript with the
 * native highlight, search and page-load UI. Native requests go out as JsCommand strings through
 * the ReaderEngine built in initEngine. Page script calls back through a JsBridge registered as
 * "ptr", which reaches the WebViewCallback methods here. Highlight work shares state across these
 * paths: highlightVO, the start and end word ids, noteData, important and highlightJson are set by
 * callbacks or by applyHighlight and editHighlight, then read when messageHandler runs a numeric
 * message code. For encrypted books, the WebViewClient sends resource requests through
 * interceptResource so that decrypted media is served.
 */
package com.rentalio.epubreader.fixedepubreader.Views;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.rentalio.commons.notifier.GlobalDataManager;
import com.rentalio.commons.sdkDatamodel.SDKManager;
import com.rentalio.customui.datamodel.HighlightVO;
import com.rentalio.customui.popup.HighlightActionView;
import com.rentalio.epubreader.Utility.Utils;
import com.rentalio.epubreader.ReaderEngine;
import com.rentalio.epubreader.ReaderEngineFactory;
import com.rentalio.epubreader.JsCommand;
import com.rentalio.epubreader.Utility.AudioFileDecryptor;
import com.rentalio.pulltorefresh.WebViewCallback;

import listeners.HighlightListener;
import bridge.JsBridge;

import search.ElasticSearchManager;

import files.FileUtils;

import session.UserSession;

import editor.EditView;

import model.ChapterBookmarkVO;
import model.NoteItemVO;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements WebViewCallback so that the JsBridge created in initEngine can deliver page-script
 * events straight to this view.
 */
public class FixedEpubWebView extends WebView  implements WebViewCallback{

    /**
     * Read only by message 409, which moves the popup while it is showing.
     */
    private PopupWindow popupWindow;
    private Context context;
    private ProgressBar progressBar;
    private ScrollView progressScrollView;
    /**
     * Used as an integer divisor for the popup position in message 409; at 1.0F the position is
     * passed through unchanged.
     */
    private float zoom = 1.0F;
    private HighlightListener listener;
    private JsBridge jsBridge;
    /**
     * Page model whose page, chapter and folio ids feed getHighlightObj and highlight lookups; it
     * must be set before any highlight callback or page load, or those calls throw.
     */
    private ChapterBookmarkVO currentPage;
    private EditView editView;
    /**
     * The highlight currently being created, edited or tapped. onTextSelected, onHighlightClicked,
     * onHighlightTapped, applyHighlight and editHighlight replace it, and removeHighlight nulls
     * it.
     */
    private HighlightVO highlightVO;
    /**
     * A non-empty value makes message 403 draw the highlight with a note marker; 403 resets it to
     * "".
     */
    private String noteData = "";
    private boolean important;
    /**
     * Word ids use -1 for "no range". The selection-range callbacks or a stored highlight fill
     * them, message 403 consumes them and then resets them to -1.
     */
    private int endWordId = -1;
    private int startWordId = -1;
    private String folioId = "";
    private float webHeight;
    private float webWidth;
    private boolean editMode;
    /**
     * Popup coordinates that message 409 scales by zoom before calling PopupWindow.update.
     */
    private int popupX, popupY;
    /**
     * Name in the form "start_end" built by message 403; message 404 uses the same string to clear
     * the drawn highlight.
     */
    private String highlightName;
    private ReaderEngine engine;

    /**
     * Fetched fresh from the SDK singleton on each call; it receives each highlight object that
     * becomes current, so its actions apply to that object.
     */
    private HighlightActionView getActionView(){
        return SDKManager.getInstance().getHighlightView();
    }


    /**
     * Text from the last onHighlightTapped call; the else branches of applyHighlight and
     * editHighlight copy it into the adopted highlight.
     */
    private String highlightedText = "";


    /**
     * Bound to the main looper; it delays the search re-run and posts page-count requests that
     * arrive from the bridge.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Bumps the per-page counters for the current highlightVO, which must not be null. For
     * example, an important highlight made while the session's first note item has a non-empty
     * value adds one to both importantHighlightCount and importantSharedCount.
     */
    private void setHighlightCreateCalulation(ChapterBookmarkVO chapterBookmarkVO) {
        if (highlightVO.isImportant()) {
            chapterBookmarkVO.setImportantHighlightCount(chapterBookmarkVO.getImportantHighlightCount()+1);
        } else {
            chapterBookmarkVO.setNormalHighlightCount(chapterBookmarkVO.getNormalHighlightCount()+1);
        }
        // Shared counters change only when the session note list exists, has at least one item,
        // and the first item's value is non-empty.
        if (UserSession.getInstance().getNoteItems() != null && UserSession.getInstance()
                .getNoteItems().size() > 0 && !((NoteItemVO) UserSession.getInstance().getNoteItems().get(0))
                .getValue().isEmpty()) {
            if (highlightVO.isImportant()) {
                chapterBookmarkVO.setImportantSharedCount(chapterBookmarkVO.getImportantSharedCount()+1);
            } else {
                chapterBookmarkVO.setNormalSharedCount(chapterBookmarkVO.getNormalSharedCount()+1);
            }
        }
    }

    public HighlightVO getCurrHighlightObj() {
        return highlightVO;
    }

    public String getCurrentFolioId() {
        return folioId;
    }

    public ChapterBookmarkVO getCurrentpageVO() {
        return currentPage;
    }

    public ReaderEngine getEngine() {
        return engine;
    }

    /**
     * Builds a fresh highlight for the current page: mode "N", unsynced, action status "Y", empty
     * comment list, and a folio id turned into a String by concatenation. Word ids and text are
     * not set here; they come later from the selection callbacks.
     */
    public HighlightVO getHighlightObj(){
        HighlightVO highlightVO = new HighlightVO();
        highlightVO.setPageID(getCurrentpageVO().getPageID());
        highlightVO.setChapterId(getCurrentpageVO().getChapterID());
        highlightVO.setChapterName(getCurrentpageVO().getChaptertittle());
        highlightVO.setFolioID(""+getCurrentpageVO().getFolioID());
        highlightVO.setDateTime(Utils.getDateTime());
        highlightVO.setMode("N");
        highlightVO.setSyncStatus(false);
        highlightVO.setCreatedByUserVO(UserSession.getInstance().getUserVO());
        highlightVO.setCommentVos(new ArrayList<>());
        highlightVO.setActionTakenStatus("Y");
        highlightVO.setSharedDataChanged(false);
        return highlightVO;
    }
    /**
     * Fire-and-forget: the count comes back through the bridge, not as a return value. Nothing is
     * sent while the engine is null, and the other command wrappers below share this guard.
     */
    public void getPageCount() {
        if (engine != null){
            engine.evaluate(JsCommand.build("getPageCount"));

        }


    }

    public ScrollView getProgressScrollView() {
        return progressScrollView;
    }

    /**
     * The script's answer arrives at onSelectionRangeReceived, which stores the range and sends
     * message 400 to add the highlight.
     */
    public void getSelectionRange() {
        if (engine != null){
            engine.evaluate(JsCommand.build("getSelectionRange"));

        }
    }

    public void getSelectionRangeForNote() {
        if (engine != null){
            engine.evaluate(JsCommand.build("getSelectionRangeForNote"));

        }
    }

    /**
     * Looks up the platform dimen named "navigation_bar_height"; getIdentifier returns 0 when the
     * resource is absent, so the result stays 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public float getWebheight() {
        return webHeight;
    }

    public float getWebwidth() {
        return webWidth;
    }

    public ProgressBar getmProgressBar() {
        return progressBar;
    }

    @Override
    public void onSelectedTextReceived(String method) {
        // Assumes highlightVO is already set, for example by onTextSelected; the text is trimmed
        // before it is stored.
        highlightVO.setHighlightedText(method.trim());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
    }

    /**
     * Context is stored before configureSettings because the WebViewClient's resource decryption
     * uses it. The engine and bridge are created after the settings are in place.
     */
    public FixedEpubWebView(Context context) {
        super(context);
        new Timer();
        this.context = context;
        configureSettings(context);

        initEngine();
    }

    public FixedEpubWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new Timer();
        this.context = context;
        configureSettings(context);

        initEngine();
    }

    /**
     * The bridge is registered under "ptr" before any page loads; addJavascriptInterface only
     * takes effect for pages loaded afterwards, so loading content earlier would leave page script
     * without its callback target.
     */
    private void initEngine() {
        jsBridge = new JsBridge();
        jsBridge.setCallback(this);
        addJavascriptInterface(jsBridge, "ptr");

        engine = ReaderEngineFactory.create(this);
    }

    /**
     * Runs as a field initializer, before the constructor body. The callbacks return false, so the
     * detector reports taps as unconsumed and onTouchEvent still lets WebView handle them.
     */
    GestureDetector gestureDetector = new GestureDetector(new GestureDetector.OnGestureListener() {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // setListener must have been called before the first tap, or this throws.
            listener.onSingleTap();
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // A long press clears any selection in the page, so long-press selection is dropped on
            // the native side.
            clearSelection();
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }
    });

    /**
     * Outside NAVIGATION mode no touch is taken. In navigation mode the detector sees each event
     * first, and WebView's own handling runs only when the detector did not consume it. Returning
     * true keeps the rest of the gesture coming to this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (GlobalDataManager.getInstance().getCurrMode() != GlobalDataManager.PlayerState.NAVIGATION) {
            return false;
        }
        if (gestureDetector.onTouchEvent(event)) {

        } else {
            super.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public void onPageRendered(int where, int tc) {
        // Re-runs a pending search once the page content has settled
        handler.postDelayed(new Runnable() {
            // The search manager's state is read when the 2000 ms delay ends, not when it is
            // scheduled, so a search cleared in the meantime is not re-run.
            @Override
            public void run() {
                if (ElasticSearchManager.getInstance().isSearchActive()) {
                    String searchString = ElasticSearchManager.getInstance().getSearchText();
                    String algorithm = ElasticSearchManager.getInstance().getAlgorithm();
                    // The algorithm goes in as doSearch's second parameter, which is sent to the
                    // script ahead of the query.
                    doSearch(searchString, algorithm);
                }
            }
        }, 2000);
    }

    @Override
    public void onContentHeightChanged(boolean isImportant, long markId) {

    }

    @Override
    public void onHighlightClicked(String startId, String endId){
        // Matches stored highlights by exact start and end word id within the current page's
        // folio. With two or more matches the second one wins, with one the first; with none, no
        // state changes and the listener is not called.
        ArrayList<HighlightVO> highlightVOs = findHighlights(startId, endId, getCurrentpageVO().getFolioID());
        if (highlightVOs.size() > 0) {
            highlightVO = highlightVOs.get(0);
            if (highlightVOs.size() > 1) {
                highlightVO = highlightVOs.get(1);
            }
            listener.onHighlightClicked(highlightVO);
        }
    }

    @Override
    public void onHighlightTapped(String text, String startId, String endId, int x1, int y1, int x2, int y2,
                                  int x3, int y3) {
        // The tapped text is kept so that a later applyHighlight or editHighlight can copy it into
        // an adopted highlight.
        highlightedText = text;
        ChapterBookmarkVO currentpageVO = getCurrentpageVO();
        // Word ids arrive as strings and are parsed in findHighlights, so non-numeric ids throw
        // NumberFormatException.
        int size = findHighlights(startId, endId, currentpageVO.getFolioID()).size();
        if (size > 0) {
            if (size > 1) {
                highlightVO = findHighlights(startId, endId, currentpageVO.getFolioID()).get(0);
            } else {
                highlightVO = findHighlights(startId, endId, currentpageVO.getFolioID()).get(0);
            }
        }
        // When no stored highlight matches, the previous highlightVO gets the tapped text; this
        // throws if none has been set yet.
        highlightVO.setHighlightedText(highlightedText);
        getActionView().setHighlightObj(highlightVO);
        // Only the first two coordinate pairs are passed on to the listener.
        listener.onHighlightTapped(highlightVO, x1, y1, x2, y2);
    }

    @Override
    public void onSelectionRangeReceived(String json) {
        // The raw JSON is kept because message 400 sends the same string back to the script
        // through addHighlight.
        highlightJson = json;
        try {
            JSONObject highlightObject = new JSONObject(json);
            // The "start" and "end" values are numeric strings; for example
            // {"start":"12","end":"40"} gives word ids 12 and 40. JSON errors are only logged, and
            // no message is sent then.
            startWordId = Integer.parseInt(highlightObject.getString("start"));
            endWordId = Integer.parseInt(highlightObject.getString("end"));
            highlightVO.setStartWordId(startWordId);
            highlightVO.setEndWordId(endWordId);
            // Bridge callbacks arrive off the view's thread; posting to messageHandler lets
            // addHighlight run on the thread that built the view.
            messageHandler.sendEmptyMessage(400);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSelectionRangeWithTextReceived(String json, String text) {
        // Same flow as onSelectionRangeReceived, but the selected text also replaces the
        // highlight's text before message 400.
        highlightJson = json;
        try {
            JSONObject highlightObject = new JSONObject(json);
            startWordId = Integer.parseInt(highlightObject.getString("start"));
            endWordId = Integer.parseInt(highlightObject.getString("end"));
            highlightVO.setStartWordId(startWordId);
            highlightVO.setEndWordId(endWordId);
            highlightVO.setHighlightedText(text);
            messageHandler.sendEmptyMessage(400);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTextSelected(String text, float xPos, float yPos, float pageXOffset, float pageYOffset,
                               float contentwidth, float contentheight) {
        // A new selection always replaces highlightVO with a fresh object from getHighlightObj,
        // dropping any highlight that was current, before the action view and listener are told.
        float density = getResources().getDisplayMetrics().density;
        float scaledDensity = getResources().getDisplayMetrics().density;
        highlightVO = getHighlightObj();
        highlightVO.setHighlightedText(text);
        getActionView().setHighlightObj(highlightVO);
        listener.onTextSelected(text, xPos, yPos, pageXOffset, pageYOffset, contentwidth, contentheight);
    }

    @Override
    public void onSearchResult(boolean found, String result) {
        // Results are only forwarded; the search manager keeps the state that onPageRendered later
        // checks.
        ElasticSearchManager.getInstance().updateSearchResult(found, result);
    }

    @Override
    public void onBridgeReady() {

    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onWordSelected(String text, int xPos, int yPos) {

    }

    @Override
    public void onSelectionCleared() {

    }

    @Override
    public void onPageChanged(int page, int total) {

    }

    @Override
    public void onHighlightDrawn() {
        // Reports the current highlightVO, which message 403 leaves in place after resetting the
        // word ids and note.
        listener.highlightDrawCompleted(highlightVO);
    }

    @Override
    public void onSelectionChanged(String method) {

    }

    @Override
    public void onSearchCleared() {

    }

    @Override
    public void onHighlightedTextReceived(String method) {
        // Text is stored only when a highlight is current, and the edit view is updated only when
        // one exists. Message 403 is sent either way and draws with whatever word ids the fields
        // hold.
        if (highlightVO != null) {
            if (editView != null) {
                editView.setHighlightedText(method.trim());
            }
            highlightVO.setHighlightedText(method.trim());
        }
        messageHandler.sendEmptyMessage(403);
    }

    @Override
    public void onScrollStarted() {

    }

    @Override
    public void onBookIdReceived(String bookId) {

    }

    @Override
    public void onScrollEnded() {

    }

    @Override
    public void onQueryReceived(String query) {

    }

    @Override
    public void onAudioStopped() {

    }

    @Override
    public void onTtsTextReceived(String tts) {

    }

    @Override
    public void onAudioStarted() {

    }

    @Override
    public void onPageCountRequested(String cmd) {
        // Posted to the main handler so that the command is issued on the main thread, where
        // WebView calls are expected; the cmd argument is not used.
        handler.post(new Runnable() {
            @Override
            public void run() {
                getPageCount();

            }
        });
    }

    @Override
    public void onLinkClicked(String method) {

    }

    @Override
    public void onImageClicked(String method) {

    }

    @Override
    public void onAudioClicked(String method) {

    }

    @Override
    public void onNoteTextReceived(String method) {
        // Overwrites the current highlight's text with the trimmed note text; highlightVO must be
        // non-null.
        highlightVO.setHighlightedText(method.trim());
    }

    @Override
    public void onVideoClicked(String method) {

    }

    @Override
    public void onFootnoteClicked(String method) {

    }

    @Override
    public void onLog(String method) {

    }

    /**
     * Returns a do-nothing ActionMode whose getters return null.
     */
    public ActionMode createActionMode() {
        ActionMode actionMode = new ActionMode() {
            @Override
            public void setTitle(CharSequence title) {

            }

            @Override
            public void setTitle(int resId) {

            }

            @Override
            public void setSubtitle(CharSequence subtitle) {

            }

            @Override
            public void setSubtitle(int resId) {

            }

            @Override
            public void setCustomView(View view) {

            }

            @Override
            public void invalidate() {

            }

            @Override
            public void finish() {

            }

            @Override
            public Menu getMenu() {
                return null;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public CharSequence getSubtitle() {
                return null;
            }

            @Override
            public View getCustomView() {
                return null;
            }

            @Override
            public MenuInflater getMenuInflater() {
                return null;
            }
        };
        return actionMode;
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        // Returning the custom mode instead of calling super means the callback is never invoked,
        // so no system text-selection menu is built; selection actions are left to page script and
        // the listener.
        return createActionMode();
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        return createActionMode();
    }

    public void requestHighlightedText(String method) {
        if (engine != null){
            // Message 405 reaches this with highlightJson as the argument.
            engine.evaluate(JsCommand.build("getHighlightedText", method));

        }
    }

    private void configureSettings(Context context) {

        // An initial scale of 1 with a wide viewport and overview mode makes the page fit the
        // view, and every zoom path is switched off so scaleContentToContainerSize alone sets the
        // scale.
        setInitialScale(1);
        // Caching is off, so each page load asks for its resources again and they pass through
        // shouldInterceptRequest.
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        getSettings().setDomStorageEnabled(true);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getSettings().setJavaScriptEnabled(true);
        // Local files may load, but file-URL pages may not reach other files or other origins.
        getSettings().setAllowFileAccess(true);
        getSettings().setAllowFileAccessFromFileURLs(false);
        getSettings().setAllowUniversalAccessFromFileURLs(false);
        getSettings().setLoadsImagesAutomatically(true);
        setHapticFeedbackEnabled(false);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setBuiltInZoomControls(false);
        getSettings().setDisplayZoomControls(false);
        getSettings().setSupportZoom(false);
        setScrollContainer(false);

        setWebViewClient(new WebViewClient() {
            @Override
            public void onScaleChanged(WebView webView, float oldScale, float newScale) {

            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // A null return lets WebView load the URL itself. Invalid URLs always get null,
                // and non-encrypted books use the default handling. Both overloads need the
                // session's book to be set.
                if (URLUtil.isValidUrl(url)) {

                    if (UserSession.getInstance().getBookVO().isEncrypt()) {
                        // interceptResource returns null for unknown extensions or on any failure,
                        // so those requests fall back to normal loading.
                        return interceptResource(url);
                    } else {
                        return super.shouldInterceptRequest(view, url);

                    }
                } else {
                    return null;
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Same routing as the String overload, taking the URL from the request object.
                if (URLUtil.isValidUrl(request.getUrl().toString())) {

                    if (UserSession.getInstance().getBookVO().isEncrypt()) {
                        return interceptResource(request.getUrl().toString());
                    } else {
                        return super.shouldInterceptRequest(view, request);

                    }
                } else {
                    return null;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The cast holds because this client is installed only on a FixedEpubWebView.
                final FixedEpubWebView fixedWeb = (FixedEpubWebView) view;
                // Sends the view's current pixel size so the script can scale the fixed page to
                // fit the container.
                fixedWeb.getEngine().evaluate(JsCommand.build("scaleContentToContainerSize", view.getWidth(), view.getHeight()));
                // The progress scroll view and progress bar must be set beforehand, or this throws
                // on the first finished page.
                fixedWeb.getProgressScrollView().setVisibility(View.GONE);
                fixedWeb.getmProgressBar().setVisibility(View.GONE);
                fixedWeb.setVisibility(View.VISIBLE);
                listener.onPageLoaded(fixedWeb.getCurrentpageVO(), view);
                AlphaAnimation fadeInAnimation = new AlphaAnimation(0.2f, 1.0f);
                fadeInAnimation.setDuration(500);
                // onPageStarted set alpha to 0, so alpha is reset to 1 before the 500 ms fade from
                // 0.2 runs.
                view.setAlpha(1f);
                view.startAnimation(fadeInAnimation);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The view is made visible but fully transparent so it can lay out without showing
                // a half-drawn page.
                view.setAlpha(0f);
                view.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
                listener.onPageLoadStarted(((FixedEpubWebView) view).getCurrentpageVO(), view);
                // Flags loading in the global manager; nothing in the shown code clears this flag.
                GlobalDataManager.getInstance().setPagesLoading(true);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });

    }

    /**
     * Derives the MIME type from the URL's extension, for example ".../cover.jpg" gives "jpg" and
     * then "image/jpeg". The result is null when the map knows no type for the extension.
     */
    public String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    // Serves encrypted book resources decrypted, chosen by file extension
    public WebResourceResponse interceptResource(String requestURL) {
        // Extensions are compared on the lowercased URL, so "COVER.JPG" takes the image branch; a
        // URL matching no branch returns null at the end.
        if (requestURL.toLowerCase(Locale.getDefault()).endsWith(".png") || requestURL.toLowerCase(Locale
                .getDefault()).endsWith(".jpg") || requestURL.toLowerCase(Locale
                .getDefault()).endsWith(".jpeg") || requestURL.toLowerCase(Locale
                .getDefault()).endsWith(".bmp") || requestURL.toLowerCase(Locale
                .getDefault()).endsWith(".gif")) {
            try {
                // The URL's path part is treated as a file path on the device.
                URL url = new URL(requestURL);
                File file = new File(url.getFile());
                File decryptedMediaFile = new File("");
                // For encryption type "V3" a fixed key string is passed; otherwise the file's own
                // name is the last argument.
                if (UserSession.getInstance().getBookVO().getEpubEncryptionType().equals("V3")) {
                    // In this branch the decryptor's result is cast to File, and its bytes are
                    // read fully into memory.
                    decryptedMediaFile =  (File) AudioFileDecryptor.decrypt(context, file.getAbsolutePath
                            (), 4, "YOUR_DECRYPTION_KEY");
                } else {
                    decryptedMediaFile =  (File)  AudioFileDecryptor.decrypt(context, file
                            .getAbsolutePath(), 4, file.getName());
                }
                ByteArrayInputStream imageStream = new ByteArrayInputStream(FileUtils.readBytes(decryptedMediaFile));

                // Any exception while decrypting or reading falls through to the final null, so
                // WebView tries its normal loading.
                return new WebResourceResponse(getMimeType(requestURL), "UTF-8", imageStream);
            } catch (Exception e) {
            }
        } else if (requestURL.toLowerCase(Locale.getDefault()).endsWith(".mp3") || requestURL.toLowerCase(Locale
                .getDefault()).endsWith(".mpeg") || requestURL.toLowerCase(Locale
                .getDefault()).endsWith(".aac") || requestURL.toLowerCase(Locale
                .getDefault()).endsWith(".ogg")) {

            try {
                URL url = new URL(requestURL);
                File file = new File(url.getFile());

                // For audio the decryptor returns a path string, and the file is streamed rather
                // than read into memory.
                String decryptedMediaFile = "";
                if (UserSession.getInstance().getBookVO().getEpubEncryptionType().equals("V3")) {
                    decryptedMediaFile =  (String) AudioFileDecryptor.decrypt(context, file.getAbsolutePath
                            (), 0, "YOUR_DECRYPTION_KEY");
                } else {
                    decryptedMediaFile =  (String)  AudioFileDecryptor.decrypt(context, file
                            .getAbsolutePath(), 0, file.getName());
                }

                FileInputStream fis = new FileInputStream(new File(decryptedMediaFile));
                return new WebResourceResponse(getMimeType(requestURL), "UTF-8", fis);
            } catch (Exception e) {
            }
        } else if (requestURL.toLowerCase(Locale.getDefault()).endsWith(".mp4") || requestURL.toLowerCase(Locale
                .getDefault()).endsWith(".wmv") || requestURL.toLowerCase(Locale
                .getDefault()).endsWith(".webm") || requestURL.toLowerCase(Locale
                .getDefault()).endsWith(".avi") || requestURL.toLowerCase(Locale
                .getDefault()).endsWith(".mov")) {
            try {
                URL url = new URL(requestURL);
                File file = new File(url.getFile());

                // Video also gets a path string back, but its whole file is read into a byte array
                // before it is served.
                String decryptedMediaFile = "";
                if (UserSession.getInstance().getBookVO().getEpubEncryptionType().equals("V3")) {
                    decryptedMediaFile =  (String) AudioFileDecryptor.decrypt(context, file.getAbsolutePath
                            (), 1, "YOUR_DECRYPTION_KEY");
                } else {
                    decryptedMediaFile =  (String)  AudioFileDecryptor.decrypt(context, file
                            .getAbsolutePath(), 1, file.getName());
                }
                ByteArrayInputStream imageStream = new ByteArrayInputStream(FileUtils.readBytes(new File(decryptedMediaFile)));
                return new WebResourceResponse(getMimeType(requestURL), "UTF-8", imageStream);
            } catch (Exception e) {
            }
        } else if (requestURL.toLowerCase(Locale.getDefault()).endsWith(".svg")) {
            try {
                URL svgUrl = new URL(requestURL);
                // The svg branch casts the decrypted result to File, like the raster images.
                File file = new File(svgUrl.getFile());
                File decryptedMediaFile = new File("");

                if (UserSession.getInstance().getBookVO().getEpubEncryptionType().equals("V3")) {
                    decryptedMediaFile =  (File) AudioFileDecryptor.decrypt(context, file.getAbsolutePath
                            (), 5, "YOUR_DECRYPTION_KEY");
                } else {
                    decryptedMediaFile =  (File)  AudioFileDecryptor.decrypt(context, file
                            .getAbsolutePath(), 5, file.getName());
                }

                ByteArrayInputStream imageByteStream = new ByteArrayInputStream(FileUtils.readBytes
                        (decryptedMediaFile));
                // The MIME type is fixed here instead of looked up from the extension.
                return new WebResourceResponse("image/svg+xml", "UTF-8", imageByteStream);
            } catch (Exception e) {
            }
        }
        return null;
    }

    public void addHighlight(String highlightString) {
        if (engine != null){
            // Message 400 calls this with the raw selection-range JSON.
            engine.evaluate(JsCommand.build("addHighlight", highlightString));

        }

    }

    /**
     * Two paths. If the highlight has a word range (either id not -1), its ids, importance and
     * note are copied into the fields and message 403 draws it. Otherwise it is adopted as the
     * pending highlight with the last tapped text, and message 407 asks the script for a note
     * range. A null argument throws inside the else branch; the catch swallows it and leaves
     * highlightVO null.
     */
    public void applyHighlight(HighlightVO v) {
        try {
            highlightVO = v;
            if (v != null && (highlightVO.getStartWordId() != -1 || highlightVO.getEndWordId() != -1)) {
                startWordId = highlightVO.getStartWordId();
                endWordId = highlightVO.getEndWordId();
                important = v.isImportant();
                noteData = highlightVO.getNoteData();
                // A highlight with a shared note is always recoloured to one fixed blue before
                // drawing.
                if (highlightVO.isNoteShared()) {
                    highlightVO.setColor("#479CC3");
                } else {
                    highlightVO.setColor(v.getColor());
                }

                messageHandler.sendEmptyMessage(403);
            } else {
                highlightVO = v;
                important = v.isImportant();
                noteData = highlightVO.getNoteData();
                highlightVO.setHighlightedText(highlightedText);
                highlightVO.setColor(v.getColor());
                getActionView().setHighlightObj(highlightVO);
                messageHandler.sendEmptyMessage(407);
            }
            // Runs on both paths, after either message has been sent.
            highlightVO.setFirstHighlightNote(true);
        } catch (Exception e) {
        }
    }

    public void clearElasticSearchResults() {
        if (engine != null){
            engine.evaluate(JsCommand.build("clearAllElasticSearchResult"));

        }
    }

    public void clearHighlight(String highlightString) {
        if (engine != null){
            engine.evaluate(JsCommand.build("clearHighlight", highlightString));

        }
    }

    /**
     * Uses the engine passed in, not this view's own engine, because the parameter shadows the
     * field.
     */
    public void clearSearch(ReaderEngine engine) {
        if (engine != null){
            engine.evaluate(JsCommand.build("clearSearch"));

        }
    }

    public void clearSelection() {
        if (engine != null){
            engine.evaluate(JsCommand.build("clearSelection"));

        }
    }

    /**
     * Clears the selection on the given engine, not on this view's own engine.
     */
    public void clearSelectionOn(ReaderEngine engine) {
        if (engine != null){
            engine.evaluate(JsCommand.build("clearSelection"));

        }
    }

    public void doSearch(String query, String workId) {
        JSONObject searchColor = new JSONObject();
        try {
            searchColor.put("textColor", "#000000");
            searchColor.put("backgroundColor", "#e2b1e2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (engine != null){
            // The workId argument goes before the query, and the colors are a fixed black text on
            // a fixed purple background.
            engine.evaluate(JsCommand.build("doSearch", workId, query, searchColor));

        }

    }

    /**
     * Collects every stored highlight in the folio whose start and end ids both equal the parsed
     * arguments. For example "12" and "40" match only highlights spanning words 12 to 40. The ids
     * are parsed again on each pass of the loop.
     */
    private ArrayList<HighlightVO> findHighlights(String startWordId1, String endWordId1, String folioId1) {
        ArrayList<HighlightVO> higilghtVos = new ArrayList<>();
        ArrayList<HighlightVO> highlightVoList = SDKManager.getInstance().getAllHighlightVO(folioId1);
        for (HighlightVO vo : highlightVoList) {
            if (vo.getStartWordId() == Integer.parseInt(startWordId1) && vo.getEndWordId() ==
                    Integer.parseInt(endWordId1)) {
                higilghtVos.add(vo);
            }
        }
        return higilghtVos;
    }

    public void editCustomHighlight(JSONObject highlightJSON, boolean hasNote, String backClass,
                                    boolean needToScroll, boolean editHighlight) {
        if (engine != null){
            // Arguments reach the script in the order shown; message 403 passes true for both
            // needToScroll and editHighlight.
            engine.evaluate(JsCommand.build("editCustomHighlight", highlightJSON, hasNote, backClass, needToScroll, editHighlight));

        }
    }

    public void editHighlight(HighlightVO v) {
        try {
            // The test reads the current highlightVO, not the argument. When it has a range, its
            // ids and note are kept but v's importance and color are applied, then message 403
            // redraws.
            if (highlightVO != null && (highlightVO.getStartWordId() != -1 || highlightVO.getEndWordId() != -1)) {
                startWordId = highlightVO.getStartWordId();
                endWordId = highlightVO.getEndWordId();
                important = v.isImportant();
                noteData = highlightVO.getNoteData();
                highlightVO.setColor(v.getColor());
                messageHandler.sendEmptyMessage(403);
            } else {
                // With no current range, v is adopted and message 408 asks for the selection
                // range, which leads to onSelectionRangeReceived and then addHighlight.
                highlightVO = v;
                highlightVO.setColor(v.getColor());
                highlightVO.setHighlightedText(highlightedText);
                getActionView().setHighlightObj(highlightVO);
                messageHandler.sendEmptyMessage(408);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void highlightSearchResult(String query, String backgroundColor, int index) {
        JSONObject searchColor = new JSONObject();
        try {
            searchColor.put("textColor", "#000000");
            searchColor.put("backgroundColor", "#e2b1e2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (engine != null){
            // The command receives the query, two fixed color strings and the index.
            engine.evaluate(JsCommand.build("highlightSearchResult", query, "#FFFF00", "#bba3d0", index));

        }
    }

    public void removeHighlight(HighlightVO v) {
        highlightVO = v;
        if (v != null) {
            startWordId = v.getStartWordId();
            endWordId = highlightVO.getEndWordId();
            // The name "start_end", for example "12_40", matches the highlightName format of
            // message 403, so it clears the same drawn highlight.
            clearHighlight(startWordId + "_" + endWordId);
            // State is reset after clearing so a later message 403 cannot redraw the removed
            // range. A null argument only sets highlightVO to null.
            highlightVO = null;
            startWordId = -1;
            endWordId = -1;
        }
    }

    public void renderAllHighlight(String jsonString, boolean addEvent, boolean b2) {
        if (engine != null){
            // Only the JSON and addEvent reach the script; b2 is not sent.
            engine.evaluate(JsCommand.build("renderAllHighlight", jsonString, addEvent));

        }
    }

    public void renderAllHighlightOn(String json, ReaderEngine engine) {
        if (engine != null){
            // Draws on the given engine with addEvent false.
            engine.evaluate(JsCommand.build("renderAllHighlight", json, false));

        }
    }

    public void setCurrentFolioId(String folioId) {
        this.folioId = folioId;
    }

    public void setCurrentPageVO(ChapterBookmarkVO v) {
        currentPage = v;
    }

    /**
     * Must be set before touches, page loads or highlight callbacks, since those call the listener
     * without a null check.
     */
    public void setListener(HighlightListener listener) {
        this.listener = listener;
    }

    public void setProgressScrollView(ScrollView scrollView) {
        this.progressScrollView = scrollView;
    }

    public void setWebheight(float webheight) {
        this.webHeight = webheight;
    }

    public void setWebwidth(float webwidth) {
        this.webWidth = webwidth;
    }

    public void setmProgressBar(ProgressBar mProgressBar) {
        this.progressBar = mProgressBar;
    }

    /**
     * Last selection-range JSON; messages 400 and 405 send it back to the script.
     */
    private String highlightJson;


    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view, so these
     * steps run there one at a time. Unlisted codes are ignored.
     */
    Handler messageHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {

                case 400:
                    addHighlight(highlightJson);
                    break;
                case 403:
                    // For example, ids 12 and 40 give the name "12_40"; any note makes hasNote
                    // true, and importance picks the CSS class passed as backClass.
                    highlightName = startWordId + "_" + endWordId;
                    boolean hasNote;
                    hasNote = !noteData.isEmpty();
                    String highlighttag = important ? "importantHighlight" : "normalHighlight";
                    JSONObject highlightColor = new JSONObject();
                    try {
                        highlightColor.put("textColor", highlightVO.getTextColor());
                        highlightColor.put("backgroundColor", highlightVO.getColor());
                        highlightColor.put("name", highlightName);
                        highlightColor.put("hasNote", hasNote);
                        highlightColor.put("impcolor", highlighttag);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    editCustomHighlight(highlightColor, hasNote, highlighttag, true, true);
                    // The range, note and importance are reset so the next highlight starts clean;
                    // highlightVO stays set for onHighlightDrawn.
                    startWordId = -1;
                    endWordId = -1;
                    noteData = "";
                    important = false;
                    break;
                case 404:
                    // Clears by the name built in the last message 403, which is null if 403 has
                    // not run yet.
                    clearHighlight(highlightName);
                    break;
                case 405:
                    requestHighlightedText(highlightJson);
                    break;
                case 407:
                    getSelectionRangeForNote();
                    break;
                case 408:
                    getSelectionRange();
                    break;
                case 409:
                    try {
                        // Leaves edit mode and picks the edit options by whether a highlight is
                        // current; any exception, such as an unset edit view or popup, is only
                        // logged.
                        editMode = false;
                        editView.setOnEditMode(false);
                        if (highlightVO != null) {
                            editView.updateOptions(true, false);
                        } else {
                            editView.updateOptions(true, true);
                        }
                        if (!popupWindow.isShowing()) {
                            editView.setPenUISelection(highlightVO != null ? highlightVO.isImportant() : false);
                        } else {
                            // Coordinates are divided by zoom cast to int, so at zoom 1.0 they
                            // pass through unchanged; width and height of -1 keep the popup's
                            // current size.
                            popupWindow.update(popupX / (int) zoom, popupY / (int) zoom, -1, -1);
                            editView.setPenUISelection(highlightVO != null ? highlightVO.isImportant() : false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 412:
                    // Expects the string under "HighlightString" in the message bundle; a missing
                    // entry makes the comparison throw.
                    String renderHighlightText = msg.getData().getString("HighlightString");
                    // An empty list "[]", in any letter case, is skipped so the script is not
                    // asked to render nothing.
                    if (!renderHighlightText.equalsIgnoreCase("[]")) {
                        renderAllHighlight(renderHighlightText, true, false);
                    }
                    break;
                default:
                    break;
            }
        }


    };

}
