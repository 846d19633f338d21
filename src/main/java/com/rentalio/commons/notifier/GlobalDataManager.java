/*
 * Holds shared reader state for the whole process behind one lazily created instance. The state
 * includes cached page views and web views in static maps, a back/forward page history, scale and
 * page-size values, the current player mode, pen, highlight and search settings, and assorted
 * flags. Some setters also notify listeners: setCurrMode tells the player state listeners,
 * setPentoolBarOpen tells the pentool listeners, and setCurrAudioSyncRect tells the refresh
 * listeners. Most listener lists hold SoftReference wrappers, and each notify loop skips entries
 * whose referent is gone. Call getInstance before using the static maps, because it creates them.
 * destroy or reset drops the instance, and the next getInstance call builds a fresh one.
 */
package com.rentalio.commons.notifier;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import equation.BookInfoReceiver;

import com.rentalio.bookreader.EquationEditor.AddEquationEditorCallback;
import com.rentalio.bookreader.renderer.PdfCore;
import com.rentalio.commons.Constants.EBookType;
import com.rentalio.commons.datamodel.KitabooFixedBook;
import com.rentalio.bookshelfdb.datamodel.LinkVO;
import com.rentalio.bookshelfdb.datamodel.UserPageVO;
import com.rentalio.commons.interfaces.IDestroyable;
import com.rentalio.commons.listener.HighlightManagerListener;
import com.rentalio.commons.listener.PenMarkerEventListner;
import com.rentalio.commons.listener.PentoolControlListener;
import com.rentalio.commons.listener.PlayerStateChangedListener;
import com.rentalio.commons.listener.RefreshListener;
import com.rentalio.commons.listener.YoutubeChangeListener;
import com.rentalio.customui.datamodel.HighlightVO;
import com.rentalio.customui.datamodel.PentoolVO;
import com.rentalio.customui.datamodel.UserVO;
import com.rentalio.customui.iconify.IconButton;
import com.rentalio.customui.interfaces.IScrollBarVisibilty;
import com.rentalio.customui.interfaces.NavigationAndRefreshListener;
import com.rentalio.customui.interfaces.TextAnnotationCallback;
import com.rentalio.bookshelfdb.datamodel.TableOfContentVO;
import com.rentalio.customui.views.ScalableEditText;
import com.rentalio.service.response.FetchBookLastVisitedFolioResponce;

import pageview.PageView;

import protractor.ProtractorUpdateDeleteListener;

import java.lang.ref.SoftReference;
import java.net.CookieManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import review.PlayerEventHelper;

import model.ChapterBookmarkVO;

/**
 * One object shared by the reader screens. Several lists and maps start empty in the constructor.
 * The static page maps are created in getInstance only when it builds a new instance.
 */
public class GlobalDataManager implements IDestroyable {

    /**
     * Singleton slot read by getInstance and set to null by reset and destroy. Because it is
     * public, code outside this class can also replace or clear it.
     */
    public static GlobalDataManager mInstance;
    /**
     * Returns the static web view list. It is null until the first getInstance call, and it is
     * replaced with a new empty list whenever getInstance builds a new instance.
     */
    public static ArrayList<WebView> getWebViews() {
        return webViews;
    }

    /**
     * Static, so the list belongs to the class rather than to one instance, and getInstance
     * assigns it again each time it builds a new instance.
     */
    private static ArrayList<WebView> webViews;
    /**
     * Returns the static map of PageView objects keyed by integer. Like the other static maps, it
     * is null before the first getInstance call.
     */
    public static HashMap<Integer, PageView> getPageViews() {
        return pageViews;
    }


    private static HashMap<Integer, PageView> pageViews;

    /**
     * This is an instance getter, but it returns a static map, so every instance created by
     * getInstance sees whichever map was created last.
     */
    public HashMap<String, PageView> getPageViewCollectionFixedEpub() {
        return pageViewCollectionFixedEpub;
    }

    private static HashMap<String, PageView> pageViewCollectionFixedEpub;

    /**
     * Exposes the live page status map, so changes made through it are shared with setPageStatus.
     */
    public HashMap<Integer, Boolean> getPageStatus() {
        return pageStatus;
    }

    private static HashMap<Integer, Boolean> pageStatus;

    /**
     * Returns the static map of ChapterBookmarkVO objects keyed by integer. The caller gets the
     * live map, not a copy.
     */
    public HashMap<Integer, ChapterBookmarkVO> getPageData() {
        return pageData;

    }

    /**
     * Returns the static map of WebView objects keyed by string. It is recreated empty whenever
     * getInstance builds a new instance.
     */
    public HashMap<String, WebView> getPageHolder() {
        return pageHolder;
    }

    private static HashMap<Integer, ChapterBookmarkVO> pageData;
    private static HashMap<String, WebView> pageHolder;
    private float scaley;
    /**
     * Starts in NAVIGATION, which is the mode isInDefaultMode checks for. Change it only through
     * setCurrMode so that player state listeners are notified.
     */
    private PlayerState currMode = PlayerState.NAVIGATION;
    private KitabooFixedBook localBookData;
    /**
     * Pages visited, oldest first. getNextHistoryPage, getPreviousHistoryPage and
     * updatePageHistory read and trim it, and destroy sets it to null.
     */
    private LinkedList<Integer> historyStack;
    /**
     * Number of history entries up to and including the current page, so the current page sits at
     * index historyStackPosition - 1. It starts at 0, and only the next/previous getters and
     * setHistoryStackPosition change it.
     */
    private int historyStackPosition;
    private boolean penDeleteMode;
    /**
     * Only the first entry is used, by makeScrollBarVisible. The getter returns the live list.
     */
    private ArrayList<SoftReference<IScrollBarVisibilty>> scrollBarVisibilities;
    private ArrayList<PentoolVO> selectedPenPathVos;
    /**
     * Callers must wrap listeners in a SoftReference themselves before calling
     * addPageStateChangedListener. Every notify* method walks this list.
     */
    private ArrayList<SoftReference<PlayerStateChangedListener>> playerStateListeners;
    private ArrayList<SoftReference<PentoolControlListener>> pentoolControlListeners;
    private ArrayList<UserPageVO> assessments;
    /**
     * addRefreshListeners wraps each listener in a SoftReference itself, unlike
     * addPageStateChangedListener. broadcastRefresh walks this list in order.
     */
    private LinkedList<SoftReference<RefreshListener>> refreshListeners;
    private int currentElasticSearchPositionReflow;
    private boolean autoFling = false;
    private int screenOrientation;
    private LinkVO lastClickedLinkVo;
    private boolean classAssociated = false;
    private boolean readerHelpScreenSeen;
    private boolean protractorAreaAvailable;
    private int pagePos;
    private int pageWidth;
    private int pageHeight;
    private float scalex;
    private float sourceScale;
    private int pagesContainerWidth;
    private int pagesContainerHeight;
    private View view;
    private boolean webViewClosedAfterTokenReceived;
    private boolean orientationChanged = false;
    private boolean secondWebview;
    private int lastSelectedPenColor;
    private ViewPager recyclerView;
    private PenMarkerEventListner penMarkerEventListner;
    /**
     * Public mutable counter. The loop variables named index in the notify methods shadow it, so
     * those loops never read or change it.
     */
    public int index = 0;


