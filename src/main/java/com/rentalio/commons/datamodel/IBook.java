/*
 * Read-only contract for a book record: identity, descriptive metadata, file and asset paths,
 * collection membership, highlight limits and access data, each exposed through a getter.
 */
package com.rentalio.commons.datamodel;

/** A book the reader has opened or stored (the reader database's book record). */
public interface IBook {
    long getBookID();
    String getBookISBN();
    String getBookTitle();
    String getDescription();
    String getAuthorName();
    /**
     * IsPrepackedBook and IsClassAssociated start with a capital letter, unlike isShowFolio and
     * isBookDownloaded, and implementers must match each name exactly.
     */
    boolean IsPrepackedBook();
    String getPreviewUri();
    String getThumbURI();
    String getUpdatedBookVersion();
    /**
     * This type is written with its full package name because it is not imported.
     */
    com.rentalio.epubreader.fixedepubreader.enums.BOOK_TYPE getBookType();
    String getDictionaryId();
    String getReadItemId();
    String getBookAssetType();
    String getBookSource();
    String getBookMode();
    String getBookFilePath();
    int getBookPages();
    int getBookCollectionID();
    String getBookCollectionTitle();
    String getBookCollectionThumbnail();
    int getMaxHighlight();
    int getMaxWords();
    String getCopyRightYear();
    String getSeriesTitle();
    String getDirection();
    String getLanguage();
    String getARLevel();
    String getLexileMeasure();
    boolean isShowFolio();
    String getInterestLevel();
    String getPublisherName();
    String getMetaDataPages();
    boolean IsClassAssociated();
    boolean isBookDownloaded();
    String getClassJsonList();
    String getBookChapterAccess();
}
