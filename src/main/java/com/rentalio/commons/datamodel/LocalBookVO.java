/*
 * Holds the in-memory state of a book opened by a reader: its metadata, the page list and the
 * page-viewer spreads, the current page, search highlight rectangles, read-aloud mode flags and
 * softly held listeners. A caller fills the page data through setAllPageColl, which also derives
 * the page-id list, and through setPageViewerPageColl. The lookup methods then scan those spreads
 * to map page ids, folio strings and spread indexes to one another. setReadAloudType keeps the
 * three read-aloud mode flags mutually exclusive, and setPreviousReadAloudType and
 * setLastReadAloudType save and restore that choice. Many IBook members return null, false or 0,
 * or ignore their argument. destroy empties and drops both page collections.
 */
package com.rentalio.commons.datamodel;

import android.widget.RelativeLayout;

import com.rentalio.commons.Constants.EBookType;
import com.rentalio.commons.interfaces.IDestroyable;
import com.rentalio.commons.listener.NavigationListener;
import com.rentalio.commons.listener.PopUpVisibilityListener;
import com.rentalio.customui.Standard.TableOfCCVo;
import com.rentalio.customui.Standard.TableOfELPSVo;
import com.rentalio.customui.Standard.TableOfExternalResourcesVo;
import com.rentalio.customui.Standard.TableOfTEKSVo;
import com.rentalio.customui.datamodel.SearchItemVO;
import com.rentalio.customui.interfaces.IClass;
import com.rentalio.bookshelfdb.datamodel.ThumbnailVO;
import com.rentalio.bookshelfdb.datamodel.TableOfContentVO;
import com.rentalio.epubreader.fixedepubreader.enums.BOOK_TYPE;
import com.rentalio.epubreader.fixedepubreader.enums.BookState;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Date;

/**
 * Every field is mutable and is set through plain setters. Apart from the page-id list, the
 * read-aloud flags and the search lists, no field is derived from another.
 */
public class LocalBookVO implements IBook, IDestroyable {
    /**
     * This flag is written only by setUgcChangedStatus and read only by IsUgcChanged. No other
     * member of the class changes it.
     */
    private boolean ugcChanged;
    private long bookID;
    private String lastSyncDate;
    private String authorName;
    private String bookTitle;
    private String description;
    private String landscapeThumbUri;
    private String previewUri;
    /**
     * Both version strings start as "1.0". A book whose versions are never set therefore reports
     * equal previous and updated versions.
     */
    private String previousBookVersion = "1.0";
    private String updatedBookVersion = "1.0";
    private String openTimeStamp;
    private long categoryID;
    private String categoryName;
    private BOOK_TYPE bookType;
    private String bookCollectionThumbnail;
    private String bookCollectionTitle;
    private String bookCollectionType;
    private int bookCollectionID;
    private String readItemId;
    private long docketID;
    private EBookType readerType;
    private int bookPages;
    private String dictionaryId;
    private String bookISBN;
    /**
     * setAllPageColl rebuilds this list from the pages. setPageCollPageID can also replace it on
     * its own, so it matches pageList only while both are set through setAllPageColl.
     */
    private ArrayList<Integer> pageIds;
    private ArrayList<PDFPage> pageList;
    /**
     * Each element is one spread: the UserPageVO objects shown together. getCurrPageNoByPageID
     * returns an index into this list, and the other lookups scan it spread by spread, then page
     * by page.
     */
    private ArrayList<UserPageVO[]> pageViewerPages;
    /**
     * The layout is held by a strong reference. destroy does not release it.
     */
    private RelativeLayout view;
    private ArrayList<IClass> classList;
    private String startTimeOnPage;
    private String bookChapterAccess;
    /**
     * setCurrentPageByDisplayNum stores this as the display number minus one. setCurrentPageID
     * stores the value it is given unchanged.
     */
    private int currentPageID;
    public boolean mIsPhysicalPackageAvailable = false;

    /**
     * Holds -1 until setTempCurrentPageID is called. No other member reads or writes it.
     */
    private int tempCurrentPageID = -1;
    public int getTempCurrentPageID() {
        return tempCurrentPageID;
    }