    /**
     * Private, so the only way to create an instance is getInstance. This creates the per-instance
     * lists and maps; the static maps are left to getInstance.
     */
    private GlobalDataManager()
    {
        // Created empty here. After destroy sets it to null, the history getters catch the
        // resulting exception and return -1.
        historyStack = new LinkedList<Integer>();

        playerStateListeners = new ArrayList<SoftReference<PlayerStateChangedListener>>();
        pentoolControlListeners = new ArrayList<SoftReference<PentoolControlListener>>();
        refreshListeners = new LinkedList<SoftReference<RefreshListener>>();
        scrollBarVisibilities = new ArrayList<SoftReference<IScrollBarVisibilty>>();
        selectedPenPathVos = new ArrayList<PentoolVO>();
        assessments = new ArrayList<UserPageVO>();
        newlyAddedPenMarkers = new HashMap<Integer, ArrayList<PentoolVO>>();
        teacherReviewNewlyAddedPentoolVos = new ArrayList<PentoolVO>();
        ugcListPerUserId = new HashMap<String, ArrayList<UserPageVO>>();
        teacherReviewFragments = new HashMap<String, Fragment>();
    }

    /**
     * Calls playerPageRefresh on each listener that is still reachable. Cleared soft references
     * are skipped but stay in the list. An exception from one listener is caught outside the loop,
     * so the listeners after it are not called.
     */
    private void notifyPageRefresh()
    {
        try {
            for(int index = 0; index < playerStateListeners.size(); index++)
            {
                // get() returns null once the referent is gone, which is why the null check
                // follows.
                PlayerStateChangedListener listener = playerStateListeners.get(index).get();
                if(listener != null)
                    listener.playerPageRefresh();
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same walk as notifyPageRefresh, but calls playerHighlightRefresh. The first exception ends
     * the loop for all later listeners.
     */
    private void notifyHighlightRefresh() {
        try {
            for (int index = 0; index < playerStateListeners.size(); index++) {
                PlayerStateChangedListener listener = playerStateListeners.get(index).get();
                if (listener != null)
                    listener.playerHighlightRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks every live player state listener to call RemoveMarkupsFromPage. It is reached only
     * through removeMarkupsFromPage.
     */
    private void notifyRemoveMarkupsFromPage() {
        try {
            for (int index = 0; index < playerStateListeners.size(); index++) {
                PlayerStateChangedListener listener = playerStateListeners.get(index).get();
                if (listener != null)
                    listener.RemoveMarkupsFromPage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes isRefreshDone unchanged to each live listener's AudioPageRefresh. playNextAudio is
     * the public entry point.
     */
    private void notifyAudioPageRefresh(boolean isRefreshDone)
    {
        try {
            for(int index = 0; index < playerStateListeners.size(); index++)
            {
                PlayerStateChangedListener listener = playerStateListeners.get(index).get();
                if(listener != null)
                    listener.AudioPageRefresh(isRefreshDone);
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Forwards both arguments to playerAudioSyncRefresh on each live listener.
     * removeAudioSyncIconsFromPage calls it with the audio id and a clear flag.
     */
    private void notifyAudioSyncRefresh(String audioLinkId, boolean refreshAll)
    {
        try {
            for(int index = 0; index < playerStateListeners.size(); index++)
            {
                PlayerStateChangedListener listener = playerStateListeners.get(index).get();
                if(listener != null)
                    listener.playerAudioSyncRefresh(audioLinkId, refreshAll);
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Hands the same LinkVO to every live listener through playerAudioSyncAdd. The call comes from
     * addCurrentAudioSync.
     */
    private void notifyAudioSyncAdd(LinkVO cuRecTime)
    {
        try {
            for(int index = 0; index < playerStateListeners.size(); index++)
            {
                PlayerStateChangedListener listener = playerStateListeners.get(index).get();
                if(listener != null)
                    listener.playerAudioSyncAdd(cuRecTime);
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Runs after currMode has already been assigned in setCurrMode, so listeners that read
     * getCurrMode see the new mode.
     */
    private void notifyPlayerStateChanged()
    {
        try {
            for(int index = 0; index < playerStateListeners.size(); index++)
            {
                PlayerStateChangedListener listener = playerStateListeners.get(index).get();
                if(listener != null)
                    listener.playerStateChanged();
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Calls AddViews on each live player state listener. addViews is its public caller.
     */
    private void notifyAddViews(boolean start) {
        try {
            for (int index = 0; index < playerStateListeners.size(); index++) {
                PlayerStateChangedListener listener = playerStateListeners.get(index).get();
                if (listener != null)
                    listener.AddViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Appends without checking for duplicates, so registering the same listener twice makes it
     * fire twice per notification.
     */
    public void addPageStateChangedListener(SoftReference<PlayerStateChangedListener> listener)
    {
        this.playerStateListeners.add(listener);
    }

    /**
     * Creates the instance and all six static maps together, only when mInstance is null. After
     * reset or destroy, the next call returns a new instance with empty static maps, and anything
     * cached in the old maps is no longer reachable through these getters.
     */
    public static GlobalDataManager getInstance()
    {
        if(mInstance == null)
        {
            mInstance = new GlobalDataManager();
            pageStatus = new HashMap<Integer, Boolean>();
            pageData = new HashMap<Integer, ChapterBookmarkVO>();
            pageHolder = new HashMap<String, WebView>();
            webViews = new ArrayList<>();
            pageViews = new HashMap<Integer, PageView>();
            pageViewCollectionFixedEpub =   new HashMap<String, PageView>();
        }

        return mInstance;
    }

    /**
     * Only clears the singleton slot. The old instance's lists are not emptied, and the static
     * maps stay in place until the next getInstance call replaces them.
     */
    public void reset(GlobalDataManager me)
    {
        mInstance = null;

    }

    public EBookType getBookType() {
        return bookType;
    }

    public void setBookType(EBookType bookType) {
        this.bookType = bookType;
    }

    /**
     * Starts at EBookType.DEFAULT until setBookType is called.
     */
    private EBookType bookType =  EBookType.DEFAULT;
    /**
     * Compares by identity and removes only the first matching entry, then returns. A listener
     * that was added twice keeps its second registration.
     */
    public void removePageStateChangedListener(PlayerStateChangedListener listener) {
        try {
            for (int index = 0; index < playerStateListeners.size(); index++) {
                if (playerStateListeners.get(index).get() == listener) {
                    playerStateListeners.remove(index);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private int currentTouchedPagePosition;
    private boolean currentSelectedBookLaunch;
    private String searchInput;
    private boolean clickedFromTOCItem;
    private boolean highlightItemClicked;
    private MotionEvent currentTouchedPoint;
    private UserVO userVO;
    private FetchBookLastVisitedFolioResponce lastVisitedPageVO;

    public int getLanguageSelectedPosition() {
        return languageSelectedPosition;
    }

    public void setLanguageSelectedPosition(int languageSelectedPosition) {
        this.languageSelectedPosition = languageSelectedPosition;
    }

    private int languageSelectedPosition;
    /**
     * Returns the live list, not a copy, so callers that change it also change what the history
     * methods see.
     */
    public LinkedList<Integer> getHistoryStack() {
        return historyStack;
    }

    public FetchBookLastVisitedFolioResponce getLastVisitedPageVO() {
        return lastVisitedPageVO;
    }

    public void setLastVisitedPageVO(FetchBookLastVisitedFolioResponce lastVisitedPageVO) {
        this.lastVisitedPageVO = lastVisitedPageVO;
    }

    /**
     * Returns the history count described at the historyStackPosition field, not a page number.
     */
    public int getHistoryStackPosition() {
        return historyStackPosition;
    }

    // Returns the page after the current history position and moves forward, or -1 if there is none.
    public int getNextHistoryPage() {
        // Reads first and increments afterwards, so when the index is out of range the exception
        // leaves the position unchanged. Example: stack [5, 9, 12] with position 1 (current page
        // 5) returns 9 and sets the position to 2.
        try {
            int page = historyStack.get(historyStackPosition).intValue();
            historyStackPosition++;
            return page;
        } catch (Exception e) {
            return -1;
        }
    }

    // Returns the page before the current history position and moves back, or -1 if there is none.
    public int getPreviousHistoryPage() {
        // Index position - 2 is the entry before the current page. Example: stack [5, 9, 12] with
        // position 2 returns 5 and sets the position to 1. With position 1 or less, get throws and
        // the method returns -1, leaving the position as it was.
        try {
            int page = historyStack.get(historyStackPosition - 2).intValue();
            historyStackPosition--;
            return page;
        } catch (Exception e) {
            return -1;
        }
    }

    // Drops forward history beyond the current position, then records the page unless it is already the last entry.
    public void updatePageHistory(int page) {
        // Discards the forward entries left after going back. Example: stack [5, 9, 12] with
        // position 2 becomes [5, 9] before the new page is added. This method never changes
        // historyStackPosition, so callers update it separately through setHistoryStackPosition.
        while (historyStackPosition != historyStack.size()) {
            historyStack.removeLast();
        }
        // Skips consecutive duplicates. Example: with [5, 9], recording 9 leaves the stack
        // unchanged, while recording 20 gives [5, 9, 20].
        if (historyStack.size() != 0) {
            if (historyStack.get(historyStack.size() - 1).intValue() != page) {
                historyStack.add(Integer.valueOf(page));
            }
        } else {
            // An empty stack always takes the page, whatever its value.
            historyStack.add(Integer.valueOf(page));
        }
    }

    public boolean isHighlightItemClicked() {
        return highlightItemClicked;
    }

    public void setHighlightItemClicked(boolean highlightItemClicked) {
        this.highlightItemClicked = highlightItemClicked;
    }

    public MotionEvent getCurrentTouchedPoint() {
        return currentTouchedPoint;
    }

    /**
     * Stores the MotionEvent reference itself. Whether the event object is reused later depends on
     * the caller.
     */
    public void setCurrentTouchedPoint(MotionEvent point)
    {
        this.currentTouchedPoint = point;
    }

    public int getCurrentTouchedPagePosition() {
        return currentTouchedPagePosition;
    }

    public void setCurrentTouchedPagePosition(int currentTouchedPagePosition) {
        this.currentTouchedPagePosition = currentTouchedPagePosition;
    }

    /**
     * Empties the per-user map filled by setUgcListPerUserIdMap. destroy does not do this.
     */
    public void clearUgcListHashMap() {
        ugcListPerUserId.clear();
    }

    private HashMap<String, ArrayList<UserPageVO>> ugcListPerUserId ;

    /**
     * Creates the map on first use, so this getter never returns null. The map is keyed by Long
     * with Integer values.
     */
    public HashMap<Long, Integer> getLinkMargin() {
        if(linkMargin == null)
            linkMargin = new HashMap<>();
        return linkMargin;
    }

    private HashMap<Long, Integer> linkMargin = null;
    /**
     * Starts at 1.0f. It is separate from scalex, scaley and sourceScale, which start at 0 until
     * they are set.
     */
    private float scale = 1.0f;

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean c) {
        autoPlay = c;
    }

    private boolean autoPlay = false;
    /**
     * Starts at 12, while penSize starts at 3. Each has its own getter and setter.
     */
    private int mediumPenSize = 12;

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getScalex() {
        return scalex;
    }

    public void setScalex(float scalex) {
        this.scalex = scalex;
    }

    public float getScaley() {
        return scaley;
    }

    public void setScaley(float scaley) {
        this.scaley = scaley;
    }

    public float getSourceScale() {
        return sourceScale;
    }

    public void setSourceScale(float sourceScale) {
        this.sourceScale = sourceScale;
    }

    /**
     * The only public way to move the history position other than the next/previous getters. Use
     * it after updatePageHistory so that the position matches the stack size.
     */
    public void setHistoryStackPosition(int pos)
    {
        this.historyStackPosition = pos;
    }

    public LinkVO getLastClickedLinkVo() {
        return lastClickedLinkVo;
    }

    public void setLastClickedLinkVo(LinkVO lastClickedLinkVo) {
        this.lastClickedLinkVo = lastClickedLinkVo;
    }

    public boolean isDoneClicked() {
        return doneClicked;
    }

    public void setDoneClicked(boolean doneClicked) {
        this.doneClicked = doneClicked;
    }

    private boolean doneClicked;

    public boolean isOrientationChanged() {
        return orientationChanged;
    }

    public void setOrientationChanged(boolean orientationChanged) {
        this.orientationChanged = orientationChanged;
    }

    public boolean ismProtractorAreaAvailable() {
        return protractorAreaAvailable;

    }

    public void setmProtractorAreaAvailable(boolean mProtractorAreaAvailable) {
        this.protractorAreaAvailable = mProtractorAreaAvailable;
    }

    public void setView(View view) {
        this.view = view;
    }

    public boolean isElasticSearchActive() {
        return elasticSearchActive;
    }

    public void setElasticSearchActive(boolean elasticSearchActive) {
        this.elasticSearchActive = elasticSearchActive;
    }

    private boolean elasticSearchActive;

    public int getCurrentElasticSearchPositionReflow() {
        return currentElasticSearchPositionReflow;
    }

    public void setCurrentElasticSearchPositionReflow(int currentElasticSearchPositionReflow) {
        this.currentElasticSearchPositionReflow = currentElasticSearchPositionReflow;
    }

    public boolean IsAnyLinkClicked() {
        return anyLinkClicked;
    }

    public void setAnyLinkClicked(boolean anyLinkClicked) {
        this.anyLinkClicked = anyLinkClicked;
    }

    private boolean anyLinkClicked = false;

    public int getMediumPenSize() {
        return mediumPenSize;
    }

    public void setMediumPenSize(int mediumPenSize) {
        this.mediumPenSize = mediumPenSize;
    }

    public boolean isReaderHelpScreenSeen() {
        return readerHelpScreenSeen;
    }

    /**
     * The argument is unboxed into the boolean field, so a null argument throws. The method
     * returns the stored value.
     */
    public boolean setReaderHelpScreenSeen(Boolean readerHelpScreenSeen) {
        this.readerHelpScreenSeen = readerHelpScreenSeen;
        return this.readerHelpScreenSeen;
    }

    public NavigationAndRefreshListener getmListener() {
        return mListener;
    }

    private NavigationAndRefreshListener mListener;
    public boolean isAutoFling() {
        return autoFling;
    }

    public void setAutoFling(boolean autoFling) {
        this.autoFling = autoFling;
    }

    public void setmListener(NavigationAndRefreshListener mListener) {
        this.mListener = mListener;
    }

    public void setLocalBookData(KitabooFixedBook bookData) {
        this.localBookData = bookData;
    }

    /**
     * Never returns null. When nothing has been set, it creates an empty KitabooFixedBook, keeps
     * it, and returns that same object on later calls.
     */
    public KitabooFixedBook getLocalBookData() {
        if(localBookData == null)
        {
            localBookData = new KitabooFixedBook();
        }
        return localBookData;
    }

    public View getView() {
        return view;
    }

    public UserVO getUserVO() {
        return userVO;
    }

    public void setUserVO(UserVO userVO) {
        this.userVO = userVO;
    }

    /**
     * Stored until it is replaced. destroy does not release it.
     */
    public void setPDFCore(PdfCore pdfCore) {
        this.pdfCore = pdfCore;
    }

    public PdfCore getPdfCore() {
        return pdfCore;
    }

    private PdfCore pdfCore;

    public boolean is_isNoteTeacherStudentEnable() {
        return noteTeacherStudentEnable;
    }

    public void set_isNoteTeacherStudentEnable(boolean _isNoteTeacherStudentEnable) {
        this.noteTeacherStudentEnable = _isNoteTeacherStudentEnable;
    }
    private boolean noteTeacherStudentEnable;

    public boolean is_isHighlightTeacherStudentEnable() {
        return highlightTeacherStudentEnable;
    }

    public void set_isHighlightTeacherStudentEnable(boolean _isHighlightTeacherStudentEnable) {
        this.highlightTeacherStudentEnable = _isHighlightTeacherStudentEnable;
    }
    private boolean highlightTeacherStudentEnable;


    public boolean is_isHighlightStudentStudentEnable() {
        return highlightStudentStudentEnable;
    }

    public void set_isHighlightStudentStudentEnable(boolean _isHighlightStudentStudentEnable) {
        this.highlightStudentStudentEnable = _isHighlightStudentStudentEnable;
    }
    private boolean highlightStudentStudentEnable;

    public boolean is_NoteStudentStudentEnable() {
        return noteStudentStudentEnable;
    }

    public void set_NoteStudentStudentEnable(boolean _NoteStudentStudentEnable) {
        this.noteStudentStudentEnable = _NoteStudentStudentEnable;
    }
    private boolean noteStudentStudentEnable;

    public boolean getPentoolBarOpen() {
        return pentoolBarOpen;
    }

    /**
     * Stores the flag first, so notifyPentoolbarState sends open or close according to the new
     * value. Exceptions thrown by listeners reach the caller, because that method has no catch.
     */
    public void setPentoolBarOpen(boolean pentoolBarOpen) {
        this.pentoolBarOpen = pentoolBarOpen;
        notifyPentoolbarState();
    }

    private boolean pentoolBarOpen;

    public String getLastVisitedFolioID() {
        return lastVisitedFolioID;
    }

    public void setLastVisitedFolioID(String lastVisitedFolioID) {
        this.lastVisitedFolioID = lastVisitedFolioID;
    }

    private String lastVisitedFolioID;

    public String getMvKCode() {
        return mvKCode;
    }

    public void setMvKCode(String mvKCode) {
        this.mvKCode = mvKCode;
    }

    private String mvKCode;

    public int getPagesContainerHeight() {
        return pagesContainerHeight;
    }
    public void setPagesContainerHeight(int height) {
        this.pagesContainerHeight = height;
    }
    public int getPagesContainerWidth() {
        return pagesContainerWidth;
    }
    public void setPagesContainerWidth(int width) {
        this.pagesContainerWidth = width;
    }

    public int getFibTopHeight() {
        return fibTopHeight;
    }
    public void setFibTopHeight(int offsetHeight) {
        fibTopHeight = offsetHeight;
    }
    private int fibTopHeight;
    public PlayerState getCurrMode() {
        return currMode;
    }
    /**
     * Assigns the mode, then notifies every live player state listener through
     * notifyPlayerStateChanged.
     */
    public void setCurrMode(PlayerState currMode) {
        this.currMode = currMode;
        notifyPlayerStateChanged();
    }

    public int getPenSize() {
        return penSize;
    }
    public void setPenSize(int penSize) {
        this.penSize=penSize;
    }

    public int getHighlightType() {
        return highlightType;
    }
    public void setHighlightType(int highlightType) {
        this.highlightType=highlightType;
    }
    private int penSize = 3;
    private int highlightType;

    public void setPageWidth(int w) {
        this.pageWidth = w;
    }

    public int getPageWidth() {
        return pageWidth;
    }

    public void setPageHeight(int h) {
        this.pageHeight = h;
    }

    public int getPageHeight() {
        return pageHeight;
    }

    public int getPagePos() {
        return pagePos;
    }

    public void setPagePos(int pagePos) {
        this.pagePos = pagePos;
    }

    public boolean isWebViewClosedAfterTokenReceived() {
        return webViewClosedAfterTokenReceived;
    }

    public void setWebViewClosedAfterTokenReceived(boolean webViewClosedAfterTokenReceived) {
        this.webViewClosedAfterTokenReceived = webViewClosedAfterTokenReceived;
    }
    /**
     * Does not read pageNumber and returns a newly created PointF on each call.
     */
    public PointF getPageSize(int pageNumber)
    {
        return new PointF();
    }

    public Boolean isCurrentSelectedBookLaunched() {
        return currentSelectedBookLaunch;
    }

    public void setCurrentSelectedBookLaunch(boolean currentSelectedBookLaunch) {
        this.currentSelectedBookLaunch = currentSelectedBookLaunch;
    }

    public String getSelectedLanguage() {
        return selectedLanguage;
    }

    public void setSelectedLanguage(String selectedLanguage) {
        this.selectedLanguage = selectedLanguage;
    }

    private boolean correctAnswer = true;

    public boolean isCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(boolean correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    private String selectedLanguage;

    public boolean isFirstWebview() {
        return firstWebview;
    }

    public void setFirstWebview(boolean firstWebview) {
        this.firstWebview = firstWebview;
    }

    private boolean firstWebview;

    public boolean isSecondwebview() {
        return secondWebview;
    }

    public void setSecondwebview(boolean secondWebview) {
        this.secondWebview = secondWebview;
    }

    /**
     * Writes a static field, so the value is shared by every instance and is kept after reset or
     * destroy.
     */
    public void setAccountType(String accountType) {
        GlobalDataManager.accountType = accountType;
    }

    public String getAccountType() {
        return accountType;
    }
    private static String accountType;

    public Pair<Long, RectF> getCurrAudioSyncRect() {
        return currAudioSyncRect;
    }

    /**
     * Stores the rectangle, then calls broadcastRefresh so refresh listeners can redraw with it.
     * broadcastRefresh catches its own exceptions, and this catch covers anything else.
     */
    public void setCurrAudioSyncRect(Pair<Long, RectF> currAudioSyncRect) {
        try {
            this.currAudioSyncRect = currAudioSyncRect;
            broadcastRefresh();
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private Pair<Long, RectF> currAudioSyncRect;

    /**
     * Replaces the list reference, so a list returned earlier by getAssessmentPenMarks no longer
     * reflects the stored data. destroy clears whatever list is stored at that moment.
     */
    public void setAssessmentData(ArrayList<UserPageVO> data)
    {
        this.assessments = data;
    }

    public ArrayList<UserPageVO> getAssessmentPenMarks() {
        return assessments;
    }

    /**
     * Linear search that returns the first entry whose folio id equals folioId. When nothing
     * matches it returns a new empty UserPageVO instead of null, so callers cannot tell a missing
     * entry from a null check.
     */
    public UserPageVO getAssessment(String folioId)
    {
        for(int index =0; index <assessments.size(); index++)
        {
            if(assessments.get(index).getFolioID().equals(folioId))
            {
                return assessments.get(index);
            }
        }
        return new UserPageVO();
    }

    /**
     * Uses the same search as getAssessment and gives the same result, including the new empty
     * UserPageVO when no folio id matches.
     */
    public UserPageVO getAssessmentPenMark(String folioId)
    {
        for(int index =0; index <assessments.size(); index++)
        {
            if(assessments.get(index).getFolioID().equals(folioId))
            {
                return assessments.get(index);
            }
        }
        return new UserPageVO();
    }

    /**
     * Wraps the listener here, so callers pass the listener itself. Duplicates are not filtered.
     */
    public void addRefreshListeners(RefreshListener refreshListener)
    {
        refreshListeners.add(new SoftReference<RefreshListener>(refreshListener));
    }

    /**
     * Skips entries whose referent is gone, compares the rest by identity, and removes only the
     * first match.
     */
    public void removeRefreshListeners(RefreshListener refreshListener) {
        try {
            for (int index = 0; index < refreshListeners.size(); index++) {
                if (refreshListeners.get(index).get() != null) {
                    if (refreshListeners.get(index).get() == refreshListener) {
                        refreshListeners.remove(index);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls refresh on each live listener in the order they were added. An exception stops the
     * remaining listeners and is printed. setCurrAudioSyncRect calls this method.
     */
    public void broadcastRefresh()
    {
        try {
            for(int index =0; index <refreshListeners.size(); index++)
            {
                if(refreshListeners.get(index).get() != null)
                    refreshListeners.get(index).get().refresh();
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public void setClickedFromTOCItem(boolean b) {
        this.clickedFromTOCItem = b;
    }

    public boolean isClickedFromTOCItem() {
        return clickedFromTOCItem;
    }

    /**
     * Only one HighlightManagerListener is kept. This method and the broadcast methods after it do
     * nothing until setHighlightmanagerListener has been called.
     */
    public void broadcastOnNoteDragListener(HighlightVO note) {

        if (highlightmanagerListener != null) {
            highlightmanagerListener.onNoteDragged(note);
        }
    }

    private HighlightManagerListener highlightmanagerListener;

    /**
     * Replaces any earlier listener rather than adding one, so only the most recent caller
     * receives highlight events.
     */
    public void setHighlightmanagerListener(HighlightManagerListener highlightmanagerListener) {
        this.highlightmanagerListener = highlightmanagerListener;
    }

    public void broadcastLongpressNotetaped(View note) {

        if (highlightmanagerListener != null) {
            highlightmanagerListener.onStickynoteLongpress(note);
        }
    }

    public void broadcastNotetaped(HighlightVO note) {
        if (highlightmanagerListener != null) {
            highlightmanagerListener.onNoteTaped(note);
        }
    }

    public void broadcastHighlighttaped(HighlightVO highlight) {
        if (highlightmanagerListener != null) {
            highlightmanagerListener.onHighlightTaped(highlight);
        }
    }

    /**
     * Passes the selection rectangle and the selected text unchanged to onPagetextSelected.
     */
    public void broadcastPagetextselectedListner(Rect startpoint, String highlightText) {
        if (highlightmanagerListener != null) {
            highlightmanagerListener.onPagetextSelected(startpoint, highlightText);
        }
    }

    public void broadcastHighlightDrawListner(HighlightVO highlight) {
        if (highlightmanagerListener != null) {
            highlightmanagerListener.highlightDrawCompleted(highlight);
        }
    }

    public void closeDictionary() {
        if (highlightmanagerListener != null) {
            highlightmanagerListener.closeDictionary();
        }
    }

    /**
     * Forwards the coordinates unchanged to the listener's closeStickyNoteOverLay.
     */
    public void closeStickyNoteOverLay(float x, float y) {
        if (highlightmanagerListener != null) {
            highlightmanagerListener.closeStickyNoteOverLay(x, y);
        }
    }

    /**
     * Single pen listener, replaced on each call. It is used by the three pen broadcast methods
     * below.
     */
    public void setPenMarkerEventListner(PenMarkerEventListner penMarkerEventListner) {
        this.penMarkerEventListner = penMarkerEventListner;
    }

    /**
     * Nothing is sent when either the listener or the PentoolVO is null.
     */
    public void broadcastPenDrawListner(PentoolVO pentoolVO) {
        if (penMarkerEventListner != null && pentoolVO != null) {
            penMarkerEventListner.onPenDrawCompleted(pentoolVO);
        }
    }

    /**
     * Same guards as broadcastPenDrawListner, but calls onPenSelectedForDeletion.
     */
    public void broadcastPenSelectedListner(PentoolVO pentoolVO) {
        if (penMarkerEventListner != null && pentoolVO != null) {
            penMarkerEventListner.onPenSelectedForDeletion(pentoolVO);
        }
    }

    /**
     * Reports a completed undo, skipping the call when there is no listener or no VO.
     */
    public void broadcastPenUndoListner(PentoolVO pentoolVO) {
        if (penMarkerEventListner != null && pentoolVO != null) {
            penMarkerEventListner.onPenUndoCompleted(pentoolVO);
        }
    }

    /**
     * Package-private and called from setPentoolBarOpen. Each live listener gets exactly one call,
     * openPentoolbar or closePentoolbar, chosen by the current pentoolBarOpen value.
     */
    void notifyPentoolbarState()
    {
        for(int index =0; index<pentoolControlListeners.size(); index++)
        {
            PentoolControlListener listener = pentoolControlListeners.get(index).get();
            if(listener != null)
            {
                if(pentoolBarOpen)
                    listener.openPentoolbar();
                else
                    listener.closePentoolbar();
            }
        }
    }

    /**
     * Wraps the listener itself. destroy does not clear this list.
     */
    public void addPentoolListener(PentoolControlListener listener)
    {
        this.pentoolControlListeners.add(new SoftReference<PentoolControlListener>(listener));
    }

    public void setPenDeleteMode(boolean deleteMode) {
        penDeleteMode = deleteMode;
    }

    public boolean isInPenDeleteMode() {
        return penDeleteMode;
    }

    /**
     * Forwards to notifyAddViews, which calls AddViews on every live listener.
     */
    public void addViews(boolean isTOCRefresh) {
        notifyAddViews(isTOCRefresh);
    }

    /**
     * Public name for notifyPageRefresh, which calls playerPageRefresh on each live listener.
     */
    public void refreshAssestOnPage()
    {
        notifyPageRefresh();
    }

    public void refreshHighLightOnPage() {
        notifyHighlightRefresh();
    }

    public void removeMarkupsFromPage() {
        notifyRemoveMarkupsFromPage();
    }

    /**
     * The flag reaches listeners as the isRefreshDone argument of AudioPageRefresh.
     */
    public void playNextAudio(boolean processAndPlay)
    {
        notifyAudioPageRefresh(processAndPlay);
    }

    /**
     * The two arguments become the audioLinkId and refreshAll arguments of playerAudioSyncRefresh.
     */
    public void removeAudioSyncIconsFromPage(String audioId, boolean clear)
    {
        notifyAudioSyncRefresh(audioId, clear);
    }

    public void addCurrentAudioSync(LinkVO cuRecTime) {
        notifyAudioSyncAdd(cuRecTime);
    }

    /**
     * Empties the map filled by addTeacherReviewFragmentInstance. destroy does not do this.
     */
    public void clearTeacherReviewFragmentHashMap()
    {
        teacherReviewFragments.clear();
    }
    /**
     * Writes to the static map, which getInstance must already have created. A later call for the
     * same pageId overwrites the earlier value.
     */
    public void setPageStatus(int pageId, boolean pageStatus)
    {
        GlobalDataManager.pageStatus.put(pageId, pageStatus);
    }

    public IconButton getEqEditorButton() {
        return eqEditorButton;
    }

    public void setEqEditorButton(IconButton eqEditorButton) {
        this.eqEditorButton = eqEditorButton;
    }

    private IconButton eqEditorButton;

    public void setEqButtonClickListener(BookInfoReceiver eqButtonClickListener) {
        this.eqButtonClickListener = eqButtonClickListener;
    }

    private BookInfoReceiver eqButtonClickListener;

    /**
     * Passes the int unchanged to onUpdateKeyboardButtonVisibility. It does nothing until
     * setEquationEditCall has stored a callback.
     */
    public void onUpdateEqButton(int showCloseButton) {

        if (equationEditCall != null) {
            equationEditCall.onUpdateKeyboardButtonVisibility(showCloseButton);
        }
    }

    /**
     * Calls onClickEqButton on the receiver stored by setEqButtonClickListener, or does nothing
     * when none is set.
     */
    public void callOnClickEqButton() {
        if (eqButtonClickListener != null) {
            eqButtonClickListener.onClickEqButton();
        }
    }

    public void setEquationEditCall(AddEquationEditorCallback equationEditCall) {
        this.equationEditCall = equationEditCall;
    }

    private AddEquationEditorCallback equationEditCall;
    public void setHistoryNavigationRecordRequired(boolean recordHistory)
    {
        historyNavigationRecordRequired = recordHistory;
    }

    public boolean isHistoryNavigationRecordRequired()
    {
        return historyNavigationRecordRequired;
    }

    /**
     * Starts true, so history recording is on until a caller turns it off.
     */
    private boolean historyNavigationRecordRequired = true;


    /**
     * Tells the single stored YoutubeChangeListener to call closeYoutubePlayer. Nothing happens
     * when none has been added.
     */
    public void notifyCloseYoutubeChange() {

        if(youtubeChangeListener != null)
        {
            youtubeChangeListener.closeYoutubePlayer();
        }
    }

    /**
     * Despite the add prefix, this replaces the previous listener; only one is kept.
     */
    public void addCloseYoutubeChangeListener(YoutubeChangeListener listener)
    {
        youtubeChangeListener = listener;
    }

    private YoutubeChangeListener youtubeChangeListener;
    /**
     * Returns null for a user id that has no stored list.
     */
    public ArrayList<UserPageVO> getUgcListPerUserIdMap(String userId)
    {
        return ugcListPerUserId.get(userId);
    }
    public void setUgcListPerUserIdMap(String userId, ArrayList<UserPageVO> ugcList)
    {
        // After this step, put stores the new list as the only value for userId.
        if(ugcListPerUserId.containsKey(userId))
            ugcListPerUserId.remove(userId);

        ugcListPerUserId.put(userId,ugcList);
    }
    private HashMap<String, Fragment> teacherReviewFragments;

    /**
     * Accepts only PlayerEventHelper, stored as a Fragment. A second call with the same tag
     * replaces the earlier instance.
     */
    public void addTeacherReviewFragmentInstance(String tag, PlayerEventHelper fragment)
    {
        teacherReviewFragments.put(tag, fragment);
    }

    /**
     * The cast is valid for every entry added through addTeacherReviewFragmentInstance. A missing
     * key returns null.
     */
    public PlayerEventHelper getTeacherReviewFragmentInstance(String key) {
        return (PlayerEventHelper) teacherReviewFragments.get(key);
    }
    public void refreshTeacherReviewPage() {
        notifyReviewPageRefresh();
    }

    /**
     * Calls refreshReviewPage on each live player state listener. It is reached through
     * refreshTeacherReviewPage.
     */
    private void notifyReviewPageRefresh()
    {
        try {
            for(int index = 0; index < playerStateListeners.size(); index++)
            {
                PlayerStateChangedListener listener = playerStateListeners.get(index).get();
                if(listener != null)
                    listener.refreshReviewPage();
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * True only in NAVIGATION mode. Every other PlayerState counts as non-default.
     */
    public boolean isInDefaultMode()
    {
        return currMode == PlayerState.NAVIGATION;
    }

    /**
     * The player modes that setCurrMode stores. Each change is announced through
     * playerStateChanged.
     */
    public enum PlayerState
    {
        MATHVIEW,NAVIGATION, HIGHLIGHT,
        PEN_ENABLE, BOOKMARK, ASSESSMENT,
        PEN_DISABLE, STICKYNOTE, SEARCH,
        AUDIOMODE,MODE_TEXT_ANNOTATION,ELASTIC,
        PROTRACTOR
    }

    /**
     * Starts as an empty string, while searchInput starts as null. The two are separate fields.
     */
    private String searchText = "";
    public String getSearchText() {
        return searchText;
    }
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    private HashMap<Integer, ArrayList<PentoolVO>> newlyAddedPenMarkers;
    /**
     * Returns null for a page that has never been set. The returned list is the live stored list.
     */
    public ArrayList<PentoolVO> getNewlyAddedPenMarkersList(int pageNumberOfNewlyAddedPenMarkers){
        return newlyAddedPenMarkers.get(pageNumberOfNewlyAddedPenMarkers);
    }
    /**
     * Replaces any earlier list for that page number.
     */
    public void setNewlyAddedPenMarkersList(int pageNumber, ArrayList<PentoolVO> newlyAddedPenMarkersList){
        this.newlyAddedPenMarkers.put(pageNumber, newlyAddedPenMarkersList);
    }
    private ArrayList<PentoolVO> teacherReviewNewlyAddedPentoolVos;
    /**
     * Despite the set prefix, this appends one PentoolVO, so the list grows with each call. No
     * method in this class clears it, destroy included.
     */
    public void setTeacherReviewNewlyAddedPentoolVos(PentoolVO pentoolVO){
        teacherReviewNewlyAddedPentoolVos.add(pentoolVO);
    }
    public ArrayList<PentoolVO> getTeacherReviewNewlyAddedPentoolVos() {
        return this.teacherReviewNewlyAddedPentoolVos;
    }

    public boolean isFlingEnabled() {
        return flingEnabled;
    }

    public void setFlingEnabled(boolean flingEnabled) {
        this.flingEnabled = flingEnabled;
    }

    private boolean flingEnabled = true;

    /**
     * Always returns true. zoomInProgress has its own getter and setter.
     */
    public boolean isZoomEnabled() {
        return true;
    }

    public void setZoomInProgress(boolean zoomInProgress) {
        this.zoomInProgress = zoomInProgress;
    }

    public boolean isZoomInProgress() {
        return zoomInProgress;
    }

    private boolean zoomInProgress;

    public String getPenColor() {
        return penColor;
    }

    public void setPenColor(String penColor) {
        this.penColor = penColor;
    }

    private String penColor = "010002";

    public int getLastSelectedPenColor() {
        return lastSelectedPenColor;
    }

    public void setLastSelectedPenColor(int lastSelectedPenColor) {
        this.lastSelectedPenColor = lastSelectedPenColor;
    }

    public boolean arePagesLoading() {
        return pagesLoading;
    }

    public void setPagesLoading(boolean pagesLoading) {
        this.pagesLoading = pagesLoading;
    }

    private boolean pagesLoading = false;

    private CookieManager cookieManager = null;

    /**
     * Creates a java.net.CookieManager on first call and returns the same object afterwards,
     * unless setCookieManager replaces it.
     */
    public CookieManager getCookieManager()
    {
        if (cookieManager == null)
            cookieManager = new CookieManager();

        return cookieManager;
    }

    public void setCookieManager(CookieManager cookieManager)
    {
        this.cookieManager = cookieManager;
    }

    /**
     * This orientationchanged flag is a different field from orientationChanged, which has its own
     * getter and setter. Setting one does not change the other.
     */
    public boolean isOrientationchanged() {
        return orientationchanged;
    }

    public void setOrientationchanged(boolean orientationchanged) {
        this.orientationchanged = orientationchanged;
    }

    private boolean orientationchanged;

    public String getSearchInput() {
        return searchInput;
    }

    public void setSearchInput(String searchInput) { this.searchInput = searchInput; }

    public boolean isStartOrientation() {
        return startOrientation;
    }

    public void setStartOrientation(boolean startOrientation) {
        this.startOrientation = startOrientation;
    }

    private boolean startOrientation;

    public boolean isNewTeacherReviewModeOn() {
        return newTeacherReviewModeOn;
    }

    public void setNewTeacherReviewModeOn(boolean newTeacherReviewModeOn) {
        this.newTeacherReviewModeOn = newTeacherReviewModeOn;
    }

    private boolean newTeacherReviewModeOn = false;

    public void setScreenOrientation(int i) {
        this.screenOrientation = i;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public ViewPager getRecyclerView() {
        return recyclerView;
    }

    public void setRecyclerView(ViewPager recyclerView) {
        this.recyclerView = recyclerView;
    }

    private ProtractorUpdateDeleteListener protractorUpdateDeleteListener;

    public void setProtractorUpdateDeleteListener(ProtractorUpdateDeleteListener listener) {
        this.protractorUpdateDeleteListener = listener;
    }

    public void deleteProtractor(PentoolVO pentoolVO) {
        if (protractorUpdateDeleteListener != null) {
            protractorUpdateDeleteListener.deleteProtractor(pentoolVO);
        }
    }

    public void updateProtractor(PentoolVO pentoolVO) {
        if (protractorUpdateDeleteListener != null) {
            protractorUpdateDeleteListener.updateProtractor(pentoolVO);
        }
    }

    /**
     * Returns the live list of soft references, so callers see and can change the registered
     * entries.
     */
    public ArrayList<SoftReference<IScrollBarVisibilty>> getScrollBarVisibility() {
        return scrollBarVisibilities;
    }
    public void addScrollBarListeners(IScrollBarVisibilty scrollBarVisibilty) {
        this.scrollBarVisibilities.add(new SoftReference<IScrollBarVisibilty>( scrollBarVisibilty));
    }
    /**
     * Uses only the first registered listener. With an empty list, get(0) throws and the exception
     * is caught and printed.
     */
    public void makeScrollBarVisible() {
        try {
            if (scrollBarVisibilities.get(0).get() != null)
                scrollBarVisibilities.get(0).get().makeVisible();
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }


    public boolean isReviewMode() {
        return reviewMode;
    }

    public void setisReviewMode(boolean mode) {
        this.reviewMode = mode;
    }

    private boolean reviewMode = false;
    /**
     * Clears the selected pen paths, player state listeners, assessments and refresh listeners. It
     * then sets historyStack and the singleton slot to null. The static maps, pentool and scroll
     * bar listeners, the per-user map, the fragment map and the static account type are left as
     * they are. The next getInstance call builds a new instance.
     */
    @Override
    public void destroy()
    {
        if (selectedPenPathVos != null)
            selectedPenPathVos.clear();
        if (playerStateListeners != null)
            playerStateListeners.clear();
        if (assessments != null)
            assessments.clear();
        if (refreshListeners != null)
            refreshListeners.clear();
        historyStack = null;

        mInstance = null;
    }

    /**
     * Two separate table-of-contents lists, both null until their setters are called.
     */
    private ArrayList<TableOfContentVO> pdfTocdata, epubFixedTocdata;

    public ArrayList<TableOfContentVO> getPdfTocdata()
    {
        return pdfTocdata;
    }

    public void setPdfTocdata(ArrayList<TableOfContentVO> pdfTocdata)
    {
        this.pdfTocdata = pdfTocdata;
    }

    public ArrayList<TableOfContentVO> getEpubFixedTocdata()
    {
        return epubFixedTocdata;
    }

    public void setEpubFixedTocdata(ArrayList<TableOfContentVO> epubFixedTocdata)
    {
        this.epubFixedTocdata = epubFixedTocdata;
    }

    public int getCurrentPagePosition() {
        return currentPagePosition;
    }

    public void setCurrentPagePosition(int currentPagePosition) {
        this.currentPagePosition = currentPagePosition;
    }

    private int currentPagePosition;

    public ArrayList<PentoolVO> getSelectedPenPathVos() {
        return selectedPenPathVos;
    }

    /**
     * Replaces the list reference. destroy clears whichever list is stored at that time.
     */
    public void setSelectedPenPathVos(ArrayList<PentoolVO> selectedPenPathVos) {
        this.selectedPenPathVos = selectedPenPathVos;
    }

    public boolean IsAnyPopupVisible()
    {
        return anyPopupVisible;
    }

    private boolean anyPopupVisible = false;

    public void setAnyPopupVisible(boolean anyPopupVisible) {
        this.anyPopupVisible = anyPopupVisible;
    }
    public boolean isClassAssociated() {
        return classAssociated;
    }

    public void setClassAssociated(boolean classAssociated) {
        this.classAssociated = classAssociated;
    }

    /**
     * Single text annotation callback. The three methods that use it do not check for null, so
     * addTextAnnotationListener must be called first.
     */
    private TextAnnotationCallback callback;

    /**
     * Passes the MotionEvent to touchEventCalled on the callback set by addTextAnnotationListener.
     */
    public void callAnnotationTouchEvent(MotionEvent event) {
        callback.touchEventCalled(event);
    }

    public void addTextAnnotationListener(TextAnnotationCallback annotationCallback) {
        this.callback = annotationCallback;
    }

    /**
     * Passes the long-pressed ScalableEditText unchanged to the callback.
     */
    public void onAnnotationLongPressed(ScalableEditText scalableEditText) {
        callback.onAnnotationLongPressed(scalableEditText);
    }

    public void removeView() {
        callback.removeView();
    }

    /**
     * Starts at 0 until setTocSelectLinkId is called.
     */
    private long tocSelectLinkId = 0L;

    public long getTocSelectLinkId() {
        return tocSelectLinkId;
    }

    public void setTocSelectLinkId(long tocSelectLinkId) {
        this.tocSelectLinkId = tocSelectLinkId;
    }
}
