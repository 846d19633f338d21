/*
 * Holds one book's catalogue metadata and per-user shelf state, and turns download and unzip
 * progress into that state. Most members are plain getter and setter pairs over private fields.
 * Several fields start as empty strings or fixed text, so their getters return non-null before any
 * setter runs. setCurrentState is the entry point for progress: it records the new BookState and
 * routes to the matching callback, and together they maintain the bookDownloading and
 * bookDownloaded flags, while updateProgress records sizes. Preview outcomes go to a listener held
 * through a SoftReference, and clone gives a shallow field-by-field copy.
 */
package com.rentalio.bookshelfdb.datamodel;

import android.webkit.DownloadListener;

import com.rentalio.bookshelfdb.interfaces.IBook;
import com.rentalio.commons.Constants.EBookType;
import com.rentalio.commons.datamodel.IDownloadable;
import com.rentalio.customui.interfaces.IClass;
import com.rentalio.downloadbook.listener.SDKDownloadListener;
import com.rentalio.epubreader.fixedepubreader.enums.BookState;

import java.lang.ref.SoftReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import preview.PreviewStateListener;

public class UserBookVO implements IBook, IDownloadable, Cloneable {
    private int maxWords;
    private boolean bookActive;
    private boolean hasPrint;
    private boolean hasPreview;

    private String subCategoryName, bookCollectionTitle, bookCollectionThumbnail, bookCollectionType;
    private int bookCollectionId;
    /**
     * Starts as an empty list, so getBookCollections returns non-null until setBookCollections
     * replaces it, possibly with null. The getter hands out this same list, so a caller's
     * additions show up here.
     */
    private ArrayList<IBook> bookCollections = new ArrayList<IBook>();

    /**
     * Only getmListener and setmListener touch this field; none of the download state methods read
     * it.
     */
    private DownloadListener listener;

    /**
     * Starts at NOT_STARTED and changes only through setCurrentState. Calling a callback such as
     * downloadStart directly leaves it unchanged.
     */
    private BookState currentState = BookState.NOT_STARTED;
    private long bookCode;
    /**
     * Written together with currentSize only by updateProgress, and 0 until the first call.
     */
    private float totalSize;
    /**
     * physicalPackageAvailable turns true on any updateProgress call and turns false again only
     * through setPhysicalPackageAvailable. classAssociated starts false and changes only through
     * setClassAssociated.
     */
    private boolean physicalPackageAvailable, classAssociated = false;

    private boolean bookDeleteMode;
    private boolean dragging;
    private boolean ugcChanged;


    /**
     * Both version strings start as "1.0", so they hold the same text until one of their setters
     * runs.
     */
    private String previousBookVersion = "1.0", updatedBookVersion = "1.0";
    private boolean bookEncrypted, prepackedBook = false;
    /**
     * bookFileSize is kept as text, not a number, and starts as "0".
     */
    private String copyRightYear = "", bookFileSize = "0";


    private String reflow = "";
    private String bookTitle, bookSubject = "", description = "", publisherLogo = "";
    private String authorName = "", seriesTitle = "", language = "";

    private long categoryId;
    private String categoryName;
    private EBookType bookType;

    private String thumbUri, previewUri;
    private String clientReferenceId, publisherName = "", courseId;

    private String bookAssetType;
    private String bookMode;
    private String clientId;
    private String direction = "";
    private String bookIsbn;
    private String arLevel = "", lexileMeasure = "";
    private float currentSize;
    private String clientSeries;
    private String clientPublisher;
    private String clientSkillLevel;
    private String keywords = "";

    /**
     * Starts empty and is returned as the same live list by getClassList.
     */
    private ArrayList<IClass> classList = new ArrayList<IClass>();
    /**
     * Kept apart from classList: neither setter updates the other, so the two can disagree.
     */
    private String classJsonList;

    private String bookTimestamp;
    private String bookshelfSearchText = "";
    /**
     * assignedDate and assignedOn are separate fields with separate setters; setting one never
     * changes the other.
     */
    private String assignedDate;
    private String testMode = "";
    private long ebookId;
    private long userId;
    private String assignedOn = "";
    private String epubEncryptionType = "";
    private String metaDataPages = "", bookSource;
    private String interestLevel = "", dictionaryId;
    /**
     * Two accessor pairs reach this one field: isBookDownloading and ismIsBookDownloading read it,
     * and setisBookDownloading and setmIsBookDownloading write it. setCurrentState sets it for
     * DOWNLOADING and INITIALIZE. It clears it for UNZIP_ERROR, DOWNLOAD_ERROR, UNZIPPED and
     * WAITING_TO_BE_IN_QUEUE.
     */
    private boolean bookDownloading = false;
    private String readItemId;