    public void setTempCurrentPageID(int tempCurrentPageID) {
        this.tempCurrentPageID = tempCurrentPageID;
    }
    public boolean IsUgcChanged() {
        return ugcChanged;
    }

    public void setUgcChangedStatus(boolean statue) {
        ugcChanged = statue;
    }

    @Override
    public String getBookISBN() {
        return bookISBN;
    }

    public void setBookISBN(String bookISBN) {
        this.bookISBN = bookISBN;
    }

    public void setClassAssociated(boolean isClassAssociated) {
        this.classAssociated = isClassAssociated;
    }

    /**
     * Stays false unless setClassAssociated is called. IsClassAssociated reads it.
     */
    private boolean classAssociated = false;

    public RelativeLayout getView() {
        return view;
    }

    public void setView(RelativeLayout relativeLayout) {
        view = relativeLayout;
    }

    public ArrayList<Integer> getPageCollPageID() {
        return pageIds;
    }

    /**
     * The caller's list object is stored, not a copy. Later changes the caller makes to that list
     * show through getPageCollPageID.
     */
    public void setPageCollPageID(ArrayList<Integer> pageIds) {
        this.pageIds = pageIds;
    }

    /**
     * Returns null before setAllPageColl is called and after destroy.
     */
    @Override
    public ArrayList<? extends IPage> getAllPageColl() {
        return pageList;
    }

    /**
     * The page ids are extracted before pageList is assigned. A null argument therefore throws
     * from extractPageIds, and both fields keep their old values. Example: pages whose ids are 12
     * and 15 give the page-id list [12, 15].
     */
    public void setAllPageColl(ArrayList<PDFPage> allPageColl) {
        setPageCollPageID(extractPageIds(allPageColl));
        pageList = allPageColl;
    }

    public ArrayList<UserPageVO[]> getPageViewerPageColl() {
        return pageViewerPages;
    }

    public void setPageViewerPageColl(ArrayList<UserPageVO[]> pageViewerPageColl) {
        pageViewerPages = pageViewerPageColl;
    }

    @Override
    public BOOK_TYPE getBookType() {
        return bookType;
    }

    @Override
    public long getCategoryID() {
        return categoryID;
    }

    @Override
    public void setCategoryID(long categoryID) {
        this.categoryID = categoryID;
    }

    @Override
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public String getCategoryName() {
        return categoryName;
    }

    public String getOpenTimeStamp() {
        return openTimeStamp;
    }


    public void setOpenTimeStamp(String openTimeStamp) {
        this.openTimeStamp = openTimeStamp;
    }

    public String getLastSyncDate() {
        return lastSyncDate;
    }

    @Override
    public long getBookID() {
        return bookID;
    }

    public void setBookID(long bookID) {
        this.bookID = bookID;
    }

    @Override
    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    @Override
    public String getBookTitle() {
        return bookTitle;
    }

    @Override
    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setCurrentPageID(int id) {
        currentPageID = id;
    }

    public int getCurrentPageID() {
        return currentPageID;
    }

    /**
     * Parses the display number as a decimal integer and subtracts one, so "7" gives 6. The folio
     * mapping in pageViewerPages is not consulted. A non-numeric folio such as a roman numeral
     * throws NumberFormatException.
     */
    public void setCurrentPageByDisplayNum(String currentpagedisp, boolean flag) {
        currentPageID = Integer.parseInt(currentpagedisp) - 1;
    }

    @Override
    public ArrayList<IClass> getClassList() {
        return classList;
    }

    public String getLandscapeThumbURI() {
        return landscapeThumbUri;
    }

    public String getPotraitThmburl() {
        return null;
    }

    public long getDocketID() {
        return docketID;
    }

    public void setDocketID(long docketID) {
        this.docketID = docketID;
    }

    /**
     * Writes the field that getLandscapeThumbURI returns. getThumbURI does not read it.
     */
    public void setThumbURI(String thumbUri) {
        landscapeThumbUri = thumbUri;
    }

    @Override
    public String getDictionaryId() {
        return dictionaryId;
    }

    @Override
    public String getReadItemId() {
        return readItemId;
    }

