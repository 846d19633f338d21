/*
 * Keeps one process-wide SDKManager that holds reader state shared across views. That state covers
 * highlights, pen and protractor marks, bookmarks, markups and text annotations kept per page or
 * per folio, plus audio-sync progress, search results, EPUB lookup maps and two separate
 * page-navigation histories. Callers reach it through getInstance and read or replace values with
 * getters and setters; collection getters hand back the live objects, so an edit made by one
 * caller is seen by every other. Several accessors keep no local value and forward to the
 * GlobalDataManager or ReaderSession singletons, and some setters write both a local field and
 * GlobalDataManager while the matching getter reads only one of them. destroy empties the
 * annotation, TOC, URL, audio-sync and webview caches between books without discarding the
 * instance.
 */
package com.rentalio.commons.sdkDatamodel;

import android.content.Context;
import android.graphics.RectF;
import android.util.Pair;
import android.view.View;

import config.ConfigCallback;

import com.rentalio.bookreader.views.link.LinkAudioView;
import com.rentalio.bookreader.views.link.LinkView;
import com.rentalio.commons.Constants.EBookType;
import com.rentalio.bookshelfdb.datamodel.AudioSyncWordInfo;
import com.rentalio.commons.datamodel.IPage;
import com.rentalio.commons.datamodel.KitabooFixedBook;
import com.rentalio.bookshelfdb.datamodel.LinkVO;
import com.rentalio.commons.datamodel.PDFPage;
import com.rentalio.commons.datamodel.UserChapterVO;
import com.rentalio.bookshelfdb.datamodel.UserPageVO;
import com.rentalio.commons.interfaces.IDestroyable;
import com.rentalio.commons.notifier.GlobalDataManager;
import com.rentalio.customui.Standard.TableOfExternalResourcesVo;
import com.rentalio.customui.bookreaderview.QuickAction;
import com.rentalio.customui.datamodel.BookMarkVO;
import com.rentalio.customui.datamodel.HighlightVO;
import com.rentalio.customui.datamodel.PentoolVO;
import com.rentalio.customui.datamodel.SearchItemVO;
import com.rentalio.customui.interfaces.IClass;
import com.rentalio.customui.interfaces.IUser;
import com.rentalio.customui.pagescrollseekbar.ParentPageScrollSeekbarView;
import com.rentalio.customui.playerTheme.ThemeUserSettingVo;
import com.rentalio.customui.popup.HighlightActionView;
import com.rentalio.customui.textAnnotation.AddActivateTextAnnotationOnTouchListener;
import com.rentalio.customui.textAnnotation.CustomFloatingActionButton;
import com.rentalio.bookshelfdb.datamodel.ThumbnailVO;
import com.rentalio.bookshelfdb.datamodel.TableOfContentVO;
import com.rentalio.customui.views.ScalableEditText;
import com.rentalio.epubreader.datamodel.BookVO;
import com.rentalio.epubreader.datamodel.TableOfContent;
import com.rentalio.epubreader.reflowableViewPager.ReflowablePage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;

import session.ReaderSession;

import model.ChapterBookmarkVO;

/*
 * SDKManager class contain all global data is called by SDK
 */
public class SDKManager implements IDestroyable {
	/**
	 * Created lazily by getInstance; every later call returns this same object.
	 */
	private static SDKManager instance; // singleton instance
	/**
	 * Cursor into historyStack: -1 while nothing is recorded, otherwise the index of the current
	 * entry. It is static and public, so any code can move it directly, and the constructor resets
	 * it to -1.
	 */
	public static int mCurserPosition = -1;
	private String lastElement = "";

	private int zoomLevel;
	private float currentScale;
	private float minimumScale;
	private boolean securityEnabled = true;
	private boolean virtualPageCountEnable = true;
	private boolean furtherPageEnable = false;

	/**
	 * Not stored here: this flag and the three other flag pairs below live in GlobalDataManager,
	 * so these accessors read and write only that shared copy.
	 */
	public boolean is_isHighlightTeacherStudentEnable() {
		return GlobalDataManager.getInstance().is_isHighlightTeacherStudentEnable();
	}

	public void set_isHighlightTeacherStudentEnable(boolean isEnable) {
		GlobalDataManager.getInstance().set_isHighlightTeacherStudentEnable(isEnable);
	}

	public boolean is_NoteStudentStudentEnable() {
		return GlobalDataManager.getInstance().is_NoteStudentStudentEnable();
	}

	public void set_NoteStudentStudentEnable(boolean isEnable) {
		GlobalDataManager.getInstance().set_NoteStudentStudentEnable(isEnable);
	}

	public boolean is_isHighlightStudentStudentEnable() {
		return GlobalDataManager.getInstance().is_isHighlightStudentStudentEnable();
	}

	public void set_isHighlightStudentStudentEnable(boolean isEnable) {
		GlobalDataManager.getInstance().set_isHighlightStudentStudentEnable(isEnable);
	}

	public boolean is_isNoteTeacherStudentEnable() {
		return GlobalDataManager.getInstance().is_isNoteTeacherStudentEnable();
	}

	public void set_isNoteTeacherStudentEnable(boolean isEnable) {
		GlobalDataManager.getInstance().set_isNoteTeacherStudentEnable(isEnable);
	}

	private ArrayList<String> activeLandscapePages;
	private int innerheight = 0;
	private float xpos = 1.0F;
	private ArrayList<BookVO.ManifestItem> manifestIDsList;
	/**
	 * Plain flag with no reset in this class, not even in destroy, so whoever sets it must clear
	 * it again.
	 */
	private boolean configchanged = false;

	public boolean isConfigchanged() {
		return configchanged;
	}

	public void setConfigchanged(boolean configchanged) {
		this.configchanged = configchanged;
	}

	/**
	 * Context handed in through setMainContext; it stays referenced by the singleton until
	 * replaced.
	 */
	private Context mainContext;
	private boolean historyNavigationRecordRequired = true;
	private HighlightActionView highlightView;
	private boolean autoFling = false;
	private float parentTouchEventX;
	private float parentTouchEventY;
	private boolean onTobitemclick;
	private boolean onScrollCalled;
	/**
	 * A non-zero value, on a device not marked mobile, makes updatePageHistory record doubled
	 * spread numbers instead of page numbers.
	 */
	private int pagehistoryorientation = 0;
	private boolean mobile = false;
	/**
	 * Upper bound read by recordSpreadHistory: once the stack has entries, a doubled spread number
	 * above this value is not recorded.
	 */
	private int pagecollsize = 0;

	public boolean isSecurityEnabled() {
		return securityEnabled;
	}

	public void setSecurityEnabled(boolean securityEnabled) {
		this.securityEnabled = securityEnabled;
	}

	public boolean isVirtualPageCountEnable() {
		return virtualPageCountEnable;
	}

	public void setVirtualPageCountEnable(boolean virtualPageCountEnable) {
		this.virtualPageCountEnable = virtualPageCountEnable;
	}

	public boolean isFurtherPageEnable() {
		return furtherPageEnable;
	}

	public void setFurtherPageEnable(boolean furtherPageEnable) {
		this.furtherPageEnable = furtherPageEnable;
	}

	/**
	 * Highlights keyed by a string page key; setAllHighlightVO stores the caller's list object
	 * itself, not a copy.
	 */
	private final HashMap<String, ArrayList<HighlightVO>> allHighlightVO;
	/**
	 * Bookmarks keyed by a boxed page number; HashMap lookups compare Integer values, so any
	 * Integer with the same number finds the list.
	 */
	private final HashMap<Integer, ArrayList<BookMarkVO>> bookmarkList;
	/**
	 * Back and forward history driven by updatePageHistory, getPreviousHistoryPage and
	 * getNextHistoryPage, with mCurserPosition as the index of the current entry.
	 */
	private final ArrayList<Integer> historyStack;
	private final HashMap<String, ArrayList<PentoolVO>> allPenMarkerVO;
	private final HashMap<String, ArrayList<PentoolVO>> allProtractorData;
	/**
	 * Pen marks added in this session, one list per page; setNewlyAddedPenMarkersList appends here
	 * and mirrors the list into GlobalDataManager. destroy does not clear it.
	 */
	private final HashMap<Integer, ArrayList<PentoolVO>> newlyAddedPenMarkers;
	private final HashMap<String, ArrayList<LinkVO>> allMarkupsVO;
	/**
	 * Annotation views keyed by the string passed as color; setAnnotionInList and
	 * removeAnnotationView keep it in step with annotationList, both under the instance lock.
	 */
	private final LinkedHashMap<String, ScalableEditText> annotationMap;
	private final ArrayList<ScalableEditText> annotationList;
	/**
	 * Annotation view lists grouped by folio id; being a LinkedHashMap it iterates in the order
	 * folios were first put.
	 */
	private final LinkedHashMap<String, ArrayList<ScalableEditText>> annotationVOByFolioID;
	private float horizontalY;
	/**
	 * Read and written only through synchronized accessors, so access goes through the instance
	 * lock.
	 */
	private ScalableEditText activatedAnnotationVO;
	private boolean autoScrollPageForAudioSync;
	private boolean anyPopVisible;
	private String clientUserType;
	private boolean reviewMode;
	private boolean protractorEnable;
	private int widthToBeReduced;
	private int heightToBeReduced;

	private String currentBookISBN;

	private ArrayList<LinkVO> currentPageMpoList;

	private boolean bookTitleChecked;

	private boolean authorChecked;

	private boolean publisherChecked;

	private boolean ISBNChecked;

	private boolean seriesTitleChecked;

	private boolean categoryChecked;

	private String activeMPOToolTip;

	private boolean subjectChecked;

	private boolean bookContentChecked;

	private boolean bookLastVisitedSuccess;
	private boolean twoPageLineEnabled;
	private boolean anyStudentHvPermissionToShareData = false;

	public boolean isAnyStudentHvPermissionToShareData() {
		return anyStudentHvPermissionToShareData;
	}

	public void setAnyStudentHvPermissionToShareData(boolean anyStudentHvPermissionToShareData) {
		this.anyStudentHvPermissionToShareData = anyStudentHvPermissionToShareData;
	}

	private boolean classAssociated;
	private String currentReaderMode;
	private String userType = "";
	/**
	 * Boxed and starting at TRUE; setisHighlightEnable stores whatever it gets, including null, so
	 * isHighlightEnable can return null.
	 */
	private Boolean highlightEnable = Boolean.TRUE;
	/**
	 * Boxed and never initialised, so getmIsReaderModeChanged returns null until a value is set.
	 */
	private Boolean readerModeChanged;
	private boolean pageScrollFeatureOn;
	private ArrayList<PDFPage> currentActivatedPageList;
	private ArrayList<ThumbnailVO> thumbnailList;
	private boolean navigationModeActivate = true;
	private String bookMode;
	private Boolean bookmarkEnable = Boolean.TRUE;
	/**
	 * -1 until setCurrentPositionOfPageSearchData stores a position.
	 */
	private int currentPositionOfPageSearchData = -1;
	private String reflowableEpubDirection;
	private String bookmarkIconColor = "";
	private String defaultBookmarkIconColor = "";
	private TableOfContent reflowableTOC;
	private boolean clearAllClicked = false;
	private String currentFontSize;
	private boolean tampered;

	private RectF textAnnotationDelteButtonRect;

	private IClass classObj;
	private ArrayList<IUser> selectedClassStudentList;
	private int selectedItemPosition;

	/**
	 * One delete button per folio id; registering a second button for the same folio replaces the
	 * first.
	 */
	private final HashMap<String, CustomFloatingActionButton> textAnnotationDeleteButton;

	/**
	 * Returns the live map, so callers can also remove buttons from it directly.
	 */
	public HashMap<String, CustomFloatingActionButton> getTextAnnotationDeleteButton() {
		return textAnnotationDeleteButton;
	}

	public void setTextAnnotationDeleteButton(CustomFloatingActionButton button, String folioId) {
		this.textAnnotationDeleteButton.put(folioId, button);
	}

	public RectF getTextAnnotationDelteButtonRect() {
		return textAnnotationDelteButtonRect;
	}