    private String operation;

    private int maxHighlight;
    private int bookPages;

    /**
     * lastSyncDate has no default and no setter in this class. getLastSyncDate returns null while
     * it is unassigned.
     */
    private Date lastSyncDate;
    private long noOfInstances;

    /**
     * Written by both setBookID and setId, so the last of the two calls wins.
     */
    private long bookId;
    /**
     * Set to true by unzipCompleted. No state transition sets it back to false; only
     * setBookDownloaded(false) does.
     */
    private boolean bookDownloaded = false;

    /**
     * The favourite flag is kept as text, starts as "0", and isFavourite returns it unchanged
     * rather than as a boolean.
     */
    private String favourite = "0";
    private boolean showFolio;

    //recently viewed
    private boolean recentlyViewed = false;
    private String recentlyViewTimeStamp;

    private int visitCount;
    private String downloadUri;

    private String bookChapterAccess;

    private String clientAudioPreviewUrl;

    private boolean isFromElasticSearch;


    @Override
    public String getBookMode() {
        return bookMode;
    }

    @Override
    public void setBookMode(String bookMode) {
        this.bookMode = bookMode;
    }

    @Override
    public String isFavourite() {
        return favourite;
    }

    @Override
    public void setFavourite(String isFavourite) {
        this.favourite = isFavourite;
    }

    @Override
    public String getTestMode() {
        return testMode;
    }

    @Override
    public void setTestMode(String testMode) {
        this.testMode = testMode;
    }

    public boolean isBookDeleteMode() {
        return bookDeleteMode;
    }

    public void setBookDeleteMode(boolean isBookDeleteMode) {
        this.bookDeleteMode = isBookDeleteMode;
    }

    /**
     * Held softly, so this object does not keep the preview listener alive. Once the collector
     * clears it, preview callbacks are skipped without error.
     */
    private SoftReference<PreviewStateListener> previewStateListenerRef;

    @Override
    public void setDownloadStateListener(SDKDownloadListener l) {
    }

    private void notifyStateChanged() {
    }

    public void setBookType(EBookType bookType) {
        this.bookType = bookType;
    }

    @Override
    public void downloadStart() {
        notifyStateChanged();

    }

    @Override
    public void downloadInQueue() {
        notifyStateChanged();
    }

    @Override
    public void downloadCompleted() {
        notifyStateChanged();
    }

    @Override
    public void downloadError() {
        notifyStateChanged();
    }

    @Override
    public void unzipStart() {
        notifyStateChanged();
    }

    @Override
    public void unzipInQueue() {
        notifyStateChanged();
    }

    /**
     * Marks the book as downloaded before notifying. Called directly, it sets bookDownloaded but
     * leaves currentState and bookDownloading as they were.
     */
    @Override
    public void unzipCompleted() {
        setBookDownloaded(true);
        notifyStateChanged();

    }

    @Override
    public void unzipError() {
        notifyStateChanged();
    }

    @Override
    public void waitingToBeInQueue() {
        notifyStateChanged();
    }

    /**
     * Stores the state first, then reacts to it, so getCurrentState already returns the new value
     * inside the callbacks. Example: the sequence STARTED, DOWNLOADING, UNZIPPING, UNZIPPED leaves
     * bookDownloading unchanged, then true, still true, then false. The last step also sets
     * bookDownloaded to true through unzipCompleted.
     */
    @Override
    public void setCurrentState(BookState currentState) {
        this.currentState = currentState;
        // A null state is stored first and then makes this switch throw NullPointerException.
        switch (currentState) {
            // The two error cases, UNZIPPED and WAITING_TO_BE_IN_QUEUE clear bookDownloading
            // before their callback runs.
            case UNZIP_ERROR:
                setisBookDownloading(false);
                unzipError();
                break;
            // COMPLETED, DOWNLOADED, IN_QUEUE, STARTED, UNZIPPING and NOT_STARTED leave
            // bookDownloading as it was.
            case COMPLETED:
                downloadCompleted();
                break;
            case DOWNLOADED:
                downloadInQueue();
                break;
            case DOWNLOADING:
                setisBookDownloading(true);
                break;
            case DOWNLOAD_ERROR:
                setisBookDownloading(false);
                downloadError();
                break;
            case IN_QUEUE:
                downloadInQueue();
                break;
            case STARTED:
                downloadStart();
                break;
            case UNZIPPED:
                // Clearing the flag before unzipCompleted means this path never leaves a book
                // marked both downloading and downloaded.
                setisBookDownloading(false);
                unzipCompleted();
                break;
            case UNZIPPING:
                unzipInQueue();
                break;
            case WAITING_TO_BE_IN_QUEUE:
                setisBookDownloading(false);
                waitingToBeInQueue();
                break;
            case NOT_STARTED:
                notifyStateChanged();
                break;
            // INITIALIZE counts as downloading, like DOWNLOADING, so isBookDownloading turns true
            // before any bytes arrive.
            case INITIALIZE:
                setisBookDownloading(true);
                notifyStateChanged();
                break;
            // Any other BookState value only updates currentState.
            default:
                break;
        }

    }

