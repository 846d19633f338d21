package com.rentalio.epubreader.datamodel;

import java.util.ArrayList;
import com.rentalio.epubreader.fixedepubreader.enums.BOOK_TYPE;
import com.rentalio.epubreader.fixedepubreader.enums.BookState;
import com.rentalio.customui.interfaces.IClass;

public class BookVO {
    private BookState m_CurrentState;
    private long m_BookID;
    private String m_BookISBN;
    private String m_BookTitle;
    private String m_Description;
    private String m_AuthorName;
    private String m_DictionaryId;
    private String m_ReadItemId;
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
    private BOOK_TYPE m_BookType;
    private String m_ClassJsonList;
    private String m_BookChapterAccess;
    private String m_BookAssetType;
    private String m_BookFilePath;
    private String m_BookMode;
    private String m_BookSource;
    private int m_BookPages;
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
    private String m_CoverImg;
    private ArrayList<String> m_SpineList;
    private String m_ManifestList;
    private ArrayList<IClass> m_ClassList;
    public void setCurrentState(BookState a0) { this.m_CurrentState = a0; }
    public void setBookID(long a0) { this.m_BookID = a0; }
    public void setBookISBN(String a0) { this.m_BookISBN = a0; }
    public void setBookTitle(String a0) { this.m_BookTitle = a0; }
    public void setDescription(String a0) { this.m_Description = a0; }
    public void setAuthorName(String a0) { this.m_AuthorName = a0; }
    public void setDictionaryId(String a0) { this.m_DictionaryId = a0; }
    public void setReadItemId(String a0) { this.m_ReadItemId = a0; }
    public void setBookFileSize(String a0) { this.m_BookFileSize = a0; }
    public void setCategoryID(long a0) { this.m_CategoryID = a0; }
    public void setPreviewUri(String a0) { this.m_PreviewUri = a0; }
    public void setThumbURI(String a0) { this.m_ThumbURI = a0; }
    public void setBookDownloaded(boolean a0) { this.m_BookDownloaded = a0; }
    public void setBookEncrypt(boolean a0) { this.m_BookEncrypt = a0; }
    public void setUgcChangedStatus(boolean a0) { this.m_UgcChangedStatus = a0; }
    public void setPrepackedBook(boolean a0) { this.m_PrepackedBook = a0; }
    public void setPreviousBookVersion(String a0) { this.m_PreviousBookVersion = a0; }
    public void setUpdatedBookVersion(String a0) { this.m_UpdatedBookVersion = a0; }
    public void setClassAssociated(boolean a0) { this.m_ClassAssociated = a0; }
    public long getBookID() { return m_BookID; }
    public String getBookISBN() { return m_BookISBN; }
    public void setBookType(BOOK_TYPE a0) { this.m_BookType = a0; }
    public void setClassJsonList(String a0) { this.m_ClassJsonList = a0; }
    public void setBookChapterAccess(String a0) { this.m_BookChapterAccess = a0; }
    public void setBookAssetType(String a0) { this.m_BookAssetType = a0; }
    public void setBookFilePath(String a0) { this.m_BookFilePath = a0; }
    public void setBookMode(String a0) { this.m_BookMode = a0; }
    public void setBookSource(String a0) { this.m_BookSource = a0; }
    public void setBookPages(int a0) { this.m_BookPages = a0; }
    public void setBookCollectionID(int a0) { this.m_BookCollectionID = a0; }
    public void setBookCollectionType(String a0) { this.m_BookCollectionType = a0; }
    public void setBookCollectionTitle(String a0) { this.m_BookCollectionTitle = a0; }
    public void setBookCollectionThumbnail(String a0) { this.m_BookCollectionThumbnail = a0; }
    public void setCopyRightYear(String a0) { this.m_CopyRightYear = a0; }
    public void setSeriesTitle(String a0) { this.m_SeriesTitle = a0; }
    public void setDirection(String a0) { this.m_Direction = a0; }
    public void setLanguage(String a0) { this.m_Language = a0; }
    public void setARLevel(String a0) { this.m_ARLevel = a0; }
    public void setLexileMeasure(String a0) { this.m_LexileMeasure = a0; }
    public void setShowFolio(boolean a0) { this.m_ShowFolio = a0; }
    public void setInterestLevel(String a0) { this.m_InterestLevel = a0; }
    public void setPublisherName(String a0) { this.m_PublisherName = a0; }
    public void setMetaDataPages(String a0) { this.m_MetaDataPages = a0; }
    public void setPublisher(String a0) { this.m_Publisher = a0; }
    public BOOK_TYPE getBookType() { return m_BookType; }
    public String getBookTitle() { return m_BookTitle; }
    public String getAuthorName() { return m_AuthorName; }
    public String getPublisher() { return m_Publisher; }
    public String getLanguage() { return m_Language; }
    public String getCoverImg() { return m_CoverImg; }
    public String getBookFilePath() { return m_BookFilePath; }
    public ArrayList<String> getSpineList() { return m_SpineList; }
    public String getManifestList() { return m_ManifestList; }
    public void IsClassAssociated() { }
    public boolean isBookDownloaded() { return m_BookDownloaded; }
    public String getClassJsonList() { return m_ClassJsonList; }
    public String getBookChapterAccess() { return m_BookChapterAccess; }
    public ArrayList<IClass> getClassList() { return m_ClassList; }
    public BookState getCurrentState() { return m_CurrentState; }
    public void setClassList(ArrayList<IClass> a0) { this.m_ClassList = a0; }
    private boolean m_PhysicalPackageAvailable;
    public void setPhysicalPackageAvailable(boolean a0) { this.m_PhysicalPackageAvailable = a0; }
    public void setCoverImg(Object a0) { this.m_CoverImg = a0; }
}
