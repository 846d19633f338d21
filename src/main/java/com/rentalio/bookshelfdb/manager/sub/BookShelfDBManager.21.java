package com.rentalio.bookshelfdb.manager.sub;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.collection.SimpleArrayMap;
import com.rentalio.bookshelfdb.datamodel.JWTokenResponseVO;
import com.rentalio.bookshelfdb.datamodel.ScormVO;
import com.rentalio.bookshelfdb.datamodel.UserCategoryVO;
import com.rentalio.bookshelfdb.handler.BookShelfDBHandler;
import com.rentalio.bookshelfdb.interfaces.IBook;
import com.rentalio.bookshelfdb.interfaces.IUserCategory;
import com.rentalio.commons.Constants.Constants;
import com.rentalio.commons.utils.AlphanumComparator;
import com.rentalio.commons.utils.Utils;
import com.rentalio.customui.interfaces.IUser;
import com.rentalio.epubreader.R;
import java.util.ArrayList;
import java.util.Collections;

public class BookShelfDBManager {
    private static BookShelfDBManager instance;
    private BookShelfDBHandler dbHandler;
    private Context context;

    /**
     * Category names are sorted naturally (so "Cat 2" precedes "Cat 10") unless the client
     * resource flag turns sorting off; the list passed in is sorted in place.
     */
    public void insertCategories(ArrayList<UserCategoryVO> pUserCategories, long pUserID, String pUserType) {
        if (!context.getResources().getBoolean(R.bool.is_ltpm_client)) {
            Collections.sort(pUserCategories, new AlphanumComparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    IUserCategory s1 = (IUserCategory) o1;
                    IUserCategory s2 = (IUserCategory) o2;
                    return super.compare(s1.getCatagoryName(), s2.getCatagoryName());
                }
            });
        }
        SQLiteDatabase db = openDatabase();
        try {
            for (UserCategoryVO ct : pUserCategories) {
                String strCategory = ct.getCatagoryName();

                // Null or empty names are skipped, so such entries never create a row.
                if (strCategory != null && !strCategory.isEmpty()) {

                    long lngCategoryID = isUserCategoryExistNew(db, pUserID, new StringBuilder(strCategory).toString(), pUserType);
                    // -1 from the lookup means no row for this name, user and type yet.
                    if (lngCategoryID == -1) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("CategoryName", new StringBuilder(strCategory).toString());
                        contentValues.put("UserID", pUserID);
                        contentValues.put("numberOfBooks", ct.getNumberOfBooks());
                        // A null user type is stored as an empty string so the column never holds
                        // null from this path.
                        contentValues.put("userType", pUserType != null ? pUserType : "");
                        db.insertWithOnConflict("Categories", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
                    } else {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("CategoryName", new StringBuilder(strCategory).toString());
                        contentValues.put("UserID", pUserID);
                        contentValues.put("numberOfBooks", ct.getNumberOfBooks());
                        contentValues.put("userType", pUserType != null ? pUserType : "");
                        // The update matches on name and user only, not userType, so it can
                        // rewrite a row of another type for the same user; CONFLICT_IGNORE leaves
                        // the row as is if the change would break a constraint.
                        db.updateWithOnConflict("Categories", contentValues, "CategoryName=? AND UserID=?", new String[]{strCategory + "", String.valueOf(pUserID)}, SQLiteDatabase.CONFLICT_IGNORE);
                    }
                }
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            releaseDatabase();
        }
    }

    /**
     * Returns the existing mapping id when one exists, otherwise the new row id; -1 from the
     * insert means it failed.
     */
    public long insertCategoryBookMapping(long categoryID, long BookId) {
        long id = isCategoryAndBookMapingExists(categoryID, BookId);
        if (id != -1) {
            return id;
        } else {
            SQLiteDatabase db = openDatabase();
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("CategoryID", categoryID);
                contentValues.put("BookId", BookId);
                id = db.insertWithOnConflict("CategoriesAndBooksMapping", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                releaseDatabase();
            }
        }
        return id;
    }

    /**
     * Updates the stored value when a row for this user and book exists, otherwise inserts one;
     * always returns true, even if the write threw.
     */
    public boolean insertHasingValue(long pUserID, long pBookID, String pHashingValue) {
        SQLiteDatabase db = openDatabase();
        try {

            if (isHasingValueExist(pUserID, pBookID)) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("value", pHashingValue);
                db.updateWithOnConflict("Hashing", contentValues, "UserID=? AND BookId=?", new String[]{String.valueOf(pUserID), String.valueOf(pBookID)}, SQLiteDatabase.CONFLICT_IGNORE);
            } else {
                ContentValues contentValues = new ContentValues();
                contentValues.put("value", pHashingValue);
                contentValues.put("UserID", pUserID);
                contentValues.put("BookId", pBookID);
                db.insertWithOnConflict("Hashing", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            releaseDatabase();
        }
        return true;

    }

    /**
     * Returns the new row id, -1 if the insert failed, or 0 if an exception stopped it before the
     * insert returned.
     */
    public long insertJWTokenDetails(JWTokenResponseVO rep) {
        long id = 0;
        String userType = rep.getUserType();
        String readerPageMode = rep.getReaderPageMode();
        String readerScrollingMode = rep.getReaderScrollingMode();
        String readerNightMode = rep.getReaderNightMode();
        String readerReadingMode = rep.getReaderReadingMode();
        SQLiteDatabase db = openDatabase();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("userType", userType);
            contentValues.put("readerPageMode", readerPageMode);
            contentValues.put("readerScrollingMode", readerScrollingMode);
            contentValues.put("readerNightMode", readerNightMode);
            contentValues.put("readerReadingMode", readerReadingMode);
            id = db.insertWithOnConflict("JWTokenDetails", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            releaseDatabase();
        }
        return id;
    }

    /**
     * Inserts new books and updates known ones in one transaction; returns false if any row
     * failed, though earlier rows stay committed.
     */
    public boolean insertRecentlyViewedBooks(ArrayList<IBook> pRecentlyViewedBooks) {
        boolean isInserted = true;
        SQLiteStatement insertStatement;
        SQLiteStatement updateStatement;
        SQLiteDatabase db = openDatabase();
        // IDs of books already stored, so each book is either inserted or updated
        SimpleArrayMap<Long, Boolean> bookIDExistMap = new SimpleArrayMap<>();
        Cursor cursor = null;
        try {

            // Every existing BookId is loaded up front so the loop needs no per-book lookup; a
            // book present twice in the list is inserted for the first copy and, because the map
            // is not updated, inserted again for the second.
            String rawQuery = "SELECT BookId FROM Books";
            cursor = db.rawQuery(rawQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    String bookId = cursor.getString(cursor.getColumnIndex("BookId"));
                    bookIDExistMap.put(Long.parseLong(bookId), true);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        db.beginTransaction();
        // Column order must match the bind indexes below: 51 placeholders, with index 8
        // (bookThumbnail) and 9 (PreviousVersion) both filled in the loop; adding a column means
        // adding a "?" and shifting every later index.
        insertStatement = db.compileStatement("INSERT INTO Books (BookId,ISBN,Title,Description,Author,Prepacked,PreviewUrl,bookThumbnail,PreviousVersion,UpdatedVersion,BookType,BookDictID,BookReadItemID,BookAssetType,Source,mode,filepath,bookPageCount,bookCollectionType,bookCollectionId,bookCollectionTitle,bookCollectionThumbnail,MaxNumOfHighlights,MaxNumWords,CopyrightYear,SeriesTitle,direction,locale,ARLevel,LexileMeasure,showFolio,InterestLevel,PublisherName,metaDataPages,CategoryName,SubCategoryName,subject,BookParentCategoryName,bookCode,ebookID,hasPreview,hasPrint,favourite,bookActive,testMode,reflow,publisherLogo,keywords,assignedOn,isEncrypt,epubEncryptionType) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? , ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        // Unlike the insert, this statement leaves bookThumbnail and PreviousVersion unchanged, so
        // its indexes run two behind the insert's from UpdatedVersion onward; the 50th parameter
        // is the WHERE BookId.
        updateStatement = db.compileStatement("UPDATE Books SET BookId = ? ,ISBN = ? ,Title = ? ,Description = ? ,Author = ? ,Prepacked = ? ,PreviewUrl = ? ,UpdatedVersion = ? ,BookType = ? ,BookDictID = ? ,BookReadItemID = ? ,BookAssetType = ? ,Source = ? ,mode = ? ,filepath = ? ,bookPageCount = ? ,bookCollectionType = ? ,bookCollectionId = ? ,bookCollectionTitle = ? ,bookCollectionThumbnail = ? ,MaxNumOfHighlights = ? ,MaxNumWords = ?,CopyrightYear = ?,SeriesTitle = ?,direction = ?,locale = ?,ARLevel = ?,LexileMeasure = ?,showFolio = ?,InterestLevel = ?,PublisherName = ?,metaDataPages = ?,CategoryName = ?,SubCategoryName = ?,subject = ?,BookParentCategoryName = ?,bookCode = ?,ebookID = ?,hasPreview = ?,hasPrint = ?,favourite = ?,bookActive = ?,testMode = ?,reflow = ?,publisherLogo = ?,keywords = ?,assignedOn = ?,isEncrypt = ?,epubEncryptionType = ? WHERE BookId = ?");
        try {
            for (IBook book : pRecentlyViewedBooks) {
                String categoryName;
                if (book.getBookCollectionType() != null && book.getBookCollectionType().equalsIgnoreCase("GROUP_COLLECTION")) {
                    categoryName = book.getBookCollectionTitle();
                } else {
                    categoryName = book.getCategoryName();
                }
                // A null result means the book is not yet stored; only true is ever put into the
                // map, so every hit takes the update path.
                Object isBookExist = bookIDExistMap.get(book.getBookID());
                if (isBookExist == null) {

                    insertStatement.bindLong(1, book.getBookID());
                    insertStatement.bindString(2, book.getBookISBN() != null ? book.getBookISBN() : "");
                    insertStatement.bindString(3, book.getBookTitle());
                    insertStatement.bindString(4, book.getDescription());
                    insertStatement.bindString(5, book.getAuthorName());
                    insertStatement.bindLong(6, book.IsPrepackedBook() ? 1 : 0);
                    insertStatement.bindString(7, book.getPreviewUri() != null ? book.getPreviewUri() : "");
                    insertStatement.bindString(8, book.getThumbURI());
                    // PreviousVersion is seeded with the updated version, so a freshly inserted
                    // book starts with both version columns equal.
                    insertStatement.bindString(9, book.getUpdatedBookVersion());
                    insertStatement.bindString(10, book.getUpdatedBookVersion());
                    insertStatement.bindString(11, book.getBookType().toString());
                    insertStatement.bindString(12, book.getDictionaryId() != null ? book.getDictionaryId() : "");
                    insertStatement.bindString(13, book.getReadItemId() != null ? book.getReadItemId() : "");
                    insertStatement.bindString(14, book.getBookAssetType() != null ? book.getBookAssetType() : "");
                    insertStatement.bindString(15, book.getBookSource() != null ? book.getBookSource() : "");
                    insertStatement.bindString(16, book.getBookMode() != null ? book.getBookMode() : "");
                    insertStatement.bindString(17, book.getBookFilePath() != null ? book.getBookFilePath() : "");
                    insertStatement.bindLong(18, book.getBookPages());
                    insertStatement.bindString(19, book.getBookCollectionType() != null ? book.getBookCollectionType() : "");
                    insertStatement.bindLong(20, book.getBookCollectionID());
                    insertStatement.bindString(21, book.getBookCollectionTitle() != null ? book.getBookCollectionTitle() : "");
                    insertStatement.bindString(22, book.getBookCollectionThumbnail() != null ? book.getBookCollectionThumbnail() : "");
                    insertStatement.bindLong(23, book.getMaxHighlight());
                    insertStatement.bindLong(24, book.getMaxWords());
                    insertStatement.bindString(25, book.getCopyRightYear());
                    insertStatement.bindString(26, book.getSeriesTitle());
                    insertStatement.bindString(27, book.getDirection());
                    insertStatement.bindString(28, book.getLanguage());
                    insertStatement.bindString(29, book.getARLevel() != null ? book.getARLevel() : "");
                    insertStatement.bindString(30, book.getLexileMeasure());
                    insertStatement.bindLong(31, book.isShowFolio() ? 1 : 0);
                    insertStatement.bindString(32, book.getInterestLevel());
                    insertStatement.bindString(33, book.getPublisherName());
                    insertStatement.bindString(34, book.getMetaDataPages());
                    insertStatement.bindString(35, book.getCategoryName());
                    insertStatement.bindString(36, book.getSubCategoryName() != null ? book.getSubCategoryName() : "");
                    insertStatement.bindString(37, book.getBookSubject() != null ? book.getBookSubject() : "");
                    // trim() never returns null, so this check never picks the empty string; a
                    // null categoryName throws here and ends the whole batch.
                    insertStatement.bindString(38, categoryName.trim() != null ? categoryName.trim() : "");
                    insertStatement.bindLong(39, book.getBookCode());
                    insertStatement.bindLong(40, book.getEbookID());
                    insertStatement.bindLong(41, book.isHasPreview() ? 1 : 0);
                    insertStatement.bindLong(42, book.isHasPrint() ? 1 : 0);
                    insertStatement.bindString(43, book.isFavourite() != null ? book.isFavourite() : "");
                    insertStatement.bindLong(44, book.isBookActive() ? 1 : 0);
                    insertStatement.bindString(45, book.getTestMode());
                    insertStatement.bindString(46, book.getReflow());
                    insertStatement.bindString(47, book.getPublisherLogo());
                    insertStatement.bindString(48, book.getKeywords());
                    insertStatement.bindString(49, book.getAssignedOn());
                    insertStatement.bindLong(50, (book.isBookEncrypt() ? 1 : 0));
                    insertStatement.bindString(51, book.getEpubEncryptionType());
                    insertStatement.execute();
                    // Bindings are cleared after each row so a value from one book cannot carry
                    // over into the next one reusing the compiled statement.
                    insertStatement.clearBindings();
                } else {

                    boolean booll = bookIDExistMap.get(book.getBookID());

                    if (booll) {
                        updateStatement.bindLong(1, book.getBookID());
                        updateStatement.bindString(2, book.getBookISBN() != null ? book.getBookISBN() : "");
                        updateStatement.bindString(3, book.getBookTitle());
                        updateStatement.bindString(4, book.getDescription());
                        updateStatement.bindString(5, book.getAuthorName());
                        updateStatement.bindLong(6, book.IsPrepackedBook() ? 1 : 0);
                        updateStatement.bindString(7, book.getPreviewUri() != null ? book.getPreviewUri() : "");
                        updateStatement.bindString(8, book.getUpdatedBookVersion());
                        updateStatement.bindString(9, book.getBookType().toString());
                        updateStatement.bindString(10, book.getDictionaryId() != null ? book.getDictionaryId() : "");
                        updateStatement.bindString(11, book.getReadItemId() != null ? book.getReadItemId() : "");
                        updateStatement.bindString(12, book.getBookAssetType() != null ? book.getBookAssetType() : "");
                        updateStatement.bindString(13, book.getBookSource() != null ? book.getBookSource() : "");
                        updateStatement.bindString(14, book.getBookMode() != null ? book.getBookMode() : "");
                        updateStatement.bindString(15, book.getBookFilePath() != null ? book.getBookFilePath() : "");
                        updateStatement.bindLong(16, book.getBookPages());
                        updateStatement.bindString(17, book.getBookCollectionType() != null ? book.getBookCollectionType() : "");
                        updateStatement.bindLong(18, book.getBookCollectionID());
                        updateStatement.bindString(19, book.getBookCollectionTitle() != null ? book.getBookCollectionTitle() : "");
                        updateStatement.bindString(20, book.getBookCollectionThumbnail() != null ? book.getBookCollectionThumbnail() : "");
                        updateStatement.bindLong(21, book.getMaxHighlight());
                        updateStatement.bindLong(22, book.getMaxWords());
                        updateStatement.bindString(23, book.getCopyRightYear());
                        updateStatement.bindString(24, book.getSeriesTitle());
                        updateStatement.bindString(25, book.getDirection());
                        updateStatement.bindString(26, book.getLanguage());
                        updateStatement.bindString(27, book.getARLevel() != null ? book.getARLevel() : "");
                        updateStatement.bindString(28, book.getLexileMeasure());
                        updateStatement.bindLong(29, book.isShowFolio() ? 1 : 0);
                        updateStatement.bindString(30, book.getInterestLevel());
                        updateStatement.bindString(31, book.getPublisherName());
                        updateStatement.bindString(32, book.getMetaDataPages());
                        updateStatement.bindString(33, book.getCategoryName());
                        updateStatement.bindString(34, book.getSubCategoryName() != null ? book.getSubCategoryName() : "");
                        updateStatement.bindString(35, book.getBookSubject() != null ? book.getBookSubject() : "");
                        updateStatement.bindString(36, categoryName.trim() != null ? categoryName.trim() : "");
                        updateStatement.bindLong(37, book.getBookCode());
                        updateStatement.bindLong(38, book.getEbookID());
                        updateStatement.bindLong(39, book.isHasPreview() ? 1 : 0);
                        updateStatement.bindLong(40, book.isHasPrint() ? 1 : 0);
                        updateStatement.bindString(41, book.isFavourite() != null ? book.isFavourite() : "");
                        updateStatement.bindLong(42, book.isBookActive() ? 1 : 0);
                        updateStatement.bindString(43, book.getTestMode());
                        updateStatement.bindString(44, book.getReflow());
                        updateStatement.bindString(45, book.getPublisherLogo());
                        updateStatement.bindString(46, book.getKeywords());
                        updateStatement.bindString(47, book.getAssignedOn());
                        updateStatement.bindLong(48, (book.isBookEncrypt() ? 1 : 0));
                        updateStatement.bindString(49, book.getEpubEncryptionType());
                        updateStatement.bindLong(50, book.getBookID());
                        updateStatement.execute();
                        updateStatement.clearBindings();
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            isInserted = false;
        } finally {
            // The transaction is always marked successful, even after an exception, so rows
            // written before a failure are committed and the false return does not mean nothing
            // was stored.
            db.setTransactionSuccessful();
            db.endTransaction();
            releaseDatabase();
            // Statements are closed after the database is released; if compileStatement itself
            // threw, neither is assigned and the method exits before this block.
            insertStatement.close();
            updateStatement.close();
        }
        return isInserted;
    }

    /**
     * Returns early with any id found by the unsynced lookup instead of inserting; otherwise the
     * new row id, or -1 when the insert is ignored or fails.
     */
    public long insertScorm(ScormVO pScorm) {
        long lngId = -1;
        long SCO_ID = pScorm.getmSCO_ID();
        // getmCMICORE() must not be null, since toString() is called on it before any check.
        String cMICORE = pScorm.getmCMICORE().toString();
        String CLASS_ID = pScorm.getmCLASS_ID();
        long BOOK_ID = pScorm.getmBOOK_ID();
        String DEVICE_ID = pScorm.getmDEVICE_ID();
        String DEVICE_TYPE = pScorm.getmDEVICE_TYPE();
        boolean IsSync = pScorm.ismIsSync();
        // The lookup key is the sync flag rendered as "true" or "false", not a numeric value.
        lngId = getUnsyncedScormSid(String.valueOf(pScorm.ismIsSync()));
        if (lngId != -1) {
            return lngId;
        } else {
            SQLiteDatabase db = openDatabase();
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("scormId", SCO_ID);
                contentValues.put("cmicore", cMICORE);
                contentValues.put("classID", CLASS_ID);
                contentValues.put("BookId", BOOK_ID);
                contentValues.put("deviceID", DEVICE_ID);
                contentValues.put("deviceType", DEVICE_TYPE);
                contentValues.put("isSynced", IsSync ? 1 : 0);
                // CONFLICT_IGNORE makes a duplicate return -1 instead of replacing the stored row.
                lngId = db.insertWithOnConflict("ActivityScorm", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                releaseDatabase();
            }
        }
        return lngId;
    }

    /**
     * Adds sub-categories under one parent for a user in a single transaction; existing ones are
     * left untouched, and no counts are updated.
     */
    public void insertSubCategories(ArrayList<UserCategoryVO> pUserSubCategories, long pUserID, String pParnetCategoryName, String userType) {
        SQLiteDatabase db = openDatabase();
        SQLiteStatement refInsertStatement;
        try {
            // If an SQLException is thrown inside the loop, endTransaction is skipped, so the
            // transaction is left open while the database is released.
            db.beginTransaction();
            refInsertStatement = db.compileStatement("INSERT INTO SubCategories (CategoryName,SubCategoryName,numberOfBooks,userType,UserID) VALUES(?,?,?,?,?)");
            for (UserCategoryVO ct : pUserSubCategories) {
                String strSubCategory = ct.getSubCategoryName();
                if (strSubCategory != null && !strSubCategory.isEmpty()) {
                    long lngCategoryID = isUserSubCategoryExistNew(db, pUserID, new StringBuilder(strSubCategory).toString(), pParnetCategoryName, userType);
                    if (lngCategoryID == -1) {
                        // bindString rejects null, so the parent name and user type must not be
                        // null here.
                        refInsertStatement.bindString(1, pParnetCategoryName);
                        refInsertStatement.bindString(2, strSubCategory);
                        refInsertStatement.bindLong(3, ct.getNumberOfBooks());
                        refInsertStatement.bindString(4, userType);
                        refInsertStatement.bindLong(5, pUserID);
                        refInsertStatement.executeInsert();
                        refInsertStatement.clearBindings();
                    }
                }
            }
            db.setTransactionSuccessful();
            db.endTransaction();

            refInsertStatement.close();
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            releaseDatabase();
        }

    }

    /**
     * Returns an existing mapping id when the lookup finds one; the stored row does not include
     * userType, which is only used by the lookup.
     */
    public long insertSubCategoryBookMapping(long pCategoryID, long pSubCategoryID, long BookId, String pCategoryName, String pSubCategoryName, String userType) {
        long id = isSubCategoryAndBookMapingExists(pCategoryID, pSubCategoryID, BookId, pCategoryName, pSubCategoryName, userType);
        if (id != -1) {
            return id;
        } else {
            SQLiteDatabase db = openDatabase();
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("SubCategoryID", pSubCategoryID);
                contentValues.put("CategoryID", pCategoryID);
                contentValues.put("BookId", BookId);
                contentValues.put("CategoryName", pCategoryName);
                contentValues.put("SubCategoryName", pSubCategoryName);
                id = db.insertWithOnConflict("CategoriesAndBooksMapping", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                releaseDatabase();
            }
        }
        return id;
    }

    /**
     * Returns the existing id after a successful update, the new row id after an insert, or the
     * existing id anyway if the update reports failure.
     */
    public long insertUser(IUser pUser) {
        long id = isUserExists(pUser.getUserID());

        if (id != -1) {
            if (id != -1) {
                if (updateUser(id, pUser)) {
                    return id;
                }
            }
        } else {
            SQLiteDatabase db = openDatabase();
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("UserID", pUser.getUserID());
                // The password is stored encrypted with the fixed key from Constants rather than
                // as given.
                contentValues.put("Password", Utils.EnCryptPassword(pUser.getPassword(), Constants.RENTALIO_ENCRYPTION_KEY_FOR_DB));
                contentValues.put("ClientID", pUser.getClientID());
                contentValues.put("clientUserType", pUser.getClientUserType() != null ? pUser.getClientUserType() : "");
                contentValues.put("ColorCode", pUser.getColor());
                contentValues.put("LogoURL", pUser.getLogoUrl());
                contentValues.put("ProfilePic", pUser.getProfilePic());
                contentValues.put("FirstName", pUser.getFirstName());
                contentValues.put("LastName", pUser.getLastName());
                contentValues.put("EMail", pUser.getEMail());
                contentValues.put("UserName", pUser.getUserName());
                contentValues.put("RoleName", pUser.getRoleName());
                contentValues.put("Token", pUser.getToken());
                contentValues.put("clientAuth", pUser.getClientAuth());
                contentValues.put("startdate", pUser.getStartDate());
                contentValues.put("expirydate", pUser.getExpiryDate());
                // A user id of -1 is stored as logged out; any other id is stored as logged in.
                if (pUser.getUserID() == -1) {
                    contentValues.put("IsLogin", false);
                } else {
                    contentValues.put("IsLogin", true);
                }
                id = db.insertWithOnConflict("Users", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                releaseDatabase();
            }
        }
        return id;
    }

}