    @Override
    public EBookType getReaderType() {
        return readerType;
    }

    @Override
    public int getBookPages() {
        return bookPages;
    }

    @Override
    public void setBookPages(int bookPages) {
        this.bookPages = bookPages;
    }

    @Override
    public ArrayList<SearchItemVO> getSearchlist() {
        return null;
    }

    public void setStartTimeOnPage(String startTimeOnPage) {
        this.startTimeOnPage = startTimeOnPage;
    }

    public String getStartTimeOnPage() {
        return startTimeOnPage;

    }

    public void setBookCollectionType(String bookCollectionType) {
        this.bookCollectionType = bookCollectionType;
    }

    public String getBookCollectionType() {
        return bookCollectionType;
    }

    public void setBookCollectionTitle(String bookCollectionTitle) {
        this.bookCollectionTitle = bookCollectionTitle;
    }

    @Override
    public String getBookCollectionTitle() {
        return bookCollectionTitle;
    }

    @Override
    public int getBookCollectionID() {
        return bookCollectionID;
    }

    @Override
    public void setBookCollectionID(int bookCollectionID) {
        this.bookCollectionID = bookCollectionID;
    }

    @Override
    public String getBookCollectionThumbnail() {
        return bookCollectionThumbnail;
    }

    @Override
    public void setBookCollectionThumbnail(String bookCollectionThumbnail) {
        this.bookCollectionThumbnail = bookCollectionThumbnail;
    }

    @Override
    public String getBookChapterAccess() {
        return bookChapterAccess;
    }

    @Override
    public void setBookChapterAccess(String bookChapterAccess) {
        this.bookChapterAccess = bookChapterAccess;
    }

    @Override
    public String getPreviewUri() {
        return previewUri;
    }

    @Override
    public void setPreviewUri(String previewUri) {
        this.previewUri = previewUri;
    }

    /**
     * Scans the spreads in list order and the pages inside each spread in array order. It returns
     * the folio of the first page whose id matches. It returns "" when the spreads are null, such
     * as after destroy, or when no page matches.
     */
    public String getCurrPageDisplayNumByPageID(int pageId) {
        if (pageViewerPages != null) {
            for (int i = 0; i < pageViewerPages.size(); i++) {
                UserPageVO[] usePage = pageViewerPages.get(i);
                for (int j = 0; j < usePage.length; j++) {
                    UserPageVO aUserPage = usePage[j];
                    if (aUserPage.getPageID() == pageId) {
                        return aUserPage.getFolioID();
                    }
                }

            }
        }
        return "";
    }

    /**
     * Does the same search as getCurrPageDisplayNumByPageID but without the null check.
     * pageViewerPages must be set, or the call throws NullPointerException.
     */
    public String getCurrDisplayNumByPageId(int pageId) {
        for (int i = 0; i < pageViewerPages.size(); i++) {
            UserPageVO[] usePage = pageViewerPages.get(i);
            for (int j = 0; j < usePage.length; j++) {
                UserPageVO aUserPage = usePage[j];
                if (aUserPage.getPageID() == pageId) {
                    return aUserPage.getFolioID();
                }
            }

        }

        return "";
    }

    /**
     * Compares the argument to each folio without regard to case and skips pages whose id is 0. It
     * returns the first matching page id, or -1 if none matches. Example: "IV" matches a page
     * whose folio is "iv". A null argument or null spreads throw NullPointerException.
     */
    public int getCurrPageIDByDisplayNum(String dislayNum) {
        for (int i = 0; i < pageViewerPages.size(); i++) {
            UserPageVO[] usePage = pageViewerPages.get(i);
            for (int j = 0; j < usePage.length; j++) {
                UserPageVO aUserPage = usePage[j];
                aUserPage.getFolioID();
                // Joining "" with the folio turns a null folio into the text "null", so a page
                // without a folio does not throw here.
                if (dislayNum.equalsIgnoreCase("" + aUserPage.getFolioID())
                        && aUserPage.getPageID() != 0) {
                    return aUserPage.getPageID();
                }
            }
        }
        return -1;
    }