	public void setTextAnnotationDelteButtonRect(RectF textAnnotationDelteButtonRect) {
		this.textAnnotationDelteButtonRect = textAnnotationDelteButtonRect;
	}

	/**
	 * Does nothing until setActivateTextAnnotationCallback has registered a listener; then it asks
	 * that listener to show the delete popup.
	 */
	public void showTextAnnotationDeletePopup() {
		if (activateTextAnnotationCallback != null)
			activateTextAnnotationCallback.onShowTextAnnotationDeletePopup();

	}

	private String openTimeStampOfCFID;

	private String cfiBookMarkPath;

	public String getCFIBookMarkPath() {
		return cfiBookMarkPath;
	}

	public void setCFIBookMarkPath(String cfiBookMarkPath) {
		this.cfiBookMarkPath = cfiBookMarkPath;
	}

	public int getPdfPageWidth() {
		return pdfPageWidth;
	}

	public void setPdfPageWidth(int pdfPageWidth) {
		this.pdfPageWidth = pdfPageWidth;
	}

	public int getPdfPageHeight() {
		return pdfPageHeight;
	}

	public void setPdfPageHeight(int pdfPageHeight) {
		this.pdfPageHeight = pdfPageHeight;
	}

	public int getWidthToBeReduced() {
		return widthToBeReduced;
	}

	public void setWidthToBeReduced(int widthToBeReduced) {
		this.widthToBeReduced = widthToBeReduced;
	}

	public int getHeightToBeReduced() {
		return heightToBeReduced;
	}

	public void setHeightToBeReduced(int heightToBeReduced) {
		this.heightToBeReduced = heightToBeReduced;
	}

	private ChapterBookmarkVO currentReflowablePageVO;

	public ChapterBookmarkVO getCurrentReflowablePageVO() {
		return currentReflowablePageVO;
	}

	public void setCurrentReflowablePageVO(ChapterBookmarkVO currentReflowablePageVO) {
		this.currentReflowablePageVO = currentReflowablePageVO;
	}

	private boolean elasticSearchActive;

	private String currentTextColorOfTextAnnotation;

	private String currentBackgroundColorOfTextAnnotation;

	/**
	 * @return the currentTextColorOfTextAnnotation
	 */
	public String getCurrentTextColorOfTextAnnotation() {
		return currentTextColorOfTextAnnotation;
	}

	/**
	 * @param currentTextColorOfTextAnnotation
	 *            the currentTextColorOfTextAnnotation to set
	 */
	public void setCurrentTextColorOfTextAnnotation(String currentTextColorOfTextAnnotation) {
		this.currentTextColorOfTextAnnotation = currentTextColorOfTextAnnotation;
	}

	/**
	 * @return the currentBackgroundColorOfTextAnnotation
	 */
	public String getCurrentBackgroundColorOfTextAnnotation() {
		return currentBackgroundColorOfTextAnnotation;
	}

	/**
	 * @param currentBackgroundColorOfTextAnnotation
	 *            the currentBackgroundColorOfTextAnnotation to set
	 */
	public void setCurrentBackgroundColorOfTextAnnotation(String currentBackgroundColorOfTextAnnotation) {
		this.currentBackgroundColorOfTextAnnotation = currentBackgroundColorOfTextAnnotation;
	}

	private int currentCFIDCount;

	/**
	 * @return the currentCFIDCount
	 */
	public int getCurrentCFIDCount() {
		return currentCFIDCount;
	}

	/**
	 * @param currentCFIDCount
	 *            the currentCFIDCount to set
	 */
	public void setCurrentCFIDCount(int currentCFIDCount) {
		this.currentCFIDCount = currentCFIDCount;
	}

	private int numberOfCFIDRead;

	private int totalTimeSpent;

	private int calculatedAverageTime;

	private long averageTimeFromServer;

	private long numberOfPagesRead;

	private long totalTimeSpend;

	private ArrayList<TableOfExternalResourcesVo> externalResourcesCollection;

	private String currentPageCFI;

	private String textSelectionColor;

	private int historyPageIndex;

	private String epubEncryptionType;

	private boolean epubEncryptionMode;

	public String getEpubEncryptionType() {
		return epubEncryptionType;
	}

	public void setEpubEncryptionType(String epubEncryptionType) {
		this.epubEncryptionType = epubEncryptionType;
	}

	public boolean isEpubEncryptionMode() {
		return epubEncryptionMode;
	}

	public void setEpubEncryptionMode(boolean epubEncryptionMode) {
		this.epubEncryptionMode = epubEncryptionMode;
	}

	public String getCurrentPageCFI() {
		return currentPageCFI;
	}

	public void setCurrentPageCFI(String currentPageCFI) {
		this.currentPageCFI = currentPageCFI;
	}

	private boolean readFirstElementReq = true;
	private boolean allFileLoadedForAudioSync = false;

	public boolean isReadFirstElementReq() {
		return readFirstElementReq;
	}

	public void setReadFirstElementReq(boolean readFirstElementReq) {
		this.readFirstElementReq = readFirstElementReq;
	}

	public boolean isAllFileLoadedForAudioSync() {
		return allFileLoadedForAudioSync;
	}

	public void setAllFileLoadedForAudioSync(boolean allFileLoadedForAudioSync) {
		this.allFileLoadedForAudioSync = allFileLoadedForAudioSync;
	}

	public String getLastElement() {
		return lastElement;
	}

	public void setlastElement(String lastElement) {
		this.lastElement = lastElement;
	}

	public boolean isFirstLaunch() {
		return firstLaunch;
	}

	public void setFirstLaunch(boolean firstLaunch) {
		this.firstLaunch = firstLaunch;
	}

	public boolean isPageThumbPressed() {
		return pageThumbPressed;
	}

	public void setIspageThumbPressed(boolean pageThumbPressed) {
		this.pageThumbPressed = pageThumbPressed;
	}

	public String getDummyAudioWord() {
		return dummyAudioWord;
	}

	public void setDummyAudioWord(String dummyAudioWord) {
		this.dummyAudioWord = dummyAudioWord;
	}

	public String getAllAudioWord() {
		return allAudioWord;
	}

	public void setAllAudioWord(String allAudioWord) {
		this.allAudioWord = allAudioWord;
	}

	private boolean firstLaunch;

	/**
	 * Stays -1 until setcurrentPageIndex is first called.
	 */
	private int currentPageIndex = -1;

	private String newEPubFixedBaseUrl;

	private String roleName;

	private int currentBookPageNumber = 0;

	private String currentChapterPlaying = "";

	private String currentPageRange;

	private String scrollX;
	private ThemeUserSettingVo themeUserSettings;

	/**
	 * @return the currentPageIndex
	 */
	public int getCurrentPageIndex() {
		return currentPageIndex;
	}

	/**
	 * @param currentPageIndex
	 *            the currentPageIndex to set
	 */
	public void setcurrentPageIndex(int currentPageIndex) {
		this.currentPageIndex = currentPageIndex;
	}

	public String getCurrentChapterPlaying() {
		return currentChapterPlaying;
	}

	public void setCurrentChapterPlaying(String currentChapterPlaying) {
		this.currentChapterPlaying = currentChapterPlaying;
	}

	public String getNewEPubFixedBaseUrl() {
		return newEPubFixedBaseUrl;
	}

	public void setNewEPubFixedBaseUrl(String newEPubFixedBaseUrl) {
		this.newEPubFixedBaseUrl = newEPubFixedBaseUrl;
	}

	public int getInnerheight() {
		return innerheight;
	}

	public void setInnerheight(int innerheight) {
		this.innerheight = innerheight;
	}

	private int searchedWordLength = 0;
	private boolean mediaOverlay = false;

	/**
	 * EPUB lookup maps filled by callers through their getters. destroy clears chapMap, tocMap,
	 * baseUrlMap, baseUrlChapter and pageCountDetails, but leaves parseWebview and manifestIDsMap
	 * as they are.
	 */
	private HashMap<String, String> chapMap;
	private HashMap<String, TableOfContentVO> tocMap;
	private HashMap<String, String> baseUrlMap;
	private HashMap<String, String> baseUrlChapter;
	private HashMap<String, Integer> pageCountDetails;
	private HashMap<String, ReflowablePage> parseWebview;
	private HashMap<String, String> manifestIDsMap;
	private final HashMap<String, BookVO.ManifestItem> mediaOverlayMap;
	private boolean tapInProgress;

	/**
	 * Returns the value stored by setSearchedWordLenght; both names refer to searchedWordLength.
	 */
	public int getmSearchQuerylength() {
		return searchedWordLength;
	}

	public void setSearchedWordLenght(int searchedWordLength) {
		this.searchedWordLength = searchedWordLength;
	}

	public boolean isOnTobitemclick() {
		return onTobitemclick;
	}

	public void setOnTobitemclick(boolean onTobitemclick) {
		this.onTobitemclick = onTobitemclick;
	}

	public boolean isOnScrollCalled() {
		return onScrollCalled;
	}

	public void setOnScrollCalled(boolean scrollCalled) {
		this.onScrollCalled = scrollCalled;
	}

	public boolean isAutoFling() {
		return autoFling;
	}

	public void setAutoFling(boolean autoFling) {
		this.autoFling = autoFling;
	}

	public boolean isTapInProgress() {
		return tapInProgress;
	}

	public void setTapInProgress(boolean tapInProgress) {
		this.tapInProgress = tapInProgress;
	}

	/**
	 * Live map that callers fill; destroy clears it.
	 */
	public HashMap<String, BookVO.ManifestItem> getMediaOverlayMap() {
		return mediaOverlayMap;
	}

	/**
	 * manifestIDsList has no setter, so this is always the list made in the constructor, filled in
	 * place by callers and not cleared by destroy.
	 */
	public ArrayList<BookVO.ManifestItem> getManifestIDsList() {
		return manifestIDsList;
	}

	public HashMap<String, String> getManifestIDsMap() {
		return manifestIDsMap;
	}

	public HashMap<String, Integer> getPageCountDetails() {
		return pageCountDetails;
	}

	/**
	 * Overwrites any count already stored under the key.
	 */
	public void setPageCountDetails(String key, int count) {
		pageCountDetails.put(key, count);
	}

	/**
	 * Linear page history used by updateHistory, getNextPage and getPreviousPage, with
	 * historyCount as the position in it.
	 */
	private final LinkedList<Integer> pageHistory;
	/**
	 * Filled by callers through getBackHistory; removeBackHistory deletes entries by value.
	 */
	private final LinkedList<Integer> backHistory;
	/**
	 * Public and mutable; in this class only setPageHistoryPosition writes it.
	 */
	public Integer pageHistoryPosition = 0;
	private float lastAudioSpeed = 1.0F;
	private String lastWordId = "";
	public String lastAudioSrc = "";
	private String wordId = "";
	/**
	 * Page heights keyed by string, one map for each scroll direction; both are returned live and
	 * never cleared by destroy.
	 */
	private final LinkedHashMap<String, Float> updatedPageHeightVert;
	private final LinkedHashMap<String, Float> updatedPageHeightHorizontal;
	private ArrayList<LinkVO> currentPageAudioSyncList;

	public Integer getPageHistoryPosition() {
		return pageHistoryPosition;
	}

	public void setPageHistoryPosition(int position) {
		pageHistoryPosition = position;
	}

	public LinkedHashMap<String, Float> getUpdatedPageHeightVert() {
		return updatedPageHeightVert;
	}

	public LinkedHashMap<String, Float> getUpdatedPageHeightHoriZontal() {
		return updatedPageHeightHorizontal;
	}

	public ArrayList<LinkVO> getCurrentPageAudioSyncList() {
		return currentPageAudioSyncList;
	}

	public void setCurrentPageAudioSyncList(ArrayList<LinkVO> currentPageAudioSyncList) {
		this.currentPageAudioSyncList = currentPageAudioSyncList;
	}

	private String baseUrlReflowableEpub;

	public String getBaseUrlReflowableEpub() {
		return baseUrlReflowableEpub;
	}