    /**
     * The first argument is the amount done and the second the total. updateProgress(512, 2048)
     * leaves getCurrSize at 512 and getTotalSize at 2048. It changes neither currentState nor
     * bookDownloading.
     */
    @Override
    public void updateProgress(float downloadCompleted, float downloadSize) {
        this.totalSize = downloadSize;
        this.currentSize = downloadCompleted;
        // Any progress report sets this flag, even one of 0 out of 0.
        this.physicalPackageAvailable = true;
        notifyStateChanged();

    }


    @Override
    public boolean isShowFolio() {
        return showFolio;
    }

    @Override
    public void setShowFolio(boolean showFolio) {
        this.showFolio = showFolio;
    }

    private String bookFilePath;

    /**
     * Copies every field by reference through Object.clone. The copy therefore shares classList,
     * bookCollections and the preview SoftReference with this object, and an item added to one
     * list shows in both. Because the class implements Cloneable, super.clone does not throw here,
     * so the catch branch and its null result are not reached.
     */
    @Override
    public Object clone() {
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public String getAssignedDate() {
        return assignedDate;
    }

    public void setAssignedDate(String assignedDate) {
        this.assignedDate = assignedDate;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    @Override
    public String getDirection() {
        return direction;
    }

    @Override
    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    @Override
    public String getBookshelfSearchText() {
        return bookshelfSearchText;
    }

    @Override
    public void setBookshelfSearchText(String bookshelfSearchText) {
        this.bookshelfSearchText = bookshelfSearchText;
    }

    @Override
    public String getClassJsonList() {
        return classJsonList;
    }

    @Override
    public void setClassJsonList(String classJsonList) {
        this.classJsonList = classJsonList;
    }

    @Override
    public String getBookTimestamp() {
        return bookTimestamp;
    }

    public void setBookTimestamp(String bookTimestamp) {
        this.bookTimestamp = bookTimestamp;
    }

    @Override
    public String getPublisherName() {
        return publisherName;
    }

    @Override
    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    @Override
    public String getBookSource() {
        return bookSource;
    }

    @Override
    public void setBookSource(String bookSource) {
        this.bookSource = bookSource;
    }

    @Override
    public boolean isBookEncrypt() {
        return bookEncrypted;
    }

    @Override
    public void setBookEncrypt(boolean bookEncrypted) {
        this.bookEncrypted = bookEncrypted;
    }


    @Override
    public String getReadItemId() {
        return readItemId;
    }

    @Override
    public void setReadItemId(String readItemId) {
        this.readItemId = readItemId;
    }

    @Override
    public boolean isHasPrint() {
        return hasPrint;
    }

    @Override
    public void setHasPrint(boolean hasPrint) {
        this.hasPrint = hasPrint;
    }

    @Override
    public boolean isHasPreview() {
        return hasPreview;
    }

    @Override
    public void setHasPreview(boolean hasPreview) {
        this.hasPreview = hasPreview;
    }

    @Override
    public String getDictionaryId() {
        return dictionaryId;
    }

    @Override
    public void setDictionaryId(String dictionaryId) {
        this.dictionaryId = dictionaryId;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getPublisherLogo() {
        return publisherLogo;
    }

    @Override
    public void setPublisherLogo(String publisherLogo) {
        this.publisherLogo = publisherLogo;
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
    public String getClientAudioPreviewUrl() {
        return clientAudioPreviewUrl;
    }

    @Override
    public void setClientAudioPreviewUrl(String clientAudioPreviewUrl) {
        this.clientAudioPreviewUrl = clientAudioPreviewUrl;
    }

    @Override
    public boolean isBookActive() {
        return bookActive;
    }

    @Override
    public void setBookActive(boolean bookActive) {
        this.bookActive = bookActive;
    }

    @Override
    public long getBookID() {
        return bookId;
    }

    @Override
    public void setBookID(long bookId) {
        this.bookId = bookId;
    }

    @Override
    public String getEpubEncryptionType() {
        return epubEncryptionType;
    }

    @Override
    public void setEpubEncryptionType(String epubEncryptionType) {
        this.epubEncryptionType = epubEncryptionType;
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
    public String getAuthorName() {
        return authorName;
    }

    @Override
    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    @Override
    public void setKeywords(String keyWords) {
        this.keywords = keyWords;
    }

    @Override
    public String getKeywords() {
        return keywords;
    }

    @Override
    public String getMetaDataPages() {
        return metaDataPages;
    }

    @Override
    public void setMetaDataPages(String metaDataPages) {
        this.metaDataPages = metaDataPages;
    }

    @Override
    public String getBookSubject() {
        return bookSubject;
    }

    @Override
    public void setBookSubject(String bookSubject) {
        this.bookSubject = bookSubject;
    }

    @Override
    public String getCopyRightYear() {
        return copyRightYear;
    }

    @Override
    public void setCopyRightYear(String copyRightYear) {
        this.copyRightYear = copyRightYear;
    }

    @Override
    public String getLanguage() {
        return language;
    }

    @Override
    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public String getSeriesTitle() {
        return seriesTitle;
    }

    @Override
    public void setSeriesTitle(String seriesTitle) {
        this.seriesTitle = seriesTitle;
    }

    /**
     * Returns the live list itself, not a copy, so edits by the caller change this book.
     */
    @Override
    public ArrayList<IClass> getClassList() {
        return classList;
    }

    /**
     * Replaces the list reference outright; null is stored and later returned as is.
     */
    public void setClassList(ArrayList<IClass> classList) {
        this.classList = classList;
    }


    @Override
    public EBookType getBookType() {
        return bookType;
    }

    @Override
    public String getReflow() {
        return this.reflow;
    }


    @Override
    public void setReflow(String reflow) {
        this.reflow = reflow;
    }

    @Override
    public String getThumbURI() {
        return thumbUri;
    }

    public void setThumbURI(String thumbURI) {
        this.thumbUri = thumbURI;
    }

    /**
     * Writes the same field as setBookID.
     */
    public void setId(long id) {
        this.bookId = id;
    }


    @Override
    public void setCategoryID(long categoryID) {
        this.categoryId = categoryID;
    }

    @Override
    public String getCategoryName() {
        return this.categoryName;
    }

    @Override
    public long getCategoryID() {
        return this.categoryId;
    }

    @Override
    public void setCategoryName(String aCategoryName) {
        this.categoryName = aCategoryName;
    }

    /**
     * The getter for this flag is IsClassAssociated, with a capital I.
     */
    public void setClassAssociated(boolean isClassAssociated) {
        this.classAssociated = isClassAssociated;
    }

    @Override
    public boolean isRecentlyViewed() {
        return recentlyViewed;
    }

    @Override
    public void setIsRecentlyViewed(boolean recentlyViewed) {
        this.recentlyViewed = recentlyViewed;
    }

    @Override
    public String getClientPublisher() {
        return this.clientPublisher;
    }

    @Override
    public void setClientPublisher(String clientPublisher) {
        this.clientPublisher = clientPublisher;

    }

    @Override
    public String getClientSeries() {
        return this.clientSeries;
    }

    @Override
    public void setClientSeries(String clientSeries) {
        this.clientSeries = clientSeries;

    }

    @Override
    public String getClientSkillLevel() {
        return this.clientSkillLevel;
    }

    @Override
    public void setClientSkillLevel(String clientSkillLevel) {
        this.clientSkillLevel = clientSkillLevel;

    }

    @Override
    public String getClientReferenceId() {
        return this.clientReferenceId;
    }

    @Override
    public void setClientReferenceId(String clientReferenceId) {
        this.clientReferenceId = clientReferenceId;

    }

    @Override
    public void setPreviewUri(String previewUri) {
        this.previewUri = previewUri;

    }

    @Override
    public String getPreviewUri() {
        return previewUri;
    }

    /**
     * Wraps each listener in a fresh SoftReference, replacing any earlier one. Passing null
     * creates a reference whose get returns null, so later preview callbacks do nothing.
     */
    @Override
    public void setDownloadPreviewStateListener(PreviewStateListener previewListener) {
        this.previewStateListenerRef = new SoftReference<PreviewStateListener>(previewListener);

    }

    @Override
    public void downloadPreviewCompleted() {
        // The outer check covers a listener that was never set. The inner one covers a listener
        // the collector cleared or a null that was passed in. The listener receives this object
        // itself.
        if (previewStateListenerRef != null) {
            PreviewStateListener previewStateListener = previewStateListenerRef.get();
            if (previewStateListener != null) {
                previewStateListener.onPreviewCompleted(this);
            }
        }

    }

    @Override
    public void downloadPreviewError() {
        // Same two null checks as downloadPreviewCompleted, reporting a failure instead.
        if (previewStateListenerRef != null) {
            PreviewStateListener previewStateListener = previewStateListenerRef.get();
            if (previewStateListener != null) {
                previewStateListener.onPreviewError(this);
            }
        }
    }

    @Override
    public String getBookAssetType() {
        return bookAssetType;
    }

    @Override
    public void setBookAssetType(String bookAssetType) {
        this.bookAssetType = bookAssetType;
    }

    @Override
    public String getARLevel() {
        return arLevel;
    }

    @Override
    public void setARLevel(String arLevel) {
        this.arLevel = arLevel;
    }

    @Override
    public String getLexileMeasure() {
        return lexileMeasure;
    }

    @Override
    public void setLexileMeasure(String lexileMeasure) {
        this.lexileMeasure = lexileMeasure;
    }

    @Override
    public String getBookCollectionTitle() {
        return bookCollectionTitle;
    }

    @Override
    public void setBookCollectionTitle(String bookCollectionTitle) {
        this.bookCollectionTitle = bookCollectionTitle;
    }

    @Override
    public String getSubCategoryName() {
        return subCategoryName;
    }

    @Override
    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    @Override
    public int getBookCollectionID() {
        return bookCollectionId;
    }

    @Override
    public void setBookCollectionID(int bookCollectionId) {
        this.bookCollectionId = bookCollectionId;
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
    public String getBookCollectionType() {
        return bookCollectionType;
    }

    @Override
    public void setBookCollectionType(String bookCollectionType) {
        this.bookCollectionType = bookCollectionType;
    }

    @Override
    public ArrayList<IBook> getBookCollections() {
        return bookCollections;
    }

    @Override
    public void setBookCollections(ArrayList<IBook> bookCollections) {
        this.bookCollections = bookCollections;
    }

    @Override
    public String getBookISBN() {
        return bookIsbn;
    }

    @Override
    public void setBookISBN(String bookIsbn) {
        this.bookIsbn = bookIsbn;
    }

    @Override
    public int getBookPages() {
        return bookPages;
    }

    @Override
    public void setBookPages(int bookPages) {
        this.bookPages = bookPages;
    }

    public boolean isFromElasticSearch() {
        return isFromElasticSearch;
    }

    public void setIsFromElasticSearch(boolean isFromElasticSearch) {
        this.isFromElasticSearch = isFromElasticSearch;
    }

    @Override
    public boolean isBookDownloaded() {
        return bookDownloaded;
    }

    /**
     * The only way to turn bookDownloaded back to false, since setCurrentState only ever sets it
     * to true.
     */
    public void setBookDownloaded(boolean isBookDownloaded) {
        this.bookDownloaded = isBookDownloaded;
    }

    @Override
    public boolean isDragging() {
        return dragging;
    }

    @Override
    public void setDragging(boolean b) {
        this.dragging = b;
    }

    public long getuserId() {
        return userId;
    }

    public void setuserId(long userId) {
        this.userId = userId;
    }

    @Override
    public void setUgcChangedStatus(boolean isChanged) {
        this.ugcChanged = isChanged;
    }

    /**
     * True after any updateProgress call or setPhysicalPackageAvailable(true).
     */
    @Override
    public boolean IsPhysicalPackageAvailable() {
        return physicalPackageAvailable;
    }

    @Override
    public boolean IsUgcChanged() {
        return ugcChanged;
    }

    @Override
    public boolean IsClassAssociated() {
        return classAssociated;
    }

    @Override
    public String getBookFilePath() {
        return bookFilePath;
    }

    @Override
    public void setBookFilePath(String bookFilePath) {
        this.bookFilePath = bookFilePath;
    }

    @Override
    public int getMaxHighlight() {
        return maxHighlight;
    }

    @Override
    public void setMaxHighlight(int maxHighlight) {
        this.maxHighlight = maxHighlight;
    }

    @Override
    public int getMaxWords() {
        return maxWords;
    }

    @Override
    public void setMaxWords(int maxWords) {
        this.maxWords = maxWords;
    }

    @Override
    public boolean IsPrepackedBook() {
        return prepackedBook;
    }

    /**
     * Overrides the interface getter; lastSyncDate itself has no setter here.
     */
    @Override
    public String getLastSyncDate() {
        // Returns the sync time as epoch milliseconds in decimal text, for example
        // "1700000000000". It returns null if lastSyncDate was never assigned.
        return lastSyncDate == null ? null : "" + lastSyncDate.getTime();
    }

    public void setPrepackedBook(boolean isPrepackedBook) {
        this.prepackedBook = isPrepackedBook;

    }

    @Override
    public void setAssignedOn(String dateAssignedOn) {
        this.assignedOn = dateAssignedOn;

    }

    @Override
    public String getAssignedOn() {

        return assignedOn;
    }

    public long getNoOfInstances() {
        return noOfInstances;
    }

    public void setNoOfInstances(long aInstances) {
        this.noOfInstances = aInstances;
    }

    /**
     * Last total passed to updateProgress, 0 before any call.
     */
    public float getTotalSize() {
        return this.totalSize;
    }

    @Override
    public void setInterestLevel(String interestLevel) {
        this.interestLevel = interestLevel;
    }

    @Override
    public String getInterestLevel() {
        return interestLevel;
    }

    /**
     * The only way to clear the flag that updateProgress sets.
     */
    public void setPhysicalPackageAvailable(boolean isPhysicalPackageAvailable) {
        this.physicalPackageAvailable = isPhysicalPackageAvailable;
    }

    @Override
    public void setBookCode(long bookCode) {
        this.bookCode = bookCode;

    }

    @Override
    public long getBookCode() {
        return bookCode;
    }

    /**
     * Sets only the updated version; previousBookVersion keeps its own value until
     * setPreviousBookVersion runs.
     */
    public void setUpdatedBookVersion(String updatedBookVersion) {
        this.updatedBookVersion = updatedBookVersion;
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

    public String getOperation() {
        return operation;
    }

    /**
     * Last completed amount passed to updateProgress, 0 before any call. It is not clamped to
     * getTotalSize.
     */
    public float getCurrSize() {
        return this.currentSize;

    }

    @Override
    public BookState getCurrentState() {
        return currentState;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    @Override
    public long getEbookID() {
        return ebookId;
    }

    @Override
    public void setEbookID(long ebookId) {
        this.ebookId = ebookId;
    }

    @Override
    public String getBookFileSize() {
        return bookFileSize;
    }

    @Override
    public void setBookFileSize(String aBookFileSize) {
        this.bookFileSize = aBookFileSize;

    }

    @Override
    public boolean isBookDownloading() {

        return bookDownloading;
    }

    /**
     * Same effect as setmIsBookDownloading, which writes the same field.
     */
    public void setisBookDownloading(boolean ismBookDownloading) {

        this.bookDownloading = ismBookDownloading;
    }

    /**
     * Same result as isBookDownloading; both read bookDownloading.
     */
    public boolean ismIsBookDownloading() {

        return bookDownloading;
    }

    public void setmIsBookDownloading(boolean ismBookDownloading) {

        this.bookDownloading = ismBookDownloading;
    }

    public DownloadListener getmListener() {
        return listener;
    }

    public void setmListener(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public String getDownloadURI() {
        return downloadUri;
    }

    public void setDownloadURI(String downloadUri) {
        this.downloadUri = downloadUri;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }

    /**
     * Turns the stored timestamp text into a Date. The pattern is year-month-day, then 24-hour
     * time with milliseconds, read in the default time zone. A new SimpleDateFormat is built on
     * each call, so no formatter instance is shared between calls.
     */
    @Override
    public Date getBookTimestampInDate() {


        String timestamp = getBookTimestamp();

        // Preset to the current time, so text that fails to parse still yields a non-null Date,
        // the moment of the call, after the stack trace is printed.
        Date bookTimestamp = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        try {
            bookTimestamp = dateFormat.parse(timestamp);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return bookTimestamp;
    }

    /**
     * Stored as the caller's text with no parsing or format check.
     */
    @Override
    public void setRecentlyViewTimeStamp(String visitedDate) {
        this.recentlyViewTimeStamp = visitedDate;
    }

    @Override
    public String getRecentlyViewTimeStamp() {
        return recentlyViewTimeStamp;
    }


}
