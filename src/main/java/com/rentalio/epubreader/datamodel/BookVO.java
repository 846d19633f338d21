/*
 * Holds one book's metadata, state and content lists as plain fields that are set and read through
 * accessors. No method checks or converts its input except two: the cover, stored as a Bitmap and
 * turned into PNG bytes on demand, and the class association flag, which is computed from the
 * class list. Fields start at Java defaults, null for objects and 0 or false for numbers and
 * flags. The one exception is the manifest list, which starts empty. Setters store the references
 * they are given, so lists and bitmaps stay shared with the caller.
 */
package com.rentalio.epubreader.datamodel;

import java.util.ArrayList;
import com.rentalio.epubreader.fixedepubreader.enums.BOOK_TYPE;
import com.rentalio.epubreader.fixedepubreader.enums.BookState;
import com.rentalio.customui.interfaces.IClass;

/** A book record of the reader database. */
public class BookVO implements com.rentalio.commons.datamodel.IBook {

    /** An item of the book's OPF manifest. */
    public static class ManifestItem {
        /**
         * Public and unchecked; both fields stay null until a caller assigns them.
         */
        public String id;
        public String href;
    }

    /**
     * Null until setCurrentState is called, so getCurrentState can return null for a freshly built
     * record.
     */
    private BookState m_CurrentState;
    /**
     * Held as a long and 0 until set; getBookID returns it unchanged.
     */
    private long m_BookID;
    private String m_BookISBN;
    private String m_BookTitle;
    private String m_Description;
    private String m_AuthorName;
    private String m_DictionaryId;
    private String m_ReadItemId;
    /**
     * Kept as text rather than a number, so any parsing is up to whoever reads it.
     */
    private String m_BookFileSize;
    private long m_CategoryID;
    private String m_PreviewUri;
    private String m_ThumbURI;
    private boolean m_BookDownloaded;
    private boolean m_BookEncrypt;
    private boolean m_UgcChangedStatus;
    private boolean m_PrepackedBook;
    private String m_PreviousBookVersion;
    private String m_UpdatedBookVersion;
    private boolean m_ClassAssociated;
    /**
     * Null until setBookType is called; a switch on getBookType's result throws
     * NullPointerException when it is still null.
     */
    private BOOK_TYPE m_BookType;
    /**
     * Raw class data as a string, kept apart from m_ClassList; setting one never changes the
     * other.
     */
    private String m_ClassJsonList;
    private String m_BookChapterAccess;
    private String m_BookAssetType;
    private String m_BookFilePath;
    private String m_BookMode;
    private String m_BookSource;
    /**
     * Page count, 0 until setBookPages is called.
     */
    private int m_BookPages;
    /**
     * An int, unlike the long book id.
     */
    private int m_BookCollectionID;
    private String m_BookCollectionType;
    private String m_BookCollectionTitle;
    private String m_BookCollectionThumbnail;
    private String m_CopyRightYear;
    private String m_SeriesTitle;
    private String m_Direction;
    private String m_Language;
    private String m_ARLevel;
    private String m_LexileMeasure;
    private boolean m_ShowFolio;
    private String m_InterestLevel;
    private String m_PublisherName;
    private String m_MetaDataPages;
    private String m_Publisher;
    /**
     * Kept as a Bitmap in memory; getCoverImg converts it each time it is called.
     */
    private android.graphics.Bitmap m_CoverImg;
    private ArrayList<String> m_SpineList;
    /**
     * The only collection created with the object, so getManifestList never returns null and
     * callers can add items right away.
     */
    private ArrayList<ManifestItem> m_ManifestList = new ArrayList<>();
    /**
     * Null until setClassList is called; IsClassAssociated reads only this list.
     */
    private ArrayList<IClass> m_ClassList;
    public void setCurrentState(BookState value) { this.m_CurrentState = value; }
    public void setBookID(long value) { this.m_BookID = value; }
    public void setBookISBN(String value) { this.m_BookISBN = value; }
    public void setBookTitle(String value) { this.m_BookTitle = value; }
    public void setDescription(String value) { this.m_Description = value; }
    public void setAuthorName(String value) { this.m_AuthorName = value; }
    public void setDictionaryId(String value) { this.m_DictionaryId = value; }
    public void setReadItemId(String value) { this.m_ReadItemId = value; }
    public void setBookFileSize(String value) { this.m_BookFileSize = value; }
    public void setCategoryID(long value) { this.m_CategoryID = value; }
    public void setPreviewUri(String value) { this.m_PreviewUri = value; }
    public void setThumbURI(String value) { this.m_ThumbURI = value; }
    public void setBookDownloaded(boolean value) { this.m_BookDownloaded = value; }
    public void setBookEncrypt(boolean value) { this.m_BookEncrypt = value; }
    public void setUgcChangedStatus(boolean value) { this.m_UgcChangedStatus = value; }
    public void setPrepackedBook(boolean value) { this.m_PrepackedBook = value; }
    public void setPreviousBookVersion(String value) { this.m_PreviousBookVersion = value; }
    public void setUpdatedBookVersion(String value) { this.m_UpdatedBookVersion = value; }
    public void setClassAssociated(boolean value) { this.m_ClassAssociated = value; }
    public long getBookID() { return m_BookID; }
    public String getBookISBN() { return m_BookISBN; }
    public void setBookType(BOOK_TYPE value) { this.m_BookType = value; }
    public void setClassJsonList(String value) { this.m_ClassJsonList = value; }
    public void setBookChapterAccess(String value) { this.m_BookChapterAccess = value; }
    public void setBookAssetType(String value) { this.m_BookAssetType = value; }
    public void setBookFilePath(String value) { this.m_BookFilePath = value; }
    public void setBookMode(String value) { this.m_BookMode = value; }
    public void setBookSource(String value) { this.m_BookSource = value; }
    public void setBookPages(int value) { this.m_BookPages = value; }
    public void setBookCollectionID(int value) { this.m_BookCollectionID = value; }
    public void setBookCollectionType(String value) { this.m_BookCollectionType = value; }
    public void setBookCollectionTitle(String value) { this.m_BookCollectionTitle = value; }
    public void setBookCollectionThumbnail(String value) { this.m_BookCollectionThumbnail = value; }
    public void setCopyRightYear(String value) { this.m_CopyRightYear = value; }
    public void setSeriesTitle(String value) { this.m_SeriesTitle = value; }
    public void setDirection(String value) { this.m_Direction = value; }
    public void setLanguage(String value) { this.m_Language = value; }
    public void setARLevel(String value) { this.m_ARLevel = value; }
    public void setLexileMeasure(String value) { this.m_LexileMeasure = value; }
    public void setShowFolio(boolean value) { this.m_ShowFolio = value; }
    public void setInterestLevel(String value) { this.m_InterestLevel = value; }
    public void setPublisherName(String value) { this.m_PublisherName = value; }
    public void setMetaDataPages(String value) { this.m_MetaDataPages = value; }
    public void setPublisher(String value) { this.m_Publisher = value; }
    public BOOK_TYPE getBookType() { return m_BookType; }
    public String getBookTitle() { return m_BookTitle; }
    public String getAuthorName() { return m_AuthorName; }
    public String getPublisher() { return m_Publisher; }
    public String getLanguage() { return m_Language; }
    /** The cover as PNG bytes, the form the reader database stores. */
    public byte[] getCoverImg() {
        // With no cover set this returns null rather than an empty array, so callers must check
        // before storing the result.
        if (m_CoverImg == null) return null;
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the output. Each call
        // compresses anew and returns a new array, so callers that need the bytes more than once
        // should keep them.
        m_CoverImg.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
    public String getBookFilePath() { return m_BookFilePath; }
    /**
     * Returns the field itself rather than a copy; the result can be null.
     */
    public ArrayList<String> getSpineList() { return m_SpineList; }
    /**
     * Returns the live list, so items a caller adds become part of this book.
     */
    public ArrayList<ManifestItem> getManifestList() { return m_ManifestList; }
    /**
     * Derived from the class list alone, not from the flag stored by setClassAssociated. A list
     * holding one class gives true; a null or empty list gives false, even after
     * setClassAssociated(true).
     */
    public boolean IsClassAssociated() { return m_ClassList != null && !m_ClassList.isEmpty(); }
    public boolean isBookDownloaded() { return m_BookDownloaded; }
    public String getClassJsonList() { return m_ClassJsonList; }
    public String getBookChapterAccess() { return m_BookChapterAccess; }
    /**
     * Returns the stored reference, so a caller that adds or removes classes also changes what
     * IsClassAssociated reports.
     */
    public ArrayList<IClass> getClassList() { return m_ClassList; }
    public BookState getCurrentState() { return m_CurrentState; }
    /**
     * Stores the caller's list without copying it; passing null or an empty list makes
     * IsClassAssociated false.
     */
    public void setClassList(ArrayList<IClass> value) { this.m_ClassList = value; }
    private boolean m_PhysicalPackageAvailable;
    public void setPhysicalPackageAvailable(boolean value) { this.m_PhysicalPackageAvailable = value; }
    /**
     * Stores the Bitmap reference, which getCoverImg reads on every call. A Bitmap recycled after
     * this point makes compress throw IllegalStateException.
     */
    public void setCoverImg(android.graphics.Bitmap value) { this.m_CoverImg = value; }
    private int m_MaxHighlight;
    private int m_MaxWords;
    public String getDescription() { return m_Description; }
    /**
     * Returns exactly what setPrepackedBook stored; unlike IsClassAssociated it is not worked out
     * from other fields.
     */
    public boolean IsPrepackedBook() { return m_PrepackedBook; }
    public String getPreviewUri() { return m_PreviewUri; }
    public String getThumbURI() { return m_ThumbURI; }
    public String getUpdatedBookVersion() { return m_UpdatedBookVersion; }
    public String getDictionaryId() { return m_DictionaryId; }
    public String getReadItemId() { return m_ReadItemId; }
    public String getBookAssetType() { return m_BookAssetType; }
    public String getBookSource() { return m_BookSource; }
    public String getBookMode() { return m_BookMode; }
    public int getBookPages() { return m_BookPages; }
    public int getBookCollectionID() { return m_BookCollectionID; }
    public String getBookCollectionTitle() { return m_BookCollectionTitle; }
    public String getBookCollectionThumbnail() { return m_BookCollectionThumbnail; }
    public int getMaxHighlight() { return m_MaxHighlight; }
    public int getMaxWords() { return m_MaxWords; }
    public String getCopyRightYear() { return m_CopyRightYear; }
    public String getSeriesTitle() { return m_SeriesTitle; }
    public String getDirection() { return m_Direction; }
    public String getARLevel() { return m_ARLevel; }
    public String getLexileMeasure() { return m_LexileMeasure; }
    public boolean isShowFolio() { return m_ShowFolio; }
    public String getInterestLevel() { return m_InterestLevel; }
    public String getPublisherName() { return m_PublisherName; }
    public String getMetaDataPages() { return m_MetaDataPages; }
}