	/**
	 * @param baseUrlReflowableEpub
	 *            the baseUrlReflowableEpub to set
	 */
	public void setBaseUrlReflowableEpub(String baseUrlReflowableEpub) {
		this.baseUrlReflowableEpub = baseUrlReflowableEpub;
	}

	public void setTextSelectionDefaultColor(String textSelectionColor) {
		this.textSelectionColor = textSelectionColor;
	}

	private boolean fromUserTouch;
	private String dummyAudioWord = "";
	private String allAudioWord = "";
	private boolean audioSyncCompleted;
	private final ArrayList<LinkVO> currentPageAudioLinkList;
	private LinkAudioView audioManager;
	private int pageIndexforAudioSync;
	private int linkSequence;
	private int audioSyncCount = 0;
	private int audioSyncSrcCount = 0;
	private boolean audioSyncEnable;
	private int totalNumberOfCFI;
	/**
	 * Public, so it can be written directly, but inside this class only
	 * setCurrentPageAudioPlayedLinkCount increments or resets it.
	 */
	public int mCurrentPageAudioPlayedLinkCount = 0;
	private long tocSelectLinkId = 0L;
	private boolean prevClicked;
	private boolean audioSyncClicked;
	private boolean autoPlay = false;

	private boolean newTeacherReviewModeOn = false;
	private EBookType readerType;
	private boolean readAloudModeReqOnNavigation;

	/**
	 * Map and list are filled through their getters and nothing here keeps them in step; destroy
	 * empties both.
	 */
	private final HashMap<String, Boolean> webviewMap;
	private final ArrayList<String> webviewList;
	private boolean audioIconClicked = false;
	private boolean audioPlaying = false;
	private boolean audioSyncPlaying = false;
	private int searchIndex;
	/**
	 * Audio-sync data: the word list, the list of all sources and the per-source map are final and
	 * cleared in destroy, while audioSyncSrcList is swapped whole by its setter and left alone
	 * there.
	 */
	private final LinkedList<AudioSyncWordInfo> audioSyncWordInfosList;
	private LinkedList<AudioSyncWordInfo> audioSyncSrcList;
	private final LinkedList<String> allAudioSrcList;
	private String bookPath;
	private final HashMap<String, LinkedList<AudioSyncWordInfo>> audioSyncSrcMap;
	private String currentAudioPlayingFolioID;// folio id of the page on which
												// audio is playing

	public KitabooFixedBook getGetLocalBookData() {
		return GlobalDataManager.getInstance().getLocalBookData();
	}

	/**
	 * Writes both the public field and GlobalDataManager, which is where getPageCollection later
	 * reaches the book's pages.
	 */
	public void setGetLocalBookData(KitabooFixedBook getLocalBookData) {
		this.getLocalBookData = getLocalBookData;
		GlobalDataManager.getInstance().setLocalBookData(getLocalBookData);
	}

	public KitabooFixedBook getLocalBookData;

	public Context getMainContext() {
		return mainContext;
	}

	public void setMainContext(Context mainContext) {
		this.mainContext = mainContext;
	}

	/**
	 * Returns the boxed value as stored, so it is null if null was set.
	 */
	public Boolean isBookmarkEnable() {
		return bookmarkEnable;
	}

	public void setIsBookmarkEnable(Boolean bookmarkEnable) {
		this.bookmarkEnable = bookmarkEnable;
	}

	/**
	 * Reads the flag from ReaderSession's book settings, whereas isEncrypt returns the local copy;
	 * the two agree only when the flag is changed through setIsEncrypt.
	 */
	public boolean getIsEncrypt() {
		return ReaderSession.getInstance().getBookSettings().isEncrypt();
	}

	/**
	 * Keeps the local field and the session's book settings in step.
	 */
	public void setIsEncrypt(boolean isEncrypt) {
		this.encrypt = isEncrypt;
		ReaderSession.getInstance().getBookSettings().setEncrypt(isEncrypt);
	}

	public boolean isEncrypt() {
		return encrypt;
	}

	public boolean isProfileSettingClicked() {
		return profileSettingClicked;
	}

	public void setIsProfileSettingClicked(boolean profileSettingClicked) {
		this.profileSettingClicked = profileSettingClicked;
	}

	public int getPageMode() {
		return pageMode;
	}

	public void setPageMode(int pageMode) {
		this.pageMode = pageMode;
	}

	private int pageMode = 0;
	private boolean profileSettingClicked;
	private boolean encrypt;

	private ArrayList<UserChapterVO> internalResources;

	public ArrayList<UserChapterVO> getInternalResources() {
		return internalResources;
	}

	public void setInternalResources(ArrayList<UserChapterVO> internalResources) {
		this.internalResources = internalResources;
	}

	public LinkedList<Integer> getPageHistory() {
		return pageHistory;
	}

	public LinkedList<Integer> getBackHistory() {
		return backHistory;
	}

	/**
	 * Moves the pageHistory position back by one with no bounds check, so repeated calls can take
	 * it below zero; getPreviousPage needs callers to lower the count like this to walk further
	 * back.
	 */
	public void updateBackHistory() {
		--historyCount;
	}

	public boolean isPageInScroll() {
		return pageInScroll;
	}

	public void setPageInScroll(boolean pageInScroll) {
		this.pageInScroll = pageInScroll;
	}

	public boolean isPageTouched() {
		return pageTouched;
	}

	public void setPageTouched(boolean pageTouched) {
		this.pageTouched = pageTouched;
	}

	private boolean pageInScroll;
	private boolean pageTouched;

	public boolean isHistoryNavigationRecordRequired() {
		return historyNavigationRecordRequired;
	}

	public void setHistoryNavigationRecordRequired(boolean historyNavigationRecordRequired) {
		this.historyNavigationRecordRequired = historyNavigationRecordRequired;
	}

	/**
	 * Position in pageHistory: -1 until updateHistory records a page into a non-empty history,
	 * after which it equals the history size, one past the newest entry.
	 */
	private int historyCount = -1;

	public int getHistoryCount() {
		return historyCount;
	}

	public void setHistoryCount(int historyCount_p) {
		historyCount = historyCount_p;
	}

	/**
	 * Removes the first entry equal to index_p unless that value is the newest entry.
	 * Integer.valueOf makes remove work by value rather than by position, and getLast is unboxed,
	 * so the comparison is numeric.
	 */
	public void removeBackHistory(int index_p) {
		if (backHistory.size() > 0 && backHistory.getLast() != index_p && backHistory.contains(index_p)) {
			backHistory.remove(Integer.valueOf(index_p));
		}
	}

	/**
	 * Steps forward in pageHistory. With [2,5,8], count 1 becomes 2 and returns 8; count 3 becomes
	 * 4, falls outside, is restored to 3 and returns -1; count 2 becomes 3, get(3) throws and -1
	 * is returned with the count left at 3. A count already above the size returns 0 without
	 * changing it.
	 */
	public int getNextPage() {
		try {
			if (historyCount <= pageHistory.size()) {
				++historyCount;
				if (historyCount > -1 && historyCount <= pageHistory.size()) {
					return pageHistory.get(historyCount);
				} else {
					--historyCount;
					return -1;
				}
			} else {
				return 0;
			}
		} catch (Exception ex) {
			return -1;
		}
	}

	/**
	 * Returns the historyStack cursor, not anything from pageHistory.
	 */
	public int getHistoryStackPosition() {
		return mCurserPosition;
	}

	/**
	 * Steps back in pageHistory. pgno first reads the entry before historyCount, and an index
	 * error there, as with count 0 or -1, returns -1. Only a count equal to the size is
	 * decremented: with [2,5,8] and count 3, pgno is 8, the count becomes 2 and 5 is returned,
	 * while a second call at count 2 returns 5 again, so callers must lower the count themselves,
	 * for example with updateBackHistory.
	 */
	public int getPreviousPage() {
		int pgno;
		try {
			pgno = pageHistory.get(historyCount - 1);
		} catch (Exception ex) {
			return -1;
		}
		try {
			if (historyCount > -1 && historyCount <= pageHistory.size()) {
				if (historyCount == pageHistory.size()) {
					--historyCount;
				}
				// With a single entry [4] and count 1, the count drops to 0 and get(-1) throws, so
				// the catch returns pgno, which is 4.
				return pageHistory.get(historyCount - 1);
			} else {
				return -1;
			}
		} catch (Exception ex) {
			// fall back to the page read before the history count changed
			return pgno;
		}
	}

	private int searchSequentialIndexEpub = 0;

	/**
	 * @return the historyPageIndex
	 */
	public int getHistoryPageIndex() {
		return this.historyPageIndex;
	}

	/**
	 * @param historyPageIndex
	 *            the historyPageIndex to set
	 */
	public void setHistoryPageIndex(int historyPageIndex) {
		this.historyPageIndex = historyPageIndex;
	}

	/**
	 * Returns the live list; changes made through it skip the duplicate checks in recordHistory.
	 */
	public ArrayList<Integer> getHistoryStack() {
		return historyStack;
	}

	/**
	 * Inserts page after the cursor unless it equals the newest entry or the entry at the cursor,
	 * compared as int values after unboxing. add(index, value) shifts later entries right instead
	 * of dropping them: with [3,7,9] and cursor 0, recording 5 checks 9 and 3, moves the cursor to
	 * 1 and yields [3,5,7,9]. On an empty stack the cursor goes from -1 to 0 and the page becomes
	 * the first entry.
	 */
	private void recordHistory(int page) {
		if (historyStack.size() != 0) {
			if (historyStack.size() <= 0) {
				return;
			}
			// The cursor entry is checked as well as the newest one, so after stepping back,
			// recording the page already under the cursor adds nothing.
			if ((historyStack.get(historyStack.size() - 1) == page) || (historyStack.get(mCurserPosition) == page)) {
				// same page. do nothing
				return;
			}
		}
		++mCurserPosition;
		historyStack.add(mCurserPosition, page);
	}

	/**
	 * Records spread history: the argument is doubled first, so spread 4 is stored as 8. Once the
	 * stack has entries, a doubled value above getPagecollsize() is ignored, so 6 becomes 12 and
	 * is dropped when the size is 10; the first entry is stored without this limit. Duplicates and
	 * insertion are handled as in recordHistory.
	 */
	private void recordSpreadHistory(int page) {
		page = page * 2;
		if (historyStack.size() != 0) {
			if (historyStack.size() <= 0 || page > getPagecollsize()) {
				return;
			}
			if (historyStack.get(historyStack.size() - 1) == page || historyStack.get(mCurserPosition) == page)
				return;
		}
		++mCurserPosition;
		historyStack.add(mCurserPosition, page);
	}

