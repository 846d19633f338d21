package com.rentalio.bookshelfdb.manager.sub;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.rentalio.bookshelfdb.datamodel.UserBookVO;
import com.rentalio.bookshelfdb.handler.BookShelfDBHandler;
import com.rentalio.bookshelfdb.interfaces.IBook;
import com.rentalio.commons.utils.Utils;
import com.rentalio.epubreader.R;
import com.rentalio.epubreader.fixedepubreader.enums.BookState;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;

public class BookShelfDBManager
{
	private Context context;
	private BookShelfDBHandler database;

	
	public ArrayList<IBook> getAllBooksByCategoryNameANDUserID(long UserID, String CategoryName, String SubCategoryName)
	{
		ArrayList<IBook> mUserBookVOList = new ArrayList<IBook>();
		SQLiteDatabase db = null;
		Cursor dbQueryCursor = null;
		
		// The category filter matches one CategoryID, the value isUserCategoryExist returns for
		// this user and the trimmed category name. DISTINCT collapses repeated joined rows for the
		// same book and mapping.
		String sqlQuery = "" +
							"SELECT DISTINCT " + 
							"Books.BookId," + 
							"Books.ISBN," + 
							"Books.Title,"+ 
							"Books.Description,"+
							"Books.Author,"+
							"Books.Prepacked,"+
							"Books.isEncrypt,"+
							"Books.epubEncryptionType,"+
							"Books.PreviousVersion,"+
							"Books.UpdatedVersion,"+
							"Books.PreviewUrl,"+
							"Books.bookThumbnail," + 
							"Books.MaxNumOfHighlights," + 
							"Books.MaxNumWords," +
							"Books.BookType," +
							"Books.BookDictID," +
							"Books.BookReadItemID," +
							"Books.BookFileSize," +
							"Books.BookAssetType," +
							"Books.mode," +
							"Books.Source," +
							"Books.filepath," +
							"Books.bookPageCount," +
							"Books.bookCollectionType," +
							"Books.bookCollectionTitle," +
							"Books.bookCollectionId," +
							"Books.bookCollectionThumbnail," +
							"Books.CopyrightYear," +
							"Books.SeriesTitle," +
							"Books.direction," +
							"Books.locale," +
							"Books.ARLevel," +
							"Books.LexileMeasure," +
							"Books.showFolio," +
							"Books.InterestLevel," +
							"Books.PublisherName," +
							"Books.metaDataPages," +
							"Books.CategoryName," +
							"Books.SubCategoryName,"+
							"Books.userType,"+
							"Books.audioPreviewUrl,"+
							"Books.skillLevel,"+
							"Books.series,"+
							"Books.publisher,"+
							"Books.referenceID,"+
							"Books.favourite,"+
							"UsersAndBooksMapping.BookUserClassAssociated,"+ 
							"UsersAndBooksMapping.BookDownloaded," +
							"UsersAndBooksMapping.BookUgcChangedStatus," +
							"UsersAndBooksMapping.BookClassLIST," +
							"UsersAndBooksMapping.BookChapterAccessList," +
							"UsersAndBooksMapping.timestamp" +
							" FROM UsersAndBooksMapping" +
							" INNER JOIN Books ON (Books.BookId = UsersAndBooksMapping.BookId)" +
							" INNER JOIN CategoriesAndBooksMapping" +
							" ON (Books.BookId = CategoriesAndBooksMapping.BookId)" +
							" WHERE UsersAndBooksMapping.UserID=" + UserID +
							" AND " +
							"CategoriesAndBooksMapping.CategoryID=" + isUserCategoryExist(UserID, CategoryName.trim(), SubCategoryName);
		db = openDatabase();
		try
		{
			dbQueryCursor = db.rawQuery(sqlQuery, null);
			while (dbQueryCursor.moveToNext())
			{
				UserBookVO tempBook = new UserBookVO();
				// Every book returned here starts as NOT_STARTED. No reading state is read from
				// the database in this query.
				tempBook.setCurrentState(BookState.NOT_STARTED);
				tempBook.setBookID(dbQueryCursor.getLong(dbQueryCursor.getColumnIndex("BookId")));
				tempBook.setBookISBN(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("ISBN")));
		        tempBook.setBookTitle(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("Title")));
		        tempBook.setDescription(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("Description")));
		        tempBook.setAuthorName(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("Author")));
		        tempBook.setDictionaryId(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("BookDictID")));
		        tempBook.setReadItemId(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("BookReadItemID")));
		        tempBook.setBookFileSize(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("BookFileSize")));
		        // The category ID starts at 0 and is filled in only by the second query below, and
		        // only when a positive ID is found for the book.
		        tempBook.setCategoryID(0);
		        tempBook.setPreviewUri(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("PreviewUrl")));
		        tempBook.setThumbURI(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("bookThumbnail")));
		        tempBook.setBookDownloaded(dbQueryCursor.getInt(dbQueryCursor.getColumnIndex("BookDownloaded")) > 0);
		        tempBook.setBookEncrypt(dbQueryCursor.getInt(dbQueryCursor.getColumnIndex("isEncrypt")) > 0);
		        tempBook.setEpubEncryptionType(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("epubEncryptionType")));
		        tempBook.setUgcChangedStatus(dbQueryCursor.getInt(dbQueryCursor.getColumnIndex("BookUgcChangedStatus")) > 0);
		        tempBook.setPrepackedBook(dbQueryCursor.getInt(dbQueryCursor.getColumnIndex("Prepacked")) > 0);
		        tempBook.setPreviousBookVersion(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("PreviousVersion")));
		        tempBook.setUpdatedBookVersion(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("UpdatedVersion")));
		        tempBook.setClassAssociated(dbQueryCursor.getInt(dbQueryCursor.getColumnIndex("BookUserClassAssociated")) > 0);
		        // This is a file-system check per row, keyed by ISBN and the book ID as a string,
		        // so its cost grows with the number of books.
		        tempBook.setPhysicalPackageAvailable(Utils.checkPhysicalZipFile(
		        										tempBook.getBookISBN(), 
		        										tempBook.getBookID() + ""));		        
		        
		        tempBook.setBookType(parseEBookType(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("BookType"))));
		        tempBook.setClassJsonList(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("BookClassLIST")));
		        tempBook.setBookChapterAccess(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("BookChapterAccessList")));
		        
		        // Nullable columns are applied only when present, so a NULL leaves whatever
		        // default UserBookVO already holds instead of writing null or 0.
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("BookAssetType")))
		        		tempBook.setBookAssetType(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("BookAssetType")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("filepath")))
		        	tempBook.setBookFilePath(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("filepath")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("mode")))
		        	tempBook.setBookMode(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("mode")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("Source")))
		        	tempBook.setBookSource(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("Source")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("bookPageCount")))
		        	tempBook.setBookPages(dbQueryCursor.getInt(dbQueryCursor.getColumnIndex("bookPageCount")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("bookCollectionId")))
		        	tempBook.setBookCollectionID(dbQueryCursor.getInt(dbQueryCursor.getColumnIndex("bookCollectionId")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("bookCollectionType")))
		        	tempBook.setBookCollectionType(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("bookCollectionType")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("bookCollectionTitle")))
		        	tempBook.setBookCollectionTitle(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("bookCollectionTitle")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("bookCollectionThumbnail")))
		        	tempBook.setBookCollectionThumbnail(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("bookCollectionThumbnail")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("CopyrightYear")))
		        	tempBook.setCopyRightYear(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("CopyrightYear")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("SeriesTitle")))
		        	tempBook.setSeriesTitle(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("SeriesTitle")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("direction")))
		        	tempBook.setDirection(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("direction")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("locale")))
		        	tempBook.setLanguage(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("locale")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("ARLevel")))
		        	tempBook.setARLevel(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("ARLevel")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("LexileMeasure")))
		        	tempBook.setLexileMeasure(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("LexileMeasure")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("showFolio")))
		        	tempBook.setShowFolio(dbQueryCursor.getInt(dbQueryCursor.getColumnIndex("showFolio")) > 0);
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("InterestLevel")))
		        	tempBook.setInterestLevel(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("InterestLevel")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("PublisherName")))
		        	tempBook.setPublisherName(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("PublisherName")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("metaDataPages")))
		        	tempBook.setMetaDataPages(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("metaDataPages")));
		        
		        // This name comes from the Books row. It can be replaced later by the name from
		        // the Categories table when a positive category ID is found.
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("CategoryName")))
		        	tempBook.setCategoryName(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("CategoryName")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("SubCategoryName")))
		        	tempBook.setSubCategoryName(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("SubCategoryName")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("audioPreviewUrl")))
		        	tempBook.setClientAudioPreviewUrl(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("audioPreviewUrl")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("skillLevel")))
		        	tempBook.setClientSkillLevel(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("skillLevel")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("series")))
		        	tempBook.setClientSeries(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("series")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("publisher")))
		        	tempBook.setClientPublisher(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("publisher")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("referenceID")))
		        	tempBook.setClientReferenceId(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("referenceID")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("favourite")))
		        	tempBook.setFavourite(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("favourite")));
		        
		        if(!dbQueryCursor.isNull(dbQueryCursor.getColumnIndex("timestamp")))
		        	tempBook.setBookTimestamp(dbQueryCursor.getString(dbQueryCursor.getColumnIndex("timestamp")));
		        
		        // This runs after all plain columns are set, on the same cursor row, before the
		        // book is added to the list.
		        setClassListFromCursor(dbQueryCursor,tempBook);

		        mUserBookVOList.add(tempBook);
			}

			// category ids and names for the ArrayList containing books
			// 1st get list of categories ids associated with the user
			Hashtable<Integer, Integer> mCategoryIDsTable = new Hashtable<Integer, Integer>();
			// Maps CategoryID to CategoryName. Only the first name seen for an ID is kept.
			Hashtable<Integer, String> mCategoryNamesTable = new Hashtable<Integer, String>();
			
			String sqlQuery_getAllCategoryIds = "SELECT Books.BookId,Categories.CategoryID,Categories.CategoryName FROM CategoriesAndBooksMapping" +
												" INNER JOIN Categories" +
												" ON (CategoriesAndBooksMapping.CategoryID=Categories.CategoryID)" +
												" INNER JOIN Books ON (CategoriesAndBooksMapping.BookId=Books.BookId)" +
												" WHERE Categories.UserID=" + UserID;
			
			// This runs on the same open database before releaseDatabase in the finally block, so
			// it must stay inside the try.
			Cursor dbQueryCursor_AllCategoryIds = db.rawQuery(sqlQuery_getAllCategoryIds, null);
			
			while (dbQueryCursor_AllCategoryIds.moveToNext())
			{
				// BookId and CategoryID are read as strings and parsed. A non-numeric value
				// throws, which ends the whole try block, and the list is returned as filled so
				// far.
				mCategoryIDsTable.put(
										Integer.parseInt(dbQueryCursor_AllCategoryIds.getString(dbQueryCursor_AllCategoryIds.getColumnIndex("BookId"))), 
										Integer.parseInt(dbQueryCursor_AllCategoryIds.getString(dbQueryCursor_AllCategoryIds.getColumnIndex("CategoryID")))
									 );
				
				if(!mCategoryNamesTable.containsKey(Integer.parseInt(dbQueryCursor_AllCategoryIds.getString(dbQueryCursor_AllCategoryIds.getColumnIndex("CategoryID")))))
				{
					mCategoryNamesTable.put(
										Integer.parseInt(dbQueryCursor_AllCategoryIds.getString(dbQueryCursor_AllCategoryIds.getColumnIndex("CategoryID"))), 
										dbQueryCursor_AllCategoryIds.getString(dbQueryCursor_AllCategoryIds.getColumnIndex("CategoryName"))
										 );
				}
			}
			for (IBook mIBook : mUserBookVOList)
			{
				// The long book ID is narrowed to int to match the table keys. IDs above
				// Integer.MAX_VALUE would not match.
				Integer tempID = mCategoryIDsTable.get((int)mIBook.getBookID());
				if(tempID != null)
				{
					String tempName = mCategoryNamesTable.get(tempID);
					// A category ID of 0 or less leaves the book's category ID at 0 and keeps the
					// name read from the Books column.
					if (tempID > 0)
					{
						mIBook.setCategoryID(tempID);
						mIBook.setCategoryName(tempName);
					}
				}				
			}
		}
		catch (Exception ex)
		{
			// Any failure is only printed. The caller gets the books collected before the error,
			// possibly without category data, and never an exception.
			ex.printStackTrace();

		}
		finally
		{
			// The database is released whether or not the queries succeed. The sorting below works
			// only on the in-memory list.
			releaseDatabase();
		}
		
		// Sorting applies only when the is_AAO resource flag is true. Otherwise the list keeps the
		// order rows came from the query.
		if(context.getResources().getBoolean(R.bool.is_AAO)) 
		{
			// sort order stored in the sdk preferences
			final String sortBy = Utils.getSharedPreferenceStringValue(context, "kitabooSDKPreference", "sortBy", "");
				// Collections.sort is stable, so books that compare equal, including all books
				// when no label matches, keep their query order.
				Collections.sort(mUserBookVOList, new Comparator<IBook>() 
						{
			            
			            @Override
			            public int compare(IBook BOOKOBJ1, IBook BOOKOBJ2) 
			            {
			                if(sortBy != null) 
			                {
			                    // Only the title A to Z label is matched ignoring case. The other
			                    // labels must match the resource strings exactly.
			                    if(sortBy.equalsIgnoreCase(context.getResources().getString(R.string.title_sort_a_to_z))) 
			                    {
			                        // Title, author and ISBN comparisons call compareTo on the
			                        // first book's value, so a null value there throws from the
			                        // sort.
			                        return BOOKOBJ1.getBookTitle().compareTo(BOOKOBJ2.getBookTitle());
			                    }
			                    else if(sortBy.equals(context.getResources().getString(R.string.title_sort_z_to_a))) 
			                    {
			                        return BOOKOBJ2.getBookTitle().compareTo(BOOKOBJ1.getBookTitle());
			                    }
			                    else if(sortBy.equals(context.getResources().getString(R.string.author_a_to_z))) 
			                    {
			                        return BOOKOBJ1.getAuthorName().compareTo(BOOKOBJ2.getAuthorName());
			                    }
			                    else if(sortBy.equals(context.getResources().getString(R.string.author_z_to_a))) 
			                    {
			                        return BOOKOBJ2.getAuthorName().compareTo(BOOKOBJ1.getAuthorName());
			                    }
			                    else if(sortBy.equals(context.getResources().getString(R.string.isbn_ascending))) 
			                    {
			                        return BOOKOBJ1.getBookISBN().compareTo(BOOKOBJ2.getBookISBN());
			                    }
			                    else if(sortBy.equals(context.getResources().getString(R.string.isbn_descending))) 
			                    {
			                        return BOOKOBJ2.getBookISBN().compareTo(BOOKOBJ1.getBookISBN());
			                    }
			                    else if(sortBy.equals(context.getResources().getString(R.string.published_date_old_to_new))) 
			                    {
			                        // The published-date options order by getAssignedOn.
			                        return BOOKOBJ1.getAssignedOn().compareTo(BOOKOBJ2.getAssignedOn());
			                    }
			                    else if(sortBy.equals(context.getResources().getString(R.string.published_date_new_to_old))) 
			                    {
			                        return BOOKOBJ2.getAssignedOn().compareTo(BOOKOBJ1.getAssignedOn());
			                    }
			                    else
			                    {
			                        // An unknown sort value treats all books as equal, leaving the
			                        // order unchanged.
			                        return 0;
			                    }
			                } 
			                else 
			                {
			                    // This branch orders by title A to Z for a null preference value.
			                    return BOOKOBJ1.getBookTitle().compareTo(BOOKOBJ2.getBookTitle());
			                }
			            }
			        }
					);
		}
		return mUserBookVOList;
	}
	
}
