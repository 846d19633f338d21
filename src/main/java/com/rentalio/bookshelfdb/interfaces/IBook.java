/*
 * Defines the mutable book record that IDBManager inserts, queries and updates, combining the
 * IDownloadable and BookInfo contracts with bookshelf, catalogue, reader and sync fields. Identity
 * is spread over several separate longs (book ID, ebook ID, book code and category ID), each with
 * its own setter, plus an int collection ID. Most catalogue values, including some that read as
 * numbers or flags, are carried as Strings, while download, preview, print, encryption and drag
 * state use booleans. A book can hold other books through its collection list, and preview
 * download outcomes are reported through two no-argument callbacks next to a PreviewStateListener
 * setter.
 */
package com.rentalio.bookshelfdb.interfaces;

import com.rentalio.commons.Constants.EBookType;
import com.rentalio.commons.datamodel.IDownloadable;
import com.rentalio.customui.interfaces.IClass;

import java.util.ArrayList;
import java.util.Date;

import preview.PreviewStateListener;
import bookinfo.BookInfo;

public interface IBook extends IDownloadable, BookInfo {

	@Override
	public String getBookTitle();

	@Override
	public long getBookID();

	public long getCategoryID();

	public String getCategoryName();

	public String getSubCategoryName();

	public EBookType getBookType();

	public String getDescription();

	public String getBookSubject();

	public String getBookFileSize();

	/**
	 * The timestamp is exposed both as a String here and as a Date through getBookTimestampInDate;
	 * neither form has a setter, and nothing in this interface ties one to the other.
	 */
	public String getBookTimestamp();

	public String getBookChapterAccess();

	public String getUpdatedBookVersion();

	public Date getBookTimestampInDate();

	/**
	 * The ebook ID is a separate long from getBookID and can be set on its own; IDBManager looks
	 * books up by either one, through getBooksByUserAndBookID and getBooksByUserAndeBookID.
	 */
	public long getEbookID();

	public void setEbookID(long ebookID);

	public String getThumbURI();

	public String getPreviousBookVersion();

	public String getLastSyncDate();

	public boolean isBookDownloaded();

	public boolean isBookDownloading();

	public String getPublisherLogo();

	public String getPublisherName();

	public String getAuthorName();

	public String getKeywords();

	public String getAssignedOn();

	/**
	 * Highlight and word limits are plain ints with getters and setters, and this interface sets
	 * no range on them.
	 */
	public int getMaxHighlight();

	public void setMaxHighlight(int maxHighlight);

	public int getMaxWords();

	public void setMaxWords(int maxWords);

	public long getBookCode();

	public String getLanguage();

	public void setBookID(long bookID);

	public int getBookCollectionID();

	/**
	 * Returns books rather than IDs, so one IBook can nest other IBook instances;
	 * setBookCollections takes the same list type even though its parameter is named for IDs.
	 */
	public ArrayList<IBook> getBookCollections();

	public String getBookCollectionType();

	public String getBookCollectionTitle();

	public void setBookTitle(String title);

	public void setAssignedOn(String assignedOn);

	public void setAuthorName(String authorName);

	public void setLanguage(String language);

	public void setPublisherName(String publisherName);

	public void setBookSubject(String bookSubject);

	public void setKeywords(String keywords);

	@Override
	public String getBookISBN();

	public void setBookISBN(String bookISBN);

	public boolean IsClassAssociated();

	/**
	 * Class associations come in two forms: this JSON String, which has a setter, and the IClass
	 * list from getClassList, which has no setter here.
	 */
	public String getClassJsonList();

	public ArrayList<IClass> getClassList();

	public void setClassJsonList(String classJsonList);

	public String getSeriesTitle();

	public void setSeriesTitle(String seriesTitle);

	public String getBookMode();

	public String getInterestLevel();

	public void setInterestLevel(String interestLevel);

	public String getLexileMeasure();