	/**
	 * Uses spread history only when the device is not marked mobile and pagehistoryorientation is
	 * non-zero, plain page numbers otherwise. Any exception, such as an index error from a cursor
	 * out of step with the stack, is printed and the page is not recorded.
	 */
	public void updatePageHistory(int page) {
		try {
			if (!ismobile() && getPagehistoryorientation() != 0) {
				recordSpreadHistory(page);
			} else {
				recordHistory(page);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Appends checkLastPage unless it repeats the newest entry, then sets historyCount to the
	 * size, ready for getPreviousPage. The very first page is added without touching historyCount.
	 * Example: [2,5] plus 8 gives [2,5,8] and count 3; recording 8 again leaves the list as is and
	 * sets the count to 3 again.
	 */
	public void updateHistory(int checkLastPage) {
		if (pageHistory.size() == 0) {
			pageHistory.add(checkLastPage);
			return;
		}
		// getLast returns an Integer that is unboxed here, so repeats are found by value.
		if (pageHistory.size() > 0 && pageHistory.getLast() != checkLastPage) {
			pageHistory.add(checkLastPage);
		}

		if (pageHistory.size() >= 1) {
			historyCount = pageHistory.size();
		}

	}

	/**
	 * Moves the cursor back one and returns that entry; at cursor 0 or -1 it returns 0 and leaves
	 * the cursor where it is. An index error returns -1.
	 */
	public int getPreviousHistoryPage() {
		try {
			if (mCurserPosition > 0) {
				return historyStack.get(--mCurserPosition);
			} else {
				return 0;
			}
		} catch (Exception ex) {
			return -1;
		}
	}

	/**
	 * Moves the cursor forward only when an entry exists past it: with [3,5,7] and cursor 1 the
	 * cursor becomes 2 and 7 is returned, while at the newest entry it returns 0 without moving.
	 */
	public int getNextHistoryPage() {
		try {
			if (mCurserPosition < historyStack.size() - 1) {
				return historyStack.get(++mCurserPosition);
			} else {
				return 0;
			}
		} catch (Exception ex) {

			return -1;
		}
	}

	// -------Teacher Review Mode-----------//

	private boolean correcAnswer;
	private boolean doneClicked;
	private boolean resetPressed;
	private boolean submittedClicked = false;
	private boolean pageThumbPressed = false;
	private boolean pageHistoryRequired = false;
	private boolean gradleSpinnerClicked;

	/**
	 * Reads GlobalDataManager, not the correcAnswer field that setCorrecAnswer also writes.
	 */
	public boolean isCorrecAnswer() {
		return GlobalDataManager.getInstance().isCorrectAnswer();
	}

	public boolean isTeacherExclusive() {
		return teacherExclusive;
	}

	public void setTeacherExclusive(boolean teacherExclusive) {
		this.teacherExclusive = teacherExclusive;
	}

	private boolean teacherExclusive;

	public void setCorrecAnswer(boolean correcAnswer) {
		this.correcAnswer = correcAnswer;
		GlobalDataManager.getInstance().setCorrectAnswer(this.correcAnswer);
	}

	public boolean isDoneClicked() {
		return doneClicked;
	}

	public void setDoneClicked(boolean doneClicked) {
		this.doneClicked = doneClicked;
	}

	public boolean isResetPressed() {
		return resetPressed;
	}

	public void setResetPressed(boolean resetPressed) {
		this.resetPressed = resetPressed;
	}

	public boolean isPageHistoryRequired() {
		return pageHistoryRequired;
	}

	public void setIspageHistoryRequired(boolean pageHistoryRequired) {
		this.pageHistoryRequired = pageHistoryRequired;
	}

	public boolean getGradleSpinnerClicked() {
		return gradleSpinnerClicked;
	}

	public void setGradleSpinnerClicked(boolean gradleSpinnerClicked) {
		this.gradleSpinnerClicked = gradleSpinnerClicked;
	}

	public boolean isPublisherChecked() {
		return publisherChecked;
	}

	public void setPublisherChecked(boolean publisherChecked) {
		this.publisherChecked = publisherChecked;
	}

	public boolean isISBNChecked() {
		return ISBNChecked;
	}

	public void setISBNChecked(boolean iSBNChecked) {
		ISBNChecked = iSBNChecked;
	}

	public boolean isSeriesTitleChecked() {
		return seriesTitleChecked;
	}

	public void setSeriesTitleChecked(boolean seriesTitleChecked) {
		this.seriesTitleChecked = seriesTitleChecked;
	}

	public boolean isCategoryChecked() {
		return categoryChecked;
	}

	public void setCategoryChecked(boolean categoryChecked) {
		this.categoryChecked = categoryChecked;
	}

	public boolean ismAuthorChecked() {
		return authorChecked;
	}

	public void setAuthorChecked(boolean authorChecked) {
		this.authorChecked = authorChecked;
	}

	public boolean isBookTitleChecked() {
		return bookTitleChecked;
	}

	public void setBookTitleChecked(boolean bookTitleChecked) {
		this.bookTitleChecked = bookTitleChecked;
	}

	public boolean isSubmittedClicked() {
		return submittedClicked;
	}

	public void setSubmittedClicked(boolean submittedClicked) {
		this.submittedClicked = submittedClicked;
	}

	/**
	 * This and getmBookMarkPath need ReaderSession to have a current chapter; nothing is cached
	 * here.
	 */
	public int getChapterID() {
		return ReaderSession.getInstance().getCurrentChapter().getChapterID();
	}

	public String getmBookMarkPath() {
		return ReaderSession.getInstance().getCurrentChapter().getBookMarkPath();
	}

	public boolean isSubjectChecked() {
		return subjectChecked;
	}

	public void setSubjectChecked(boolean subjectChecked) {
		this.subjectChecked = subjectChecked;
	}

	public boolean isBookContentChecked() {
		return bookContentChecked;
	}

	public void setBookContentChecked(boolean bookContentChecked) {
		this.bookContentChecked = bookContentChecked;
	}

	/**
	 * Empties highlights, pen and protractor marks, page bookmarks, markups, the audio-sync list,
	 * the TOC and URL maps, audio caches and webview tracking, and drops the highlight popup view.
	 * Both page histories, the cursor, annotation views, bookmarks by folio, newly added pen
	 * marks, search lists and all flags keep their values, and the singleton itself stays in
	 * place.
	 */
	@Override
	public void destroy() {
		highlightView = null;
		if (allHighlightVO != null) {
			allHighlightVO.clear();
		}
		if (allPenMarkerVO != null) {
			allPenMarkerVO.clear();
		}
		if (bookmarkList != null) {
			bookmarkList.clear();
		}
		if (allMarkupsVO != null) {
			allMarkupsVO.clear();
		}
		if (allProtractorData != null) {
			allProtractorData.clear();
		}
		if (currentPageAudioSyncList != null) {
			currentPageAudioSyncList.clear();
		}
		if (tocMap != null) {
			tocMap.clear();
		}
		if (baseUrlMap != null) {
			baseUrlMap.clear();
		}
		if (chapMap != null) {
			chapMap.clear();
		}
		if (baseUrlChapter != null) {
			baseUrlChapter.clear();
		}
		if (pageCountDetails != null) {
			pageCountDetails.clear();
		}
		if (mediaOverlayMap != null) {
			mediaOverlayMap.clear();
		}
		if (audioSyncWordInfosList != null) {
			audioSyncWordInfosList.clear();
		}
		if (audioSyncSrcMap != null) {
			audioSyncSrcMap.clear();
		}
		if (allAudioSrcList != null) {
			allAudioSrcList.clear();
		}
		if (webviewMap != null) {
			webviewMap.clear();
		}
		if (webviewList != null) {
			webviewList.clear();
		}
	}

	public void setIsReadAloudModeReqOnNavigation(boolean isReadAloudModeReqOnNavigation) {
		this.readAloudModeReqOnNavigation = isReadAloudModeReqOnNavigation;
	}

	public boolean isReadAloudModeReqOnNavigation() {
		return readAloudModeReqOnNavigation;
	}

	public EBookType getReaderType() {
		return readerType;
	}

	public void setReaderType(EBookType readerType) {
		this.readerType = readerType;
	}

	public Boolean isHighlightEnable() {
		return highlightEnable;
	}

	public void setisHighlightEnable(Boolean highlightEnable) {
		this.highlightEnable = highlightEnable;
	}

	public boolean isHighLightActive() {
		return highLightActive;
	}

	public void setHighLightMode(boolean highLightActive) {
		this.highLightActive = highLightActive;
	}

	private boolean highLightActive;

	public String getClientUserType() {
		return clientUserType;
	}

	public void setClientUserType(String clientUserType) {
		this.clientUserType = clientUserType;
	}

	/**
	 * The audio-sync rectangle lives only in GlobalDataManager; setCurrAudioSyncRect is the setter
	 * that writes it there.
	 */
	public Pair<Long, RectF> getmCurrAudioSyncRect() {
		return GlobalDataManager.getInstance().getCurrAudioSyncRect();
	}

	public void setCurrAudioSyncRect(Pair<Long, RectF> currAudioSyncRect) {
		GlobalDataManager.getInstance().setCurrAudioSyncRect(currAudioSyncRect);
	}

	public void setmCurrAudioSyncRect(Pair<Long, RectF> currAudioSyncRect) {
	}

	public boolean isAddRemoveMarkups() {
		return addRemoveMarkups;
	}

	public void setAddRemoveMarkups(boolean addRemoveMarkups) {
		this.addRemoveMarkups = addRemoveMarkups;
	}

	/**
	 * Reads GlobalDataManager, while setAnyPopVisible writes both the local field and
	 * GlobalDataManager.
	 */
	public boolean isAnyPopVisible() {
		return GlobalDataManager.getInstance().IsAnyPopupVisible();
	}

	public void setAnyPopVisible(boolean anyPopVisible) {
		this.anyPopVisible = anyPopVisible;
		GlobalDataManager.getInstance().setAnyPopupVisible(this.anyPopVisible);
	}

	public boolean isLastSwipeAudioInProgress() {
		return lastSwipeAudioInProgress;
	}

	public void setLastSwipeAudioInProgress(boolean lastSwipeAudioInProgress) {
		this.lastSwipeAudioInProgress = lastSwipeAudioInProgress;
	}

	public boolean isAutoScrollPageForAudioSync() {
		return autoScrollPageForAudioSync;
	}

	public void setAutoScrollPageForAudioSync(boolean autoScrollPageForAudioSync) {
		this.autoScrollPageForAudioSync = autoScrollPageForAudioSync;
	}

	/**
	 * Synchronized like the other annotation accessors, so the active annotation is read and
	 * written under the instance lock.
	 */
	public synchronized ScalableEditText getActivatedAnnotationVO() {
		return activatedAnnotationVO;
	}

	public synchronized void setActivatedAnnotationVO(ScalableEditText activatedAnnotationVO) {
		this.activatedAnnotationVO = activatedAnnotationVO;
	}

	/**
	 * Adds the view to the list and maps it under color. A second view with the same color
	 * replaces the map entry but both views stay in the list, and removeAnnotationView later takes
	 * out only the one now mapped.
	 */
	public synchronized void setAnnotionInList(String color, ScalableEditText annotationVo) {
		annotationList.add(annotationVo);
		annotationMap.put(color, annotationVo);
	}

	/**
	 * Removes the view mapped under color from both structures; an empty map leaves everything
	 * unchanged, and a color with no entry removes nothing from the map.
	 */
	public synchronized void removeAnnotationView(String color) {
		if (annotationMap != null && !annotationMap.isEmpty()) {
			annotationList.remove(annotationMap.get(color));
			annotationMap.remove(color);
		}
	}

	public String getCurrentBookISBN() {
		return currentBookISBN;
	}

	public void setCurrentBookISBN(String currentBookISBN) {
		this.currentBookISBN = currentBookISBN;
	}

	/**
	 * Returns the live list; synchronized covers only handing out the reference, not the caller's
	 * later use of it.
	 */
	public synchronized ArrayList<ScalableEditText> getAnnotationList() {
		return annotationList;
	}

	public synchronized LinkedHashMap<String, ArrayList<ScalableEditText>> getAnnotationVOByFolioID() {
		return annotationVOByFolioID;
	}

	/**
	 * Replaces any list already stored for the folio id.
	 */
	public synchronized void setAnnotationVOByFolioID(String folioId, ArrayList<ScalableEditText> vos) {
		annotationVOByFolioID.put(folioId, vos);
	}

	/**
	 * Returns null when nothing was stored for the key.
	 */
	public ArrayList<HighlightVO> getAllHighlightVO(String key) {
		return allHighlightVO.get(key);
	}

	/**
	 * Empties the stored list in place, so every holder of that list sees it empty, and returns
	 * null. The key must already have a list, otherwise get returns null and the clear call throws
	 * NullPointerException.
	 */
	public ArrayList<HighlightVO> clearHighlightVO(String key) {
		allHighlightVO.get(key).clear();
		return null;
	}

	public ArrayList<PentoolVO> getAllProtractorData(String key) {
		return allProtractorData.get(key);
	}

	/**
	 * Stores the caller's list under key, replacing any earlier list; destroy clears this map.
	 */
	public void setAllProtractorData(String key, ArrayList<PentoolVO> value) {
		this.allProtractorData.put(key, value);
	}

	/**
	 * Stores the caller's list object itself, so later edits to it show up in getAllHighlightVO.
	 */
	public void setAllHighlightVO(String key, ArrayList<HighlightVO> value) {
		this.allHighlightVO.put(key, value);

	}

	/**
	 * Returns null when no markups are stored for the key.
	 */
	public ArrayList<LinkVO> getAllMarkupsVO(String key) {
		return allMarkupsVO.get(key);
	}

	public void setAllMarkupsVO(String key, ArrayList<LinkVO> value) {
		this.allMarkupsVO.put(key, value);
	}

	/**
	 * When nothing has been set, lazily takes the first entry of ReaderSession's page list, cast
	 * to ChapterBookmarkVO. An empty page list makes get(0) throw, and a null list leaves the
	 * result null.
	 */
	public ChapterBookmarkVO getCurrentPageVO() {
		if (this.currentPageVO == null && ReaderSession.getInstance().getPageList() != null) {
			this.currentPageVO = (ChapterBookmarkVO) ReaderSession.getInstance().getPageList().get(0);
		}
		return currentPageVO;
	}

	/**
	 * The int is boxed to match the keys written by setNewlyAddedPenMarkersList; returns null when
	 * the page has no marks.
	 */
	public ArrayList<PentoolVO> getNewlyAddedPenMarkersList(int pageNo) {
		return newlyAddedPenMarkers.get(pageNo);
	}

	public ArrayList<PentoolVO> getTeacherReviewNewlyAddedPentoolVos() {
		return GlobalDataManager.getInstance().getTeacherReviewNewlyAddedPentoolVos();
	}

	/**
	 * Passes a single mark to GlobalDataManager; the getter above returns the list kept there.
	 */
	public void setTeacherReviewNewlyAddedPentoolVos(PentoolVO teacherReviewNewlyAddedPentoolVos) {
		GlobalDataManager.getInstance().setTeacherReviewNewlyAddedPentoolVos(teacherReviewNewlyAddedPentoolVos);
	}

	public ArrayList<ThumbnailVO> getmThumbnailColl() {
		return thumbnailList;
	}

	public void setPagecoll(ArrayList<ThumbnailVO> thumbnailColl) {
		this.thumbnailList = thumbnailColl;
	}

	/**
	 * Appends vo to the page's list, creating the list on first use, then hands that same list
	 * object to GlobalDataManager. Example: two marks on page 3 leave one list of two entries
	 * under key 3, and GlobalDataManager receives the same list each time.
	 */
	public void setNewlyAddedPenMarkersList(int pageNo, PentoolVO vo) {
		ArrayList<PentoolVO> list = null;
		if (newlyAddedPenMarkers.containsKey(Integer.valueOf(pageNo))) {
			list = getNewlyAddedPenMarkersList(pageNo);
			list.add(vo);
			newlyAddedPenMarkers.put(Integer.valueOf(pageNo), list);
		} else {
			list = new ArrayList<PentoolVO>();
			list.add(vo);
			newlyAddedPenMarkers.put(Integer.valueOf(pageNo), list);
		}
		GlobalDataManager.getInstance().setNewlyAddedPenMarkersList(pageNo, list);
	}

	/**
	 * Empties the pen-mark map; an empty map is left as is.
	 */
	public void clearPenMarkerVO() {
		if (allPenMarkerVO != null && allPenMarkerVO.size() > 0) {
			allPenMarkerVO.clear();
		}
	}

	public ArrayList<PentoolVO> getAllPenMarkerVO(String key) {
		return allPenMarkerVO.get(key);
	}

	public void setAllPenMarkerVO(String key, ArrayList<PentoolVO> value) {
		this.allPenMarkerVO.put(key, value);
	}

	public boolean isReviewMode() {
		return GlobalDataManager.getInstance().isReviewMode();
	}

	/**
	 * Writes the local field and GlobalDataManager's review flag, then, through
	 * setNewTeacherReviewModeOn, the teacher review flag both here and in GlobalDataManager;
	 * isReviewMode reads only GlobalDataManager.
	 */
	public void setReviewMode(boolean reviewMode) {
		this.reviewMode = reviewMode;
		GlobalDataManager.getInstance().setisReviewMode(this.reviewMode);
		getInstance().setNewTeacherReviewModeOn(reviewMode);
	}

	public boolean isProtractorEnable() {
		return protractorEnable;
	}

	public void setProtractorEnable(boolean protractorEnable) {
		this.protractorEnable = protractorEnable;
	}

	public float getParentTouchEventX() {
		return parentTouchEventX;
	}

	public void setParentTouchEventX(float parentTouchEventX) {
		this.parentTouchEventX = parentTouchEventX;
	}

	public float getParentTouchEventY() {
		return parentTouchEventY;
	}

	public void setParentTouchEventY(float parentTouchEventY) {
		this.parentTouchEventY = parentTouchEventY;
	}

	/**
	 * Returns null when no bookmarks are stored for the page.
	 */
	public ArrayList<BookMarkVO> getmBookmarktList(Integer pageNo) {
		return bookmarkList.get(pageNo);
	}

	public void setmBookmarktList(Integer pageNo, ArrayList<BookMarkVO> value) {
		this.bookmarkList.put(pageNo, value);
	}

	/**
	 * Bookmarks keyed by folio id, separate from the page-number map; destroy does not clear it.
	 */
	private final HashMap<String, ArrayList<BookMarkVO>> listOfBookMarkByFolio;

	public HashMap<String, ArrayList<BookMarkVO>> getmListOfBookMarkByFolio() {
		return listOfBookMarkByFolio;
	}

	public void setBookmarkByFolioid(String folioID, ArrayList<BookMarkVO> value) {
		this.listOfBookMarkByFolio.put(folioID, value);

	}

	/**
	 * Returns the color stored by setTextSelectionDefaultColor.
	 */
	public String getmSelectionRangeColor() {
		return textSelectionColor;
	}

	public int getZoomLevel() {
		return zoomLevel;
	}

	public void setZoomLevel(int zoomLevel) {
		this.zoomLevel = zoomLevel;
	}

	public float getCurrentScale() {
		return currentScale;
	}

	public void setCurrentScale(float currentScale) {
		this.currentScale = currentScale;
	}

	public float getMinimumScale() {
		return minimumScale;
	}

	public void setMinimumScale(float minimumScale) {
		this.minimumScale = minimumScale;
	}

	private QuickAction activeProtractPopup1;

	public QuickAction getActiveProtractPopup1() {
		return activeProtractPopup1;
	}

	public void setActiveProtractPopup1(QuickAction activeProtractPopup1) {
		this.activeProtractPopup1 = activeProtractPopup1;
	}

	public QuickAction getActiveProtractPopup2() {
		return activeProtractPopup2;
	}

	public void setActiveProtractPopup2(QuickAction activeProtractPopup2) {
		this.activeProtractPopup2 = activeProtractPopup2;
	}

	private QuickAction activeProtractPopup2;

	private boolean linkClicked;
	private boolean readAloudPlaying = false;
	private boolean onLinkClick;

	public boolean isReadAloudPlaying() {
		return readAloudPlaying;
	}

	public void setReadAloudPlaying(boolean readAloudPlaying) {
		this.readAloudPlaying = readAloudPlaying;
	}

	public HighlightActionView getHighlightView() {
		return highlightView;
	}

	public void setCustomHighlightView(HighlightActionView highlightView) {
		this.highlightView = highlightView;
	}

	public boolean isLinkedClicked() {
		return linkClicked;
	}

	public void setLinkClicked(boolean linkClicked) {
		this.linkClicked = linkClicked;
	}

	public boolean onLinkClick() {
		return onLinkClick;
	}

	public void setOnLinkClick(boolean onLinkClick) {
		this.onLinkClick = onLinkClick;
	}

	public KitabooFixedBook.ReadAloudType getReadAloudType() {
		return readAloudType;
	}

	public void setReadAloudType(KitabooFixedBook.ReadAloudType readAloudType) {
		this.readAloudType = readAloudType;
	}

	private KitabooFixedBook.ReadAloudType readAloudType;

	public Boolean getmIsReaderModeChanged() {
		return readerModeChanged;
	}

	public void setmIsReaderModeChanged(Boolean isReaderModeChanged) {
		this.readerModeChanged = isReaderModeChanged;
	}

	/**
	 * Writes both here and in GlobalDataManager, but isElasticSearchActive reads only the local
	 * field.
	 */
	public void setElasticSearchActive(boolean elasticSearchActive) {
		this.elasticSearchActive = elasticSearchActive;
		GlobalDataManager.getInstance().setElasticSearchActive(elasticSearchActive);
	}

	public boolean isElasticSearchActive() {
		return elasticSearchActive;
	}

	public String getReflowableEpubDirection() {
		return reflowableEpubDirection;
	}

	public void setReflowableEpubDirection(String reflowableEpubDirection) {
		this.reflowableEpubDirection = reflowableEpubDirection;
	}

	public TableOfContent getReflowableTOC() {
		return reflowableTOC;
	}

	public void setReflowableTOC(TableOfContent reflowableTOC) {
		this.reflowableTOC = reflowableTOC;
	}

	public float getmXpos() {
		return xpos;
	}

	public void setmXpos(float xpos) {
		this.xpos = xpos;
	}

	private ArrayList<LinkVO> bookMpoList;

	public String getBookmarkIconColor() {
		return bookmarkIconColor;
	}

	public void setBookmarkIconColor(String bookmarkIconColor) {
		this.bookmarkIconColor = bookmarkIconColor;
	}

	public ArrayList<LinkVO> getBookMpoList() {
		return bookMpoList;
	}

	public void setBookMpoList(ArrayList<LinkVO> bookMpoList) {
		this.bookMpoList = bookMpoList;
	}

	private ArrayList<String> bookMPOFolioList;

	public ArrayList<String> getBookMPOFolioList() {
		return bookMPOFolioList;
	}

	public void setBookMPOFolioList(ArrayList<String> value) {
		this.bookMPOFolioList = value;
	}

	private ArrayList<LinkView> clickedMPOList;
	private ArrayList<LinkView> clickedAudioSyncList;

	/**
	 * Creates the list on first use, so this getter does not return null.
	 */
	public ArrayList<LinkView> getClickedMPOList() {
		if (clickedMPOList == null) {
			clickedMPOList = new ArrayList<LinkView>();
		}
		return clickedMPOList;
	}

	/**
	 * Same lazy creation as getClickedMPOList.
	 */
	public ArrayList<LinkView> getClickedAudioSyncList() {
		if (clickedAudioSyncList == null) {
			clickedAudioSyncList = new ArrayList<LinkView>();
		}
		return clickedAudioSyncList;
	}

	/**
	 * Private, so instances come only from getInstance. Every final collection has to be created
	 * here, and the static cursor is reset to -1 along with them.
	 */
	private SDKManager() {
		allHighlightVO = new HashMap<String, ArrayList<HighlightVO>>();
		bookmarkList = new HashMap<Integer, ArrayList<BookMarkVO>>();
		historyStack = new ArrayList<Integer>();
		allPenMarkerVO = new HashMap<String, ArrayList<PentoolVO>>();
		allProtractorData = new HashMap<String, ArrayList<PentoolVO>>();
		newlyAddedPenMarkers = new HashMap<Integer, ArrayList<PentoolVO>>();
		allMarkupsVO = new HashMap<String, ArrayList<LinkVO>>();
		annotationMap = new LinkedHashMap<String, ScalableEditText>();
		annotationList = new ArrayList<ScalableEditText>();
		annotationVOByFolioID = new LinkedHashMap<String, ArrayList<ScalableEditText>>();
		mCurserPosition = -1;
		listOfBookMarkByFolio = new HashMap<String, ArrayList<BookMarkVO>>();
		textAnnotationDeleteButton = new HashMap<String, CustomFloatingActionButton>();

		searchData = new ArrayList<SearchItemVO>();
		searchAllData = new ArrayList<SearchItemVO>();
		currentPageAudioLinkList = new ArrayList<LinkVO>();
		currentPageAudioSyncList = new ArrayList<LinkVO>();
		tocMap = new HashMap<String, TableOfContentVO>();
		chapMap = new HashMap<String, String>();
		baseUrlMap = new HashMap<String, String>();
		baseUrlChapter = new HashMap<String, String>();
		pageCountDetails = new HashMap<String, Integer>();
		parseWebview = new HashMap<String, ReflowablePage>();
		manifestIDsMap = new HashMap<String, String>();
		manifestIDsList = new ArrayList<BookVO.ManifestItem>();
		pageHistory = new LinkedList<Integer>();
		backHistory = new LinkedList<Integer>();
		updatedPageHeightVert = new LinkedHashMap<String, Float>();
		updatedPageHeightHorizontal = new LinkedHashMap<String, Float>();
		currentPageAudioSyncList = new ArrayList<LinkVO>();
		tocMap = new HashMap<String, TableOfContentVO>();
		chapMap = new HashMap<String, String>();
		baseUrlMap = new HashMap<String, String>();
		baseUrlChapter = new HashMap<String, String>();
		pageCountDetails = new HashMap<String, Integer>();
		parseWebview = new HashMap<String, ReflowablePage>();
		manifestIDsMap = new HashMap<String, String>();
		manifestIDsList = new ArrayList<BookVO.ManifestItem>();
		mediaOverlayMap = new HashMap<String, BookVO.ManifestItem>();
		audioSyncWordInfosList = new LinkedList<AudioSyncWordInfo>();
		audioSyncSrcMap = new HashMap<String, LinkedList<AudioSyncWordInfo>>();
		allAudioSrcList = new LinkedList<String>();
		webviewMap = new HashMap<String, Boolean>();
		webviewList = new ArrayList<String>();
		searchMap = new HashMap<String, SearchItemVO>();
	}

	/**
	 * Creates the manager on the first call and returns the same object on every later one.
	 */
	public static SDKManager getInstance() {
		if (instance == null) {
			instance = new SDKManager();
		}
		return instance;
	}

	/**
	 * Forwards to GlobalDataManager; no state in this class is refreshed.
	 */
	public void broadcastRefresh() {
		GlobalDataManager.getInstance().broadcastRefresh();
	}

	public void refreshHighLightOnPage() {
		GlobalDataManager.getInstance().refreshHighLightOnPage();
	}

	public void refreshReviewPage() {
		GlobalDataManager.getInstance().refreshTeacherReviewPage();
	}

	public String getOpenTimeStampOfCFID() {
		return openTimeStampOfCFID;
	}

	public void setOpenTimeStampOfCFID(String openTimeStampOfCFID) {
		this.openTimeStampOfCFID = openTimeStampOfCFID;
	}

	private boolean addShowing;

	public boolean isAddShowing() {
		return addShowing;
	}

	public void setAddShowing(boolean addShowing) {
		this.addShowing = addShowing;
	}

	private boolean addRemoveMarkups;
	private boolean lastSwipeAudioInProgress;

	public float getHorizontalY() {
		return horizontalY;
	}

	public void setHorizontalY(float horizontalY) {
		this.horizontalY = horizontalY;
	}

	public ArrayList<PDFPage> getCurrentActivatedPageList() {
		return currentActivatedPageList;
	}

	public void setCurrentActivatedPageList(ArrayList<PDFPage> currentActivatedPageList) {
		this.currentActivatedPageList = currentActivatedPageList;
	}

	public boolean isAddCountStart() {
		return addCountStart;
	}

	public void setAddCountStart(boolean addCountStart) {
		this.addCountStart = addCountStart;
	}

	private boolean addCountStart;

	/**
	 * Does nothing until setConfigCallback has registered a callback.
	 */
	public void callOnConfigChanged() {
		if (configCallback != null)
			configCallback.onConfigChanged();
	}

	private AddActivateTextAnnotationOnTouchListener activateTextAnnotationCallback;

	public void setActivateTextAnnotationCallback(AddActivateTextAnnotationOnTouchListener callback) {
		this.activateTextAnnotationCallback = callback;
	}

	/**
	 * Does nothing until setActivateTextAnnotationCallback has registered a listener.
	 */
	public void setActivateTextAnnotationMode() {
		if (activateTextAnnotationCallback != null)
			activateTextAnnotationCallback.onActivateTextAnnotationOnTouch();
	}

	private ConfigCallback configCallback;

	public void setConfigCallback(ConfigCallback callback) {
		this.configCallback = callback;
	}

	/**
	 * Returns the live TOC map, which destroy clears; the list behind getTocdata is a separate
	 * field and is kept.
	 */
	public HashMap<String, TableOfContentVO> getMaptocdata() {
		return tocMap;
	}

	public ArrayList<TableOfContentVO> getTocdata() {
		return tocList;
	}

	/**
	 * @param tocList
	 *            the tocList to set
	 */
	public void setTocdata(ArrayList<TableOfContentVO> tocList) {
		this.tocList = tocList;
	}

	/**
	 * Read by recordSpreadHistory as its limit for doubled spread numbers.
	 */
	public int getPagecollsize() {
		return pagecollsize;
	}

	public void setPagecollsize(int pagecollSize) {
		this.pagecollsize = pagecollSize;
	}

	public boolean ismobile() {
		return mobile;
	}

	public void setIsmobile(boolean value) {
		this.mobile = value;
	}

	public int getPagehistoryorientation() {
		return pagehistoryorientation;
	}

	public void setPagehistoryorientation(int pagehistoryorientation_p) {
		pagehistoryorientation = pagehistoryorientation_p;
	}

	private ArrayList<TableOfContentVO> tocList;

	/**
	 * @return the linkSequence
	 */
	public int getLinkSequence() {
		return linkSequence;
	}

	/**
	 * @param linkSequence
	 *            the linkSequence to set
	 */
	public void setLinkSequence(int linkSequence) {
		this.linkSequence = linkSequence;
	}

	/**
	 * @return the pageIndexforAudioSync
	 */
	public int getPageIndexforAudioSync() {
		return pageIndexforAudioSync;
	}

	/**
	 * @param pageIndexforAudioSync
	 *            the pageIndexforAudioSync to set
	 */
	public void setPageIndexforAudioSync(int pageIndexforAudioSync) {
		this.pageIndexforAudioSync = pageIndexforAudioSync;
	}

	/**
	 * @return the audioManager
	 */
	public LinkAudioView getAudioManager() {
		return audioManager;
	}

	/**
	 * @param audioManager
	 *            the audioManager to set
	 */
	public void setAudioManger(LinkAudioView audioManager) {
		this.audioManager = audioManager;
	}

	/**
	 * @return the audioSyncCompleted
	 */
	public boolean isAudioSyncCompleted() {
		return audioSyncCompleted;
	}

	/**
	 * @param audioSyncCompleted
	 *            the audioSyncCompleted to set
	 */
	public void setAudioSyncCompleted(boolean audioSyncCompleted) {
		this.audioSyncCompleted = audioSyncCompleted;
	}

	/**
	 * Final list with no setter; fill and clear it through this getter.
	 */
	public ArrayList<LinkVO> getCurrentPageAudioLinkList() {
		return currentPageAudioLinkList;
	}

	/**
	 * @return the userType
	 */
	public String getUserType() {
		return userType;
	}

	/**
	 * @param userType
	 *            the userType to set
	 */
	public void setUserType(String userType) {
		this.userType = userType;
	}

	/**
	 * @return the autoPlay
	 */
	public boolean isAutoPlay() {
		return autoPlay;
	}

	/**
	 * @param autoPlay
	 *            the autoPlay to set
	 */
	public void setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
	}

	/**
	 * @return the tocSelectLinkId
	 */
	public long getTocSelectLinkId() {
		return tocSelectLinkId;
	}

	/**
	 * @param tocSelectLinkId
	 *            the tocSelectLinkId to set
	 */
	public void setTocSelectLinkId(long tocSelectLinkId) {
		this.tocSelectLinkId = tocSelectLinkId;
	}

	/**
	 * @return the prevClicked
	 */
	public boolean isPrevClicked() {
		return prevClicked;
	}

	/**
	 * @param prevClicked
	 *            the prevClicked to set
	 */
	public void setPrevClicked(boolean prevClicked) {
		this.prevClicked = prevClicked;
	}

	/**
	 * @return the audioSyncClicked
	 */
	public boolean isAudioSyncClicked() {
		return audioSyncClicked;
	}

	/**
	 * @param audioSyncClicked
	 *            the audioSyncClicked to set
	 */
	public void setAudioSyncClicked(boolean audioSyncClicked) {
		this.audioSyncClicked = audioSyncClicked;
	}

	private String mathkeyboardEnable = "";

	public String getIsMathkeyboardenable() {
		return mathkeyboardEnable;
	}

	public void setMathkeyboardenable(String enable) {
		this.mathkeyboardEnable = enable;
	}

	/**
	 * @return the audioSyncCount
	 */
	public int getAudioSyncCount() {
		return audioSyncCount;
	}

	/**
	 * @param audioSyncCount
	 *            the audioSyncCount to set
	 */
	public void setAudioSyncCount(int audioSyncCount) {
		this.audioSyncCount = audioSyncCount;
	}

	public boolean isAudioSyncEnable() {
		return audioSyncEnable;
	}

	public void setAudioSyncEnable(boolean audioSyncEnable) {
		this.audioSyncEnable = audioSyncEnable;
	}

	/**
	 * @return the audioSyncSrcCount
	 */
	public int getAudioSyncSrcCount() {
		return audioSyncSrcCount;
	}

	/**
	 * @param audioSyncSrcCount
	 *            the audioSyncSrcCount to set
	 */
	public void setAudioSyncSrcCount(int audioSyncSrcCount) {
		this.audioSyncSrcCount = audioSyncSrcCount;
	}

	/**
	 * @return the lastAudioSpeed
	 */
	public float getLastAudioSpeed() {
		return lastAudioSpeed;
	}

	/**
	 * @param lastAudioSpeed
	 *            the lastAudioSpeed to set
	 */
	public void setLastAudioSpeed(float lastAudioSpeed) {
		this.lastAudioSpeed = lastAudioSpeed;
	}

	/**
	 * @return the lastWordId
	 */
	public String getLastWordId() {
		return lastWordId;
	}

	/**
	 * @param lastWordId
	 *            the lastWordId to set
	 */
	public void setLastWordId(String lastWordId) {
		this.lastWordId = lastWordId;
	}

	/**
	 * @return the wordId
	 */
	public String getWordId() {
		return wordId;
	}

	/**
	 * @param wordId
	 *            the wordId to set
	 */
	public void setWordId(String wordId) {
		this.wordId = wordId;
	}

	/**
	 * @return the lastAudioSrc
	 */
	public String getLastAudioSrc() {
		return lastAudioSrc;
	}

	/**
	 * @param lastAudioSrc
	 *            the lastAudioSrc to set
	 */
	public void setLastAudioSrc(String lastAudioSrc) {
		this.lastAudioSrc = lastAudioSrc;
	}

	public int getTotalNumberOfCFI() {
		return totalNumberOfCFI;
	}

	public void setTotalNumberOfCFI(int totalNumberOfCFI) {
		this.totalNumberOfCFI = totalNumberOfCFI;
	}

	public int getCurrentPageAudioPlayedLinkCount() {
		return mCurrentPageAudioPlayedLinkCount;
	}

	/**
	 * true counts one more played link, so 2 becomes 3; false resets the count to 0.
	 */
	public void setCurrentPageAudioPlayedLinkCount(boolean isplayingPage) {
		if (isplayingPage)
			mCurrentPageAudioPlayedLinkCount++;
		else
			mCurrentPageAudioPlayedLinkCount = 0;
	}

	/**
	 * @return the newTeacherReviewModeOn
	 */
	public boolean isNewTeacherReviewModeOn() {
		return newTeacherReviewModeOn;
	}

	/**
	 * @param newTeacherReviewModeOn
	 *            the newTeacherReviewModeOn to set
	 */
	public void setNewTeacherReviewModeOn(boolean newTeacherReviewModeOn) {
		this.newTeacherReviewModeOn = newTeacherReviewModeOn;
		GlobalDataManager.getInstance().setNewTeacherReviewModeOn(this.newTeacherReviewModeOn);
	}

	/**
	 * @return the webviewMap
	 */
	public HashMap<String, Boolean> getWebviewMap() {
		return webviewMap;
	}

	/**
	 * Returns the live list; destroy clears it together with webviewMap.
	 */
	public ArrayList<String> getWebviewList() {
		return webviewList;
	}

	private boolean audioElementState;

	/**
	 * @return the audioElementState
	 */
	public boolean getAudioElementState() {
		return audioElementState;
	}

	/**
	 * @param audioElementState
	 *            the audioElementState to set
	 */
	public void setAudioElemntState(boolean audioElementState) {
		this.audioElementState = audioElementState;
	}

	/**
	 * @return the audioIconClicked
	 */
	public boolean isAudioIconClicked() {
		return audioIconClicked;
	}

	/**
	 * @param audioIconClicked
	 *            the audioIconClicked to set
	 */
	public void setAudioIconClicked(boolean audioIconClicked) {
		this.audioIconClicked = audioIconClicked;
	}

	/**
	 * @return the audioPlaying
	 */
	public boolean isAudioPlaying() {
		return audioPlaying;
	}

	/**
	 * @param audioPlaying
	 *            the audioPlaying to set
	 */
	public void setAudioPlaying(boolean audioPlaying) {
		this.audioPlaying = audioPlaying;
	}

	/**
	 * @return the currentPositionOfPageSearchData
	 */
	public int getCurrentPositionOfPageSearchData() {
		return currentPositionOfPageSearchData;
	}

	/**
	 * @param currentPositionOfPageSearchData
	 *            the currentPositionOfPageSearchData to set
	 */
	public void setCurrentPositionOfPageSearchData(int currentPositionOfPageSearchData) {
		this.currentPositionOfPageSearchData = currentPositionOfPageSearchData;
	}

	/**
	 * @return the audioSyncWordInfosList
	 */
	public LinkedList<AudioSyncWordInfo> getAudioSyncWordInfosList() {
		return audioSyncWordInfosList;
	}

	/**
	 * @return the audioSyncSrcList
	 */
	public LinkedList<AudioSyncWordInfo> getAudioSyncSrcList() {
		// Not final and not cleared by destroy; setAudioSyncSrcList replaces the reference.
		return audioSyncSrcList;
	}

	/**
	 * @param audioSyncSrcList
	 *            the audioSyncSrcList to set
	 */
	public void setAudioSyncSrcList(LinkedList<AudioSyncWordInfo> audioSyncSrcList) {
		this.audioSyncSrcList = audioSyncSrcList;
	}

	/**
	 * @return the allAudioSrcList
	 */
	public LinkedList<String> getAllaudioSrcList() {
		return allAudioSrcList;
	}

	/**
	 * @return the audioSyncSrcMap
	 */
	public HashMap<String, LinkedList<AudioSyncWordInfo>> getAudioSyncSrcMap() {
		return audioSyncSrcMap;
	}

	/**
	 * @return the searchIndex
	 */
	public int getSearchIndex() {
		return searchIndex;
	}

	/**
	 * @param searchIndex
	 *            the searchIndex to set
	 */
	public void setSearchIndex(int searchIndex) {
		this.searchIndex = searchIndex;
	}

	/**
	 * Needs book data already stored in GlobalDataManager, for example through
	 * setGetLocalBookData; with none, the call on null throws NullPointerException.
	 */
	public ArrayList<? extends IPage> getPageCollection() {

		return GlobalDataManager.getInstance().getLocalBookData().getAllPageColl();
	}

	public String getCurrentReaderMode() {
		return currentReaderMode;
	}

	public void setCurrentReaderMode(String currentReaderMode) {
		this.currentReaderMode = currentReaderMode;
	}

	public String getBookMode() {
		return bookMode;
	}

	public void setBookMode(String bookMode) {
		this.bookMode = bookMode;
	}

	public boolean isNavigationModeActivate() {
		return navigationModeActivate;
	}

	public void setNavigationModeActivate(boolean navigationModeActivate) {
		this.navigationModeActivate = navigationModeActivate;
	}

	/**
	 * @return the defaultBookmarkIconColor
	 */
	public String getDefaultBookmarkIconColor() {
		return defaultBookmarkIconColor;
	}

	public void setDefaultBookmarkIconColor(String param_defaultBookmarkIconColor) {
		this.defaultBookmarkIconColor = param_defaultBookmarkIconColor;
	}

	/**
	 * @return the clearAllClicked
	 */
	public boolean isClearAllClicked() {
		return clearAllClicked;
	}

	/**
	 * @param clearAllClicked
	 *            the clearAllClicked to set
	 */
	public void setClearAllClicked(boolean clearAllClicked) {
		this.clearAllClicked = clearAllClicked;
	}

	/**
	 * @return the textAnnotationEnable
	 */
	public boolean isTextAnnotationEnable() {
		return textAnnotationEnable;
	}

	/**
	 * @param textAnnotationEnable
	 *            the textAnnotationEnable to set
	 */
	public void setTextAnnotationEnable(boolean textAnnotationEnable) {
		this.textAnnotationEnable = textAnnotationEnable;
	}

	/**
	 * @return the textAnnotationStarted
	 */
	public boolean isTextAnnotationStarted() {
		return textAnnotationStarted;
	}

	/**
	 * @param textAnnotationStarted
	 *            the textAnnotationStarted to set
	 */
	public void setTextAnnotationStarted(boolean textAnnotationStarted) {
		this.textAnnotationStarted = textAnnotationStarted;
	}

	private boolean textAnnotationEnable;
	private boolean textAnnotationStarted;

	/**
	 * @return the currentFontSize
	 */
	public String getCurrentFontSize() {
		return currentFontSize;
	}

	/**
	 * @param currentFontSize
	 *            the currentFontSize to set
	 */
	public void setCurrentFontSize(String currentFontSize) {
		this.currentFontSize = currentFontSize;
	}

	/**
	 * @return the currentPageRange
	 */
	public String getCurrentPageRange() {
		return currentPageRange;
	}

	/**
	 * @param currentPageRange
	 *            the currentPageRange to set
	 */
	public void setCurrentPageRange(String currentPageRange) {
		this.currentPageRange = currentPageRange;
	}

	/**
	 * @return the bookPath
	 */
	public String getBookPath() {
		return bookPath;
	}

	/**
	 * @param bookPath
	 *            the bookPath to set
	 */
	public void setBookPath(String bookPath) {
		this.bookPath = bookPath;
	}

	public void setTampered(boolean tampered) {
		this.tampered = tampered;
	}

	public boolean isTampered() {
		return tampered;
	}

	public boolean isFromUserTouch() {
		return fromUserTouch;
	}

	public void setFromUserTouch(boolean fromUserTouch) {
		this.fromUserTouch = fromUserTouch;
	}

	/**
	 * @param currentMpoLinkVO
	 *            the currentMPOLinkVO to set
	 */
	public void setCurrentMPOLinkVO(LinkVO currentMpoLinkVO) {
		this.currentMPOLinkVO = currentMpoLinkVO;
	}

	private LinkVO currentMPOLinkVO;

	/**
	 * @return the currentMPOLinkVO
	 */
	public LinkVO getCurrentMPOLinkVO() {
		return currentMPOLinkVO;
	}

	/**
	 * @param currentMpoLinkView
	 *            the currentMpoLinkView to set
	 */
	public void setCurrentMPOLinkView(View currentMpoLinkView) {
		this.currentMPOLinkView = currentMpoLinkView;
	}

	private View currentMPOLinkView;

	/**
	 * @return the currentMPOLinkView
	 */
	public View getCurrentMPOLinkView() {
		return currentMPOLinkView;
	}

	/**
	 * Reads GlobalDataManager; setClassAssociated writes both the local field and
	 * GlobalDataManager.
	 */
	public boolean isClassAssociated() {
		return GlobalDataManager.getInstance().isClassAssociated();
	}

	public void setClassAssociated(boolean classAssociated) {
		this.classAssociated = classAssociated;
		GlobalDataManager.getInstance().setClassAssociated(this.classAssociated);
	}

	public IClass getClassObj() {
		return classObj;
	}

	public void setClassObj(IClass classObj) {
		this.classObj = classObj;
	}

	public ArrayList<IUser> getSelectedClassStudentList() {
		return selectedClassStudentList;
	}

	public void setSelectedClassStudentList(ArrayList<IUser> selectedClassStudentList) {
		this.selectedClassStudentList = selectedClassStudentList;
	}

	public int getSelectedItemPosition() {
		return selectedItemPosition;
	}

	public void setSelectedItemPosition(int selectedItemPosition) {
		this.selectedItemPosition = selectedItemPosition;
	}

	public HashMap<String, String> getChapMap() {
		return chapMap;
	}

	public String getDefaultTextColorOfAnnoation() {
		return defaultTextColorOfAnnotation;
	}

	public void setDefaultTextColorOfAnnoation(String defaultTextColorOfAnnoation) {
		this.defaultTextColorOfAnnotation = defaultTextColorOfAnnoation;
	}

	public String getDefaultBackgroundColorOfTextAnnotation() {
		return defaultBackgroundColorOfTextAnnotation;
	}

	public void setDefaultBackgroundColorOfTextAnnotation(String defaultBackgroundColorOfTextAnnotation) {
		this.defaultBackgroundColorOfTextAnnotation = defaultBackgroundColorOfTextAnnotation;
	}

	private String defaultTextColorOfAnnotation;
	private String defaultBackgroundColorOfTextAnnotation;

	public boolean isSetttingPanelClicked() {
		return settingPanelClicked;
	}

	public void setSetttingPanelClicked(boolean settingPanelClicked) {
		this.settingPanelClicked = settingPanelClicked;
	}

	private boolean settingPanelClicked;

	public boolean isAudioTextTapped() {
		return audioTextTapped;
	}

	public void setAudioTextTapped(boolean audioTextTapped) {
		this.audioTextTapped = audioTextTapped;
	}

	private boolean audioTextTapped;

	public int getCurrentBookPageNumber() {
		return currentBookPageNumber;
	}

	public void setCurrentBookPageNumber(int currentPageNumber) {
		this.currentBookPageNumber = currentPageNumber;
	}

	/**
	 * @return the audioSyncPlaying
	 */
	public boolean isAudioSyncPlaying() {
		return audioSyncPlaying;
	}

	/**
	 * @param audioSyncPlaying
	 *            the audioSyncPlaying to set
	 */
	public void setAudioSyncPlaying(boolean audioSyncPlaying) {
		this.audioSyncPlaying = audioSyncPlaying;
	}

	/**
	 * @return the audioPlayingFolioID
	 */
	public String getCurrentAudioPlayingFolioID() {
		return currentAudioPlayingFolioID;
	}

	/**
	 * @param currentFolioId
	 *            the folioId to set
	 */
	public void setCurrentAudioPlayingFolioID(String currentFolioId) {
		this.currentAudioPlayingFolioID = currentFolioId;
	}

	private String currentFolioId;

	/**
	 * @return the folioId
	 */
	public String getCurrentFolioId() {
		return currentFolioId;
	}

	/**
	 * @param currentFolioId
	 *            the folioId to set
	 */
	public void setCurrentFolioId(String currentFolioId) {
		this.currentFolioId = currentFolioId;
	}

	/**
	 * @return the totalTimeSpent
	 */
	public int getTotalTimeSpent() {
		return totalTimeSpent;
	}

	/**
	 * @param totalTimeSpent
	 *            the totalTimeSpent to set
	 */
	public void setTotalTimeSpent(int totalTimeSpent) {
		this.totalTimeSpent = totalTimeSpent;
	}

	/**
	 * @return the calculatedAverageTime
	 */
	public int getCalculatedAverageTime() {
		return calculatedAverageTime;
	}

	/**
	 * @param calculatedAverageTime
	 *            the calculatedAverageTime to set
	 */
	public void setCalculatedAverageTime(int calculatedAverageTime) {
		this.calculatedAverageTime = calculatedAverageTime;
	}

	/**
	 * @return the averageTimeFromServer
	 */
	public long getAverageTimeFromServer() {
		return averageTimeFromServer;
	}

	/**
	 * @param averageTimeFromServer
	 *            the averageTimeFromServer to set
	 */
	public void setAverageTimeFromServer(long averageTimeFromServer) {
		this.averageTimeFromServer = averageTimeFromServer;
	}

	/**
	 * @return the numberOfPagesRead
	 */
	public long getNumberOfPagesRead() {
		return numberOfPagesRead;
	}

	/**
	 * @param numberOfPagesRead
	 *            the numberOfPagesRead to set
	 */
	public void setNumberOfPagesRead(long numberOfPagesRead) {
		this.numberOfPagesRead = numberOfPagesRead;
	}

	/**
	 * @return the totalTimeSpend
	 */
	public long getTotalTimeSpend() {
		return totalTimeSpend;
	}

	/**
	 * @param totalTimeSpend
	 *            the totalTimeSpend to set
	 */
	public void setTotalTimeSpend(long totalTimeSpend) {
		this.totalTimeSpend = totalTimeSpend;
	}

	public int getNumberOfCFIDRead() {
		return numberOfCFIDRead;
	}

	public void setNumberOfCFIDRead(int numberOfCFIDRead) {
		this.numberOfCFIDRead = numberOfCFIDRead;
	}

	/**
	 * @return the searchSequentialIndexEpub
	 */
	public int getSearchSequentialIndexEpub() {
		return searchSequentialIndexEpub;
	}

	/**
	 * @param searchSequentialIndexEpub
	 *            the searchSequentialIndexEpub to set
	 */
	public void setSearchSequentialIndexEpub(int searchSequentialIndexEpub) {
		this.searchSequentialIndexEpub = searchSequentialIndexEpub;
	}

	private HashMap<String, UserPageVO> userHashmap;

	/**
	 * Keeps the caller's map itself, not a copy.
	 */
	public void setUserDataMap(HashMap<String, UserPageVO> hashmap) {
		this.userHashmap = hashmap;

	}

	/**
	 * @return the userHashmap
	 */
	public HashMap<String, UserPageVO> getUserHashmap() {
		return userHashmap;
	}

	/**
	 * searchData has no setter, so it stays the constructor's list, while searchAllData can be
	 * swapped by setSearchAllData; destroy clears neither.
	 */
	private ArrayList<SearchItemVO> searchData;
	private ArrayList<SearchItemVO> searchAllData;
	/**
	 * Final map created in the constructor and not cleared by destroy.
	 */
	private final HashMap<String, SearchItemVO> searchMap;
	private int searchIndexEpub = 0;
	private int searchPageWiseIterationPosition = 0;

	/**
	 * @return the searchAllData
	 */
	public ArrayList<SearchItemVO> getSearchAllData() {
		return searchAllData;
	}

	/**
	 * @param searchAllData
	 *            the searchAllData to set
	 */
	public void setSearchAllData(ArrayList<SearchItemVO> searchAllData) {
		this.searchAllData = searchAllData;
	}

	/**
	 * @return the roleName
	 */
	public String getRoleName() {
		return roleName;
	}

	/**
	 * @param roleName
	 *            the roleName to set
	 */
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setScrollX(String scrollX) {
		this.scrollX = scrollX;
	}

	public void setmThemeUserSettingVo(ThemeUserSettingVo themeUserSettings) {
		this.themeUserSettings = themeUserSettings;
	}

	public ThemeUserSettingVo getmThemeUserSettingVo() {
		return themeUserSettings;
	}

	public int getSearchPageWiseIterationPosition() {
		return searchPageWiseIterationPosition;
	}

	public void setSearchPageWiseIterationPosition(int searchPageWiseIterationPosition) {
		this.searchPageWiseIterationPosition = searchPageWiseIterationPosition;
	}
	private int seekbarTouchMotion;

	public int getSeekbarTouchMotion() {
		return seekbarTouchMotion;
	}

	public void setSeekbarTouchMotion(int seekbarTouchMotion) {
		this.seekbarTouchMotion = seekbarTouchMotion;
	}
	private ParentPageScrollSeekbarView parentpageScrollSeekbarView;

	public void setSeekbarScrollView(ParentPageScrollSeekbarView parentpageScrollSeekbarView2) {
		this.parentpageScrollSeekbarView = parentpageScrollSeekbarView2;
	}

	public ParentPageScrollSeekbarView getParentpageScrollSeekbarView() {
		return parentpageScrollSeekbarView;
	}

	/**
	 * Reads lastVisited, which setLastVisitedSuccess writes; bookLastVisitedSuccess is a separate
	 * flag with its own pair.
	 */
	public boolean isIslastvisited() {
		return lastVisited;
	}

	public void setLastVisitedSuccess(boolean lastVisited) {
		this.lastVisited = lastVisited;
	}

	private boolean lastVisited;

	public ArrayList<String> getActiveLandscapePages() {
		return activeLandscapePages;
	}

	public void setActiveLandscapePages(ArrayList<String> activeLandscapePages) {
		this.activeLandscapePages = activeLandscapePages;
	}

	public String getActiveMPOToolTip() {
		return activeMPOToolTip;
	}

	public void setActiveMPOToolTip(String activeMPOToolTip) {
		this.activeMPOToolTip = activeMPOToolTip;
	}

	public boolean isModalPopupOpen() {
		return modalPopupOpen;
	}

	public void setIsModalPopupOpen(boolean modalPopupOpen) {
		this.modalPopupOpen = modalPopupOpen;
	}

	private boolean modalPopupOpen;

	public ArrayList<LinkVO> getCurrentPageMpoList() {
		return currentPageMpoList;
	}

	public void setCurrentPageMpoList(ArrayList<LinkVO> currentPageMpoList) {
		this.currentPageMpoList = currentPageMpoList;
	}

	/**
	 * @return the twoPageLineEnabled
	 */
	public boolean isTwoPageLineEnabled() {
		return twoPageLineEnabled;
	}

	/**
	 * @param twoPageLineEnabled
	 *            the twoPageLineEnabled to set
	 */
	public void setTwoPageLineEnabled(boolean twoPageLineEnabled) {
		this.twoPageLineEnabled = twoPageLineEnabled;
	}

	/**
	 * @return the bookLastVisitedSuccess
	 */
	public boolean isBookLastVisitedSuccess() {
		return bookLastVisitedSuccess;
	}

	/**
	 * @param bookLastVisitedSuccess
	 *            the bookLastVisitedSuccess to set
	 */
	public void setBookLastVisitedSuccess(boolean bookLastVisitedSuccess) {
		this.bookLastVisitedSuccess = bookLastVisitedSuccess;
	}

	/**
	 * @return the isMediaOverlay
	 */
	public boolean isMediaOverlay() {
		return mediaOverlay;
	}

	/**
	 * @param isMediaOverlay
	 *            the isMediaOverlay to set
	 */
	public void setMediaOverlay(boolean isMediaOverlay) {
		this.mediaOverlay = isMediaOverlay;
	}

	public HashMap<String, String> getBaseUrlChapter() {
		return baseUrlChapter;
	}

	public HashMap<String, String> getBaseUrlMap() {
		return baseUrlMap;
	}

	public String getScrollX() {
		return scrollX;
	}

	public boolean isPageScrollFeatureOn() {
		return pageScrollFeatureOn;
	}

	public void setPageScrollFeatureOn(boolean pageScrollFeatureOn) {
		this.pageScrollFeatureOn = pageScrollFeatureOn;
	}

	public ArrayList<SearchItemVO> getSearchData() {
		return searchData;
	}

	/**
	 * @return the searchIndexEpub
	 */
	public int getSearchIndexEpub() {
		return searchIndexEpub;
	}

	/**
	 * @param searchIndexEpub
	 *            the searchIndexEpub to set
	 */
	public void setSearchIndexEpub(int searchIndexEpub) {
		this.searchIndexEpub = searchIndexEpub;
	}

	public ArrayList<TableOfExternalResourcesVo> getExternalResourcesCollection() {
		return externalResourcesCollection;
	}

	public void setExternalResourcesCollection(ArrayList<TableOfExternalResourcesVo> externalResourcesCollection) {
		this.externalResourcesCollection = externalResourcesCollection;
	}

	public HashMap<String, SearchItemVO> getSearchMap() {
		return searchMap;
	}

	/**
	 * Set directly by setCurrentPageVO or filled lazily by getCurrentPageVO.
	 */
	private ChapterBookmarkVO currentPageVO;

	public void setCurrentPageVO(ChapterBookmarkVO currentPageVO) {
		this.currentPageVO = currentPageVO;
	}

	public int getCurrentChapterTotalPages() {
		return currentChapterTotalPages;
	}

	public void setTotalPagesCurrentChapter(int totalPagesCurrentChapter) {
		this.currentChapterTotalPages = totalPagesCurrentChapter;
	}

	private int currentChapterTotalPages = 0;

	public int getCurrentChapterPageNo() {
		return currentChapterPageNo;
	}

	public void setPageNoCurrentChapter(int pageNoCurrentChapter) {
		this.currentChapterPageNo = pageNoCurrentChapter;
	}

	// current chapter page no count
	private int currentChapterPageNo = 0;

	/**
	 * Live map created in the constructor; destroy does not clear it.
	 */
	public HashMap<String, ReflowablePage> getParseWebview() {
		return parseWebview;
	}

	/**
	 * Live list created at field initialisation; destroy does not clear it.
	 */
	public ArrayList<File> getDecrFileList() {
		return decrFileList;
	}

	private ArrayList<File> decrFileList = new ArrayList<File>();

	private int lastFurtherPageIndex;

	public int getLastFurtherPageIndex() {
		return lastFurtherPageIndex;
	}

	public void setLastFurtherPageIndex(int lastFurtherPageIndex) {
		this.lastFurtherPageIndex = lastFurtherPageIndex;
	}

	/**
	 * The pen color is kept only in GlobalDataManager.
	 */
	public int getLastSelectedPenColor() {
		return GlobalDataManager.getInstance().getLastSelectedPenColor();
	}

	/**
	 * Container width and height are kept only in GlobalDataManager; these accessors hold no copy.
	 */
	public int getmContainerHeight() {
		return GlobalDataManager.getInstance().getPagesContainerHeight();
	}

	public void setmContainerHeight(int height) {
		GlobalDataManager.getInstance().setPagesContainerHeight(height);
	}

	public int getmContainerWidth() {
		return GlobalDataManager.getInstance().getPagesContainerWidth();
	}

	public void setmContainerWidth(int width) {
		GlobalDataManager.getInstance().setPagesContainerWidth(width);
	}

	public LinkVO getmLastClickedLinkVo() {
		return GlobalDataManager.getInstance().getLastClickedLinkVo();
	}

	public void setmLastClickedLinkVo(LinkVO linkVO) {
		GlobalDataManager.getInstance().setLastClickedLinkVo(linkVO);
	}

	public void setmState(GlobalDataManager.PlayerState state) {
		GlobalDataManager.getInstance().setCurrMode(state);
	}

	/**
	 * Public field; assigning it directly skips the GlobalDataManager update done by
	 * setSetFlingEnabled.
	 */
	public boolean setFlingEnabled;

	public boolean isSetFlingEnabled() {
		return setFlingEnabled;
	}

	/**
	 * Keeps the local field and GlobalDataManager in step; the getter reads the local copy.
	 */
	public void setSetFlingEnabled(boolean setFlingEnabled) {
		this.setFlingEnabled = setFlingEnabled;
		GlobalDataManager.getInstance().setFlingEnabled(setFlingEnabled);
	}

	private int pdfPageHeight;
	private int pdfPageWidth;
	private boolean stickyNoteDoublePageMoveEnable;//Enable if Sticky note move from First page of the spread to Second page
	
	public void setIsStickyNoteDoublePageMoveEnable(boolean isStickyNoteDoublePageMoveEnable){
		this.stickyNoteDoublePageMoveEnable = isStickyNoteDoublePageMoveEnable;
	}
	
	public boolean isStickyNoteDoublePageMoveEnable(){
		
		return stickyNoteDoublePageMoveEnable;
	}
	
} // end class