    /**
     * Returns a page id, not a spread index. Pages with a null folio are skipped. Each folio is
     * trimmed before an exact, case-sensitive comparison, but the argument is not trimmed.
     * Example: a folio of " 12 " matches "12", while an argument of " 12" matches nothing. The
     * method returns -1 when no page matches.
     */
    public int getCurrPageNoByDisplayNum(String dislayNum) {
        for (int i = 0; i < pageViewerPages.size(); i++) {
            UserPageVO[] usePage = pageViewerPages.get(i);
            for (int j = 0; j < usePage.length; j++) {
                UserPageVO aUserPage = usePage[j];
                if (aUserPage.getFolioID() != null
                        && aUserPage.getFolioID().trim().equals(dislayNum)) {
                    return aUserPage.getPageID();
                }
            }
        }
        return -1;
    }

    /**
     * Returns the index of the spread that holds the page, not the page itself. Example: with
     * spreads [[1], [2, 3], [4, 5]], page id 3 gives 1 and page id 9 gives -1. The spreads must
     * not be null.
     */
    public int getCurrPageNoByPageID(int pageId) {
        for (int i = 0; i < pageViewerPages.size(); i++) {
            UserPageVO[] usePage = pageViewerPages.get(i);
            for (int j = 0; j < usePage.length; j++) {
                UserPageVO aUserPage = usePage[j];
                if (aUserPage.getPageID() == pageId) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the matching UserPageVO from the collection itself. It returns null when the spreads
     * are null or no page has that id.
     */
    public UserPageVO getVisiblePageByPageID(int pageId) {
        if (pageViewerPages != null) {
            for (int i = 0; i < pageViewerPages.size(); i++) {
                UserPageVO[] usePage = pageViewerPages.get(i);
                for (int j = 0; j < usePage.length; j++) {
                    UserPageVO aUserPage = usePage[j];
                    if (aUserPage.getPageID() == pageId) {
                        return aUserPage;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the whole spread that holds the page. This is the same array object kept in
     * pageViewerPages, so writing into it changes the collection. It returns null when the page is
     * not found.
     */
    public UserPageVO[] getVisiblePages(int pageId) {
        if (pageViewerPages != null) {
            for (int i = 0; i < pageViewerPages.size(); i++) {
                UserPageVO[] usePage = pageViewerPages.get(i);
                for (int j = 0; j < usePage.length; j++) {
                    if (usePage[j].getPageID() == pageId) {
                        return usePage;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public String getBookFilePath() {
        return null;
    }

    public ArrayList<IBook> getBookCollections() {
        return null;
    }

    public void setBookCollections(ArrayList<IBook> bookCollections) {

    }

    @Override
    public String getBookFileSize() {
        return null;
    }

    @Override
    public ArrayList<LinkVO> getLinkColl() {

        return null;
    }

    @Override
    public String getPublisherName() {
        return null;
    }

    @Override
    public void setPublisherName(String publisherName) {

    }

    @Override
    public String getCopyRightYear() {
        return null;
    }

    @Override
    public void setCopyRightYear(String copyRightYear) {

    }

    @Override
    public String getLanguage() {
        return null;
    }

    @Override
    public void setLanguage(String language) {

    }

    @Override
    public String getThumbURI() {
        return null;
    }

    @Override
    public void setDictionaryId(String dictionaryId) {
        this.dictionaryId = dictionaryId;
    }

    @Override
    public void setReadItemId(String readItemId) {
        this.readItemId = readItemId;

    }

    /**
     * Calls closePopUp on each registered listener that is still reachable, in the order they were
     * registered. Entries whose soft reference has been cleared are skipped and stay in the list.
     */
    public void closePopUp() {

        if (popUpVisibilityListeners != null) {

            for (int i = 0; i < popUpVisibilityListeners.size(); i++) {
                PopUpVisibilityListener castedObject = popUpVisibilityListeners.get(i).get();

                if (castedObject != null) {
                    castedObject.closePopUp();
                }
            }
        }

    }

    @Override
    public String getDirection() {
        return null;
    }

    @Override
    public void setDirection(String direction) {

    }

    @Override
    public ArrayList<UserChapterVO> getInternalResourcesCOLLVo() {

        return null;
    }

    @Override
    public ArrayList<TableOfExternalResourcesVo> getExternalResourcesVocoll() {
        return null;
    }

    @Override
    public String getARLevel() {

        return null;
    }

    @Override
    public void setARLevel(String arlevel) {

    }

    @Override
    public String getSeriesTitle() {
        return null;
    }

    @Override
    public void setSeriesTitle(String seriesTitle) {


    }

    @Override
    public String getInterestLevel() {
        return null;
    }

    @Override
    public void setInterestLevel(String interestLevel) {

    }

    @Override
    public ArrayList<TableOfContentVO> getTocdata() {
        return null;
    }

    @Override
    public String getMetaDataPages() {
        return null;
    }

    @Override
    public BookState getCurrentState() {
        return null;

    }

    @Override
    public void setCurrentState(BookState currentState) {

    }

    @Override
    public boolean isBookDownloading() {
        return false;
    }

    @Override
    public boolean isBookDownloaded() {
        return false;
    }

    /**
     * Reads the public field mIsPhysicalPackageAvailable, which setPhysicalPackageAvailable or any
     * other class can write directly.
     */
    @Override
    public boolean IsPhysicalPackageAvailable() {
        return mIsPhysicalPackageAvailable;
    }

    public boolean IsPhysicalPackageMissing() {
        return false;
    }

    public void setIsPhysicalPackageMissing(boolean flag) {

    }

    @Override
    public ArrayList<ThumbnailVO> getallthumbanail() {

        return null;
    }

    @Override
    public void setMetaDataPages(String metaDataPages) {

    }

    @Override
    public ArrayList<ThumbnailVO> getallBooksPagesCollection() {


        return null;
    }

    @Override
    public ArrayList<TableOfTEKSVo> getTekscoll() {
        return null;
    }


    @Override
    public ArrayList<TableOfCCVo> getTableOfCCVo() {

        return null;
    }

    @Override
    public ArrayList<TableOfELPSVo> getTableOfELPSVo() {

        return null;
    }

    @Override
    public ArrayList<TableOfTEKSVo> getTableOfTEKSVo() {

        return null;
    }

    @Override
    public void setEpubEncryptionType(String type) {

    }

    @Override
    public String getEpubEncryptionType() {
        return null;
    }

    @Override
    public boolean isBookEncrypt() {
        return false;
    }

    @Override
    public void setBookEncrypt(boolean brncrypt) {


    }

    @Override
    public boolean isShowFolio() {

        return false;
    }

    @Override
    public void setShowFolio(boolean showFolio) {

    }

    /**
     * @param availability the mIsPhysicalPackageAvailable to set
     */
    public void setPhysicalPackageAvailable(boolean availability) {
        mIsPhysicalPackageAvailable = availability;
    }

    @Override
    public ArrayList<ThumbnailVO> getmThumbnailColl() {

        return null;
    }

    @Override
    public ArrayList<ThumbnailVO> getmThumbnailCollformobile() {

        return null;
    }

    @Override
    public ArrayList<UserChapterVO> getBookTorUserVoList() {
        return null;
    }

    @Override
    public String getPreviousBookVersion() {
        return previousBookVersion;
    }

    public void setPreviousBookVersion(String previousBookVersion) {
        this.previousBookVersion = previousBookVersion;
    }

    @Override
    public String getUpdatedBookVersion() {
        return updatedBookVersion;
    }

    public void setUpdatedBookVersion(String updatedBookVersion) {
        this.updatedBookVersion = updatedBookVersion;
    }

    public void setPreviousPageID(int PageID) {

    }

    /**
     * Does a linear search of pageList by page id. An unknown id returns 0, the same as the first
     * page, so callers cannot tell the two apart. pageList must be set, or the call throws
     * NullPointerException.
     */
    public int getPageIndexFromPageID(int pageId) {

        for (int i = 0; i < pageList.size(); i++) {
            if (pageList.get(i).getPageID() == pageId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns the PDFPage at the given index in pageList, not an id. An index outside 0 to size -
     * 1 throws IndexOutOfBoundsException.
     */
    public PDFPage getPageIDFromPageIndex(int pageIndex) {

        return pageList.get(pageIndex);

    }

    public boolean isDragging() {
        return dragging;
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    private boolean dragging;

    @Override
    public ArrayList<AudioSyncWordInfo> getaudioSyncWordInfos() {
        return null;
    }


    @Override
    public String getBookMode() {
        return null;
    }


    @Override
    public void setBookMode(String mode) {


    }

    @Override
    public String getBookSource() {
        return null;
    }

    @Override
    public void setBookSource(String source) {

    }

    @Override
    public Date getBookTimestampInDate() {
        return null;
    }

    @Override
    public String getClassJsonList() {
        return null;
    }

    @Override
    public void setClassJsonList(String classJsonList) {

    }


    public boolean isSwipeView() {
        return swipeView;
    }


    public void setSwipeView(boolean swipeView) {
        this.swipeView = swipeView;
    }

    private String audioBookType = "";
    /**
     * setReadAloudType keeps the three mode flags letMeRead, readToMe and readAloudAutoPlay
     * mutually exclusive. readMeModeFromOnCompletion and readAloudAudioPlaying are set on their
     * own and are not cleared by a mode change.
     */
    private boolean letMeRead, readToMe, readAloudAutoPlay,
            readMeModeFromOnCompletion, readAloudAudioPlaying;
    private boolean swipeView = false;
    /**
     * Starts as NONE. It changes only through setPreviousReadAloudType, and setLastReadAloudType
     * applies it.
     */
    private ReadAloudType previousReadAloudType = ReadAloudType.NONE;
    /**
     * This counter is public, so it can be changed directly as well as through
     * setCurrentPageReadAloudAudioPlayedLinkCount.
     */
    public int mCurrentPageReadAloudAudioPlayedLinkCount = 0;

    /**
     * Returns the corect answer status
     *
     * @return the true if correct answer , else false
     */
    public boolean isCorrectAnswer() {
        return correctAnswer;
    }

    /**
     * Sets the correct answer status
     *
     * @param correctAnswer the correctAnswer to set
     */
    public void setCorrectAnswer(boolean correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    /**
     * Starts true, so the book reports a correct answer until setCorrectAnswer(false) is called.
     */
    private boolean correctAnswer = true;

    /**
     * Starts true. It is read and written only through isBookEncripted and setBookEncripted.
     */
    private boolean bookEncripted = true;

    private boolean autoScroll = false;
    public boolean isBookEncripted() {
        return bookEncripted;
    }

    public void setAutoScroll(boolean isAutocScroll) {
        this.autoScroll = isAutocScroll;
    }

    public boolean isAutoScroll() {
        return autoScroll;

    }

    public void setBookEncripted(boolean bookEncripted) {
        this.bookEncripted = bookEncripted;
    }

    @Override
    public int getMaxHighlight() {

        return 0;
    }

    @Override
    public void setMaxHighlight(int maxHighlight) {

    }

    @Override
    public int getMaxWords() {
        return 0;
    }

    @Override
    public void setMaxWords(int maxWords) {

    }

    public void setAudioBookType(String bookType) {
        audioBookType = bookType;
    }

    public String getAudioBookType() {
        return audioBookType;
    }

    public enum ReadAloudType {
        NONE, LETMEREAD, AUTOPLAY, READTOME
    }

    public boolean isLetMeRead() {
        return letMeRead;
    }

    public void setReadAloudAudioPlaying(boolean state) {
        readAloudAudioPlaying = state;
    }

    public boolean isReadAloudAudioPlaying() {
        return readAloudAudioPlaying;
    }

    public boolean isReadToMe() {
        return readToMe;
    }

    public void setIsReadAloudReadMeModeCalledFromOnCompletion(boolean state) {
        readMeModeFromOnCompletion = state;
    }

    public boolean isReadAloudReadMeModeCalledFromOnCompletion() {
        return readMeModeFromOnCompletion;
    }

    public boolean isIsReadAloudAutoPlay() {
        return readAloudAutoPlay;
    }

    public void setPrepackedBook(boolean prepackedBook) {
        this.prepackedBook = prepackedBook;
    }

    private boolean prepackedBook = false;

    /**
     * Returns the stored list itself. Callers that add rectangles to it change the book's
     * highlight state directly.
     */
    public ArrayList<com.rentalio.customui.datamodel.WordRectVO> getSearchRects() {
        return searchRectsList;
    }

    /**
     * Replaces the stored list reference. Passing null makes getSearchRects return null, and
     * cleareSearchHighlightsRects then skips that list.
     */
    public void setSearchHighlightRects(ArrayList<com.rentalio.customui.datamodel.WordRectVO> wordRectColl) {
        searchRectsList = wordRectColl;
    }

    public void setSerachPageID(int pageID) {
        searchPageID = pageID;

    }

    public int getSerachPageID() {
        return searchPageID;
    }

    public ArrayList<com.rentalio.customui.datamodel.WordRectVO> getSearchSecondPageRects() {
        return searchSecondPageRectsList;
    }

    public void setSearchHighlightSecondPageRects(ArrayList<com.rentalio.customui.datamodel.WordRectVO> wordRectColl) {
        searchSecondPageRectsList = wordRectColl;
    }

    public int getSearchSecondPageID() {
        return searchSecondPageID;
    }

    public void setSearchSecondPageID(int pageID) {
        searchSecondPageID = pageID;
    }

    public boolean isSearchModeEnable() {
        return searchModeEnable;
    }

    public void setSearchModeEnable(boolean searchModeEnable) {
        this.searchModeEnable = searchModeEnable;
    }

    private boolean searchModeEnable = false;

    /* Clear search highlight rects of both pages */
    public void cleareSearchHighlightsRects() {
        if (searchRectsList != null) {
            searchRectsList.clear();
        }

        if (searchSecondPageRectsList != null) {
            searchSecondPageRectsList.clear();
        }
    }

    /**
     * Both search page ids start at 0 until their setters are called.
     */
    private int searchPageID, searchSecondPageID;

    private ArrayList<com.rentalio.customui.datamodel.WordRectVO> searchRectsList = new ArrayList<com.rentalio.customui.datamodel.WordRectVO>();

    /**
     * Created once and never replaced. Callers fill and clear it through
     * getReadAloudCurrentPageAudioLinkList.
     */
    private ArrayList<LinkVO> readAloudCurrentPageAudioLinkList = new ArrayList<LinkVO>();
    private ArrayList<com.rentalio.customui.datamodel.WordRectVO> searchSecondPageRectsList = new ArrayList<com.rentalio.customui.datamodel.WordRectVO>();
    /**
     * Listeners are held through soft references, so the book does not keep them reachable. A
     * listener referenced only from here can be reclaimed, and its entry is then skipped.
     */
    private ArrayList<SoftReference<NavigationListener>> navigationListeners = new ArrayList<SoftReference<NavigationListener>>();

    private ArrayList<SoftReference<PopUpVisibilityListener>> popUpVisibilityListeners = new ArrayList<SoftReference<PopUpVisibilityListener>>();


    public ReadAloudType getPreviousReadAloudType() {
        return previousReadAloudType;
    }

    /**
     * With reset true, the saved type becomes NONE. Otherwise the mode flags are checked in the
     * order letMeRead, readToMe, readAloudAutoPlay, and the first one that is true is saved. If
     * none is true, the saved type is left unchanged. Example: with only readToMe set, the saved
     * type becomes READTOME.
     */
    public void setPreviousReadAloudType(boolean reset) {
        // used to determine what type of read aloud was last used
        if (reset) {
            previousReadAloudType = ReadAloudType.NONE;
        } else if (letMeRead) {
            previousReadAloudType = ReadAloudType.LETMEREAD;
        } else if (readToMe) {
            previousReadAloudType = ReadAloudType.READTOME;
        } else if (readAloudAutoPlay) {
            previousReadAloudType = ReadAloudType.AUTOPLAY;
        }
    }

    /**
     * All three mode flags are cleared before the switch, so at most one is true afterward. NONE
     * leaves all three false. A null argument throws NullPointerException at the switch.
     */
    public void setReadAloudType(ReadAloudType readAloudType) {
        setAllReadAloudFalse();
        switch (readAloudType) {
            case LETMEREAD:
                letMeRead = true;
                break;
            case AUTOPLAY:
                readAloudAutoPlay = true;
                break;
            case READTOME:
                readToMe = true;
                break;
            default:
                break;
        }
    }

    /**
     * Applies the type saved by setPreviousReadAloudType. If that type is NONE, all read-aloud
     * modes are turned off.
     */
    public void setLastReadAloudType() {
        // restores the read aloud type previously selected
        setReadAloudType(previousReadAloudType);

    }

    /**
     * Clears only the three mode flags. The audio-playing and on-completion flags keep their
     * values.
     */
    private void setAllReadAloudFalse() {
        readAloudAutoPlay = false;
        readToMe = false;
        letMeRead = false;
    }

    public ArrayList<LinkVO> getReadAloudCurrentPageAudioLinkList() {
        return readAloudCurrentPageAudioLinkList;
    }

    /**
     * true adds one to the counter and false resets it to 0. Example: three calls with true give
     * 3, and a following call with false gives 0.
     */
    public void setCurrentPageReadAloudAudioPlayedLinkCount(boolean isIncrease) {
        if (isIncrease) {
            mCurrentPageReadAloudAudioPlayedLinkCount = mCurrentPageReadAloudAudioPlayedLinkCount + 1;
        } else {
            mCurrentPageReadAloudAudioPlayedLinkCount = 0;
        }
    }

    public int getCurrentPageReadAloudAudioPlayedLinkCount() {
        return mCurrentPageReadAloudAudioPlayedLinkCount;
    }

    public boolean isTeacherExclusive() {
        return teacherExclusive;
    }

    public void setTeacherExclusive(boolean teacherExclusive) {
        this.teacherExclusive = teacherExclusive;
    }

    private boolean teacherExclusive = false;

    /**
     * Add page navigation listeners to listeners list
     * @param listener {@link NavigationListener}
     */
    public void addNavigationListener(NavigationListener listener) {
        // Each call adds a new entry without checking for duplicates. A listener registered twice
        // therefore appears twice.
        navigationListeners.add(new SoftReference<NavigationListener>(listener));
    }

    /**
     * Add popup visibility listener to listeners list
     * @param listener {@link PopUpVisibilityListener}
     */
    public void addPopUpVisibilityListener(PopUpVisibilityListener listener) {
        // There is no duplicate check, so a listener added twice has closePopUp called twice by
        // each closePopUp on the book.
        popUpVisibilityListeners.add(new SoftReference<PopUpVisibilityListener>(listener));
    }

    @Override
    public boolean IsClassAssociated() {
        return classAssociated;
    }

    @Override
    public boolean IsPrepackedBook() {
        return prepackedBook;
    }

    /**
     * Builds a new list of the pages' ids in the same order as the pages. A null list, or a null
     * element, throws NullPointerException.
     */
    private ArrayList<Integer> extractPageIds(ArrayList<PDFPage> pages) {
        ArrayList<Integer> pageIds = new ArrayList<Integer>();
        for (PDFPage page : pages) pageIds.add(page.getPageID());
        return pageIds;
    }

    @Override
    public void destroy() {
        // Clearing empties the list object that the caller passed to setAllPageColl or
        // setPageViewerPageColl, so any other holder of that list also sees it empty. After
        // destroy, getCurrPageDisplayNumByPageID and getVisiblePages return "" or null, while the
        // lookups without a null check throw. The page-id list, search lists, listeners and view
        // are kept.
        if (pageList != null)
            pageList.clear();
        if (pageViewerPages != null)
            pageViewerPages.clear();
        pageList = null;
        pageViewerPages = null;
    }

    @Override
    public String getLexileMeasure() {
        return null;
    }

    @Override
    public void setBookFilePath(String bookFilePath) {

    }

    @Override
    public void setBookFileSize(String fileSize) {

    }
    @Override
    public String getBookAssetType() {
        return null;
    }

    @Override
    public void setBookAssetType(String assetType) {

    }
    @Override
    public void setLexileMeasure(String lexileMeasure) {

    }

}