	public void setLexileMeasure(String lexileMeasure);

	public String getARLevel();

	public void setARLevel(String arLevel);

	public String getCopyRightYear();

	public void setCopyRightYear(String copyRightYear);

	public void setBookMode(String bookMode);

	public boolean isBookEncrypt();

	public void setBookEncrypt(boolean isBookEncrypt);

	public String getEpubEncryptionType();

	public void setEpubEncryptionType(String epubEncryptionType);

	public void setCategoryID(long mCategoryID);

	@Override
   public boolean IsPhysicalPackageAvailable();

	public String getBookCollectionThumbnail();

	public void setBookCollectionThumbnail(String collectionThumbnail);

	public String getBookFilePath();

	public void setBookCode(long bookCode);

	public void setCategoryName(String categoryName);

	public void setSubCategoryName(String subCategoryName);

	public void setBookFilePath(String bookFilePath);

	public void setBookChapterAccess(String bookChapterAccess);

	public void setBookFileSize(String bookFileSize);

	public void setBookCollectionID(int collectionID);

	public void setBookCollections(ArrayList<IBook> collectionsBookIDs);

	public void setBookCollectionType(String collectionType);

	public void setBookCollectionTitle(String collectionTitle);

	public String getClientReferenceId();

	public void setClientReferenceId(String clientReferenceId);

	public String getClientSeries();

	public void setClientSeries(String clientSeries);

	public String getClientSkillLevel();

	public void setClientSkillLevel(String clientSkillLevel);

	public String getClientPublisher();

	public void setClientPublisher(String clientPublisher);

	public int getBookPages();

	public void setBookPages(int mBookPages);

	public boolean isBookActive();

	public void setBookActive(boolean isBookActive);

	public String getBookAssetType();

	public void setBookAssetType(String bookAssetType);

	public String getBookshelfSearchText();

	public void setBookshelfSearchText(String mBookshelfSearchText);

	public String getTestMode();

	public void setTestMode(String testMode);

	public String getBookSource();

	public void setBookSource(String bookSource);

	public String getDirection();

	public void setDirection(String direction);

	public String getReflow();

	public void setReflow(String reflow);

	public String getDictionaryId();

	public void setDictionaryId(String dictionaryId);

	public void setPublisherLogo(String publisherLogo);

	/**
	 * Both outcome callbacks take no arguments, so downloadPreviewError carries no error detail;
	 * the listener is supplied separately through setDownloadPreviewStateListener.
	 */
	public void downloadPreviewCompleted();

	public void downloadPreviewError();

	public boolean isHasPreview();

	public void setHasPreview(boolean hasPreview);

	public String getPreviewUri();

	public void setPreviewUri(String previewUri);

	public void setDownloadPreviewStateListener(PreviewStateListener downloadPreviewStateListener);

	/**
	 * Favourite state travels as a String in both directions, through this setter and through
	 * isFavourite, so callers compare text rather than test a boolean.
	 */
	public void setFavourite(String isFavourite);

	public String isFavourite();

	public boolean IsPrepackedBook();

	public boolean isHasPrint();

	public void setHasPrint(boolean hasPrint);

	public String getClientAudioPreviewUrl();

	public void setClientAudioPreviewUrl(String clientAudioPreviewUrl);

	public String getRecentlyViewTimeStamp();

	public void setRecentlyViewTimeStamp(String recentlyViewTimeStamp);

	public boolean isRecentlyViewed();

	public void setIsRecentlyViewed(boolean isRecentlyViewed);

	public void setUgcChangedStatus(boolean ugcHasChanged);

	public boolean IsUgcChanged();

	public String getMetaDataPages();

	public void setMetaDataPages(String metaDataPages);

	public boolean isShowFolio();

	public void setShowFolio(boolean showFolio);

	public String getReadItemId();

	public void setReadItemId(String readItemId);

	public boolean isDragging();

	public void setDragging(boolean dragging);

}
