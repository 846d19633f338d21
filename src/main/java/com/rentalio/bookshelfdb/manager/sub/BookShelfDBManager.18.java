package com.rentalio.bookshelfdb.manager.sub;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.rentalio.bookshelfdb.datamodel.PentoolVO;
import com.rentalio.bookshelfdb.datamodel.ScormVO;
import com.rentalio.bookshelfdb.datamodel.UserBookVO;
import com.rentalio.bookshelfdb.datamodel.UserCategoryVO;
import com.rentalio.bookshelfdb.handler.BookShelfDBHandler;
import com.rentalio.bookshelfdb.interfaces.IBook;
import com.rentalio.bookshelfdb.interfaces.IUserCategory;
import com.rentalio.commons.Constants.Constants;
import com.rentalio.commons.utils.Utils;
import com.rentalio.customui.datamodel.UserVO;
import com.rentalio.customui.interfaces.IUser;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookShelfDBManager {
	private Context context;
	private BookShelfDBHandler dbHandler;

	/**
	 * Used to fetch the LAST SYNC TIME from DB.
	 * 
	 * @param userID
	 * @param bookID
	 * @return Last sync Time stamp
	 */
	public String getLastSyncedDateTime(long userID, long bookID) {

		String syncTimeStamp = "";
		String imageName = "";
		SQLiteDatabase db = openDatabase();
		String arr[] = { "Bookmark", "Highlight", "Pentool", "ActivityUserInput" };
		// One cursor variable is reused across all four queries; only the last one is closed in
		// the finally block.
		Cursor cur = null;
		try {
			// Each table gets its own newest lastSyncedOn, and the loop keeps the latest across
			// all four; the empty string is returned when none has one.
			for (String tableName : arr) {

				// The ids are concatenated into the SQL as numbers, while the table name comes
				// only from the fixed array above.
				cur = db.rawQuery("SELECT lastSyncedOn FROM " + tableName + " WHERE " + "UserID" + " = " + userID + " AND " + "BookId"
						+ " = " + bookID + " ORDER BY " + "DATETIME(" + "lastSyncedOn" + ") DESC LIMIT 1", null);
				// imageName is not reset per table, so a table with no rows carries the previous
				// table's value forward; this is harmless only because that value was already
				// compared.
				if (cur.moveToFirst()) {
					imageName = cur.getString(cur.getColumnIndex("lastSyncedOn"));
				}
				// Only a non-empty value can win, so a table with no rows for this user and book
				// leaves the running maximum untouched.
				if (imageName != null && imageName.length() > 0) {
					if (syncTimeStamp != null && syncTimeStamp.length() > 0) {
						SimpleDateFormat ISO8601DATEFORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						// The "<=" keeps the later table's value on a tie. The text is parsed as
						// "yyyy-MM-dd HH:mm:ss", so a value in another format throws, and the
						// catch then returns whatever maximum was built so far.
						if (ISO8601DATEFORMAT.parse(syncTimeStamp).compareTo(ISO8601DATEFORMAT.parse(imageName)) <= 0) {
							syncTimeStamp = imageName;
						}
					} else {
						syncTimeStamp = imageName;
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null && !cur.isClosed()) {
				cur.close();
			}
			releaseDatabase();
		}
		return syncTimeStamp;
	}

	public int getLastVisitedPageID(int userID, int bookID) {
		SQLiteDatabase db = openDatabase();
		Cursor cur = null;
		int pageNo = 1;
		try {
			cur = db.rawQuery("SELECT " + "BookLastVisitedPage" + "  FROM " + "UsersAndBooksMapping" + " WHERE " + "UserID" + " = " + userID
					+ " AND " + "BookId" + " = " + bookID + ";", null);
			if (cur.moveToFirst()) {
				pageNo = cur.getInt(0);
			}
		} catch (Exception e) {
		} finally {
			if (cur != null && !cur.isClosed()) {
				cur.close();
			}
			releaseDatabase();
		}
		return pageNo;
	}

	public IUser getLogInUserVO() {
		SQLiteDatabase db = openDatabase();
		Cursor cur = null;
		UserVO mUserVO = new UserVO();
		try {
			cur = db.rawQuery("SELECT * FROM " + "Users" + " WHERE " + "IsLogin" + "=1", null);
			if (cur.moveToFirst()) {
				// Each matching row overwrites the same UserVO, so with several rows flagged
				// IsLogin=1 the last one read wins. With none, an empty UserVO is returned, never
				// null.
				do {
					mUserVO.setUserID(cur.getLong(cur.getColumnIndex("UserID")));
					mUserVO.setFirstName(cur.getString(cur.getColumnIndex("FirstName")));
					mUserVO.setLastName(cur.getString(cur.getColumnIndex("LastName")));
					mUserVO.setDisplayName(null);
					mUserVO.setEMail(cur.getString(cur.getColumnIndex("EMail")));
					mUserVO.setUserName(cur.getString(cur.getColumnIndex("UserName")));
					// The stored password is decrypted with the fixed DB key before it goes into
					// the value object, so the returned object holds the decrypted form.
					String pass = Utils.DeCryptPassword(cur.getString(cur.getColumnIndex("Password")),
							Constants.RENTALIO_ENCRYPTION_KEY_FOR_DB);
					mUserVO.setUserPassword(pass);
					mUserVO.setRoleName(cur.getString(cur.getColumnIndex("RoleName")));
					mUserVO.setClientID(cur.getString(cur.getColumnIndex("ClientID")));
					mUserVO.setColor(cur.getString(cur.getColumnIndex("ColorCode")));
					mUserVO.setLogoUrl(cur.getString(cur.getColumnIndex("LogoURL")));
					mUserVO.setProfilePic(cur.getString(cur.getColumnIndex("ProfilePic")));
					mUserVO.setToken(cur.getString(cur.getColumnIndex("Token")));
					mUserVO.setClientAuthToken(cur.getString(cur.getColumnIndex("clientAuth")));
					mUserVO.setClientUserType(cur.getString(cur.getColumnIndex("clientUserType")));
				} while (cur.moveToNext());
			}
		} catch (Exception e) {
		} finally {
			if (cur != null && !cur.isClosed()) {
				cur.close();
			}
			releaseDatabase();
		}
		return mUserVO;
	}


	/**
	 * data base query get logged in user by e-mail
	 */
	public IUser getLoggedUserByEmailID(String emailID) {
		SQLiteDatabase db = openDatabase();
		Cursor cur = null;
		UserVO mUserVO = new UserVO();
		try {
			// The email is trimmed and bound as a parameter, and both sides go through UPPER, so
			// the match ignores case and surrounding spaces. A null emailID throws before the try
			// body can catch anything useful, because trim is called on it while the arguments are
			// built.
			cur = db.rawQuery("SELECT * FROM " + "Users" + " WHERE UPPER("
					+ "EMail" + ") = UPPER(?)", new String[] { emailID.trim() });
			if (cur.moveToFirst()) {
				do {
					mUserVO.setUserID(cur.getLong(cur
							.getColumnIndex("UserID")));
					mUserVO.setFirstName(cur.getString(cur
							.getColumnIndex("FirstName")));
					mUserVO.setLastName(cur.getString(cur
							.getColumnIndex("LastName")));
					mUserVO.setDisplayName(null);
					mUserVO.setEMail(cur.getString(cur
							.getColumnIndex("EMail")));
					mUserVO.setUserName(cur.getString(cur
							.getColumnIndex("UserName")));
					final String pass = cur.getString(cur
							.getColumnIndex("Password"));
					final String decriptPass = Utils
							.DeCryptPassword(
									pass,
									Constants.RENTALIO_ENCRYPTION_KEY_FOR_DB);
					mUserVO.setUserPassword(decriptPass);
					mUserVO.setRoleName(cur.getString(cur
							.getColumnIndex("RoleName")));
					mUserVO.setClientID(cur.getString(cur
							.getColumnIndex("ClientID")));
					mUserVO.setColor(cur.getString(cur
							.getColumnIndex("ColorCode")));
					mUserVO.setLogoUrl(cur.getString(cur
							.getColumnIndex("LogoURL")));
					mUserVO.setProfilePic(cur.getString(cur
							.getColumnIndex("ProfilePic")));
					mUserVO.setToken(cur.getString(cur
							.getColumnIndex("Token")));
					mUserVO.setClientAuthToken(cur.getString(cur.
							getColumnIndex("clientAuth")));
					mUserVO.setClientUserType(cur.getString(cur.
							getColumnIndex("clientUserType")));
					
					// Only this lookup fills the start and expiry dates; getLogInUserVO leaves
					// them unset.
					mUserVO.setStartdate(cur.getString(cur
							.getColumnIndex("startdate")));
					mUserVO.setExpiryDate(cur.getString(cur
							.getColumnIndex("expirydate")));

				} while (cur.moveToNext());
			}
		} catch (Exception e) {
		} finally {
			if (cur != null) {
				if (!cur.isClosed()) {
					cur.close();
				}
			}
			releaseDatabase();
		}
		return mUserVO;
	}

	public ArrayList<PentoolVO> getMarkersOnPage(long userID, String folioID,
			long bookID) {
		SQLiteDatabase db = openDatabase();
		ArrayList<PentoolVO> logEvents = new ArrayList<PentoolVO>();
		Cursor cur = null;
		// folioID is bound as a parameter, and rows whose mode is 'D' are left out.
		String sql = "SELECT * FROM " + "Pentool" + " WHERE " + "UserID" + " = "
				+ userID + " AND " + "folioID" + " = ?" + " AND "
				+ "BookId" + " = " + bookID + " AND mode != 'D';";
		try {
			cur = db.rawQuery(sql, new String[] { String.valueOf(folioID) });
			if (cur.moveToFirst()) {
				do {
					PentoolVO mPentoolVO = readPentool(cur);
					// Rows whose createdbyme column is 0 are flagged as not created by this user.
					// readPentool's result is dereferenced here before the null check below, so a
					// null result ends up in the swallowed catch and stops the loop.
					int createdByMe = cur.getInt(cur
							.getColumnIndex("createdbyme"));
					if (createdByMe == 0) {
						mPentoolVO.setCreatedbyME(false);
					}
					if(mPentoolVO!=null)
						logEvents.add(mPentoolVO);
				} while (cur.moveToNext());
			}

		} catch (Exception e) {

		} finally {
			if (cur != null) {
				if (!cur.isClosed()) {
					cur.close();
				}
			}
			releaseDatabase();
		}

		return logEvents;
	}

	public ArrayList<PentoolVO> getProtractorOnPage(long userID, String folioID,
			long bookID) {
		SQLiteDatabase db = openDatabase();
		ArrayList<PentoolVO> logEvents = new ArrayList<PentoolVO>();
		Cursor cur = null;
		// This statement text differs from getMarkersOnPage only after the first semicolon.
		String sql = "SELECT * FROM " + "Pentool" + " WHERE " + "UserID" + " = "
				+ userID + " AND " + "folioID" + " = ?" + " AND "
				+ "BookId" + " = " + bookID + " AND mode != 'D'; " + "AND"
				+ "isPentool" + " " + "0";
		try {
			cur = db.rawQuery(sql, new String[] { String.valueOf(folioID) });
			if (cur.moveToFirst()) {
				do {
					PentoolVO mPentoolVO = readPentool(cur);
					int createdByMe = cur.getInt(cur
							.getColumnIndex("createdbyme"));
					if (createdByMe == 0) {
						mPentoolVO.setCreatedbyME(false);
					}
					if(mPentoolVO!=null)
						logEvents.add(mPentoolVO);
				} while (cur.moveToNext());
			}

		} catch (Exception e) {

		} finally {
			if (cur != null) {
				if (!cur.isClosed()) {
					cur.close();
				}
			}
			releaseDatabase();
		}

		return logEvents;
	}

	public int getNewNoteShareData(long userID, long bookID) {
		SQLiteDatabase db = openDatabase();
		int newNoteCount = 0;
		// COUNT always returns exactly one row; any row whose actionTaken is not 'Y' counts, and a
		// parse failure leaves the count at 0.
		String selectQuery = "SELECT COUNT(actionTaken) FROM "
				+ "Highlight" + " WHERE " + "UserID" + "=" + userID + " AND "
				+ "BookId" + "=" + bookID + " AND " + "actionTaken"
				+ " != 'Y';";
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					try {
						String string = cursor.getString(0);
						newNoteCount = Integer.parseInt(string);
					} catch (Exception e) {
					}
				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			releaseDatabase();
		}
		return newNoteCount;
	}
	

	public ArrayList<PentoolVO> getNonSyncedPenCollections(long userID, long bookID) {
		SQLiteDatabase db = openDatabase();
		ArrayList<PentoolVO> mArraylistPentoolVO=new  ArrayList<PentoolVO>();
		// doneClicked = 0 picks the pen collections still to be synced, whatever their mode.
		String selectQuery = "SELECT * FROM " + "Pentool" + " WHERE " + "UserID" + " = " + userID + " AND " + "BookId" + " = " + bookID + " AND " + "doneClicked" + " = 0 ";
		Cursor cur = null;
		try {
			cur = db.rawQuery(selectQuery, null);
			if (cur.moveToFirst()) {		
				do {
					PentoolVO mPentoolVO = readPentool(cur);
					int createdByMe = cur.getInt(cur.getColumnIndex("createdbyme"));
					if (createdByMe == 0) {
						mPentoolVO.setCreatedbyME(false);
					}
					if(mPentoolVO!=null){
						mArraylistPentoolVO.add(mPentoolVO);
					}	
				} while (cur.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(cur!=null && !cur.isClosed()) {
				cur.close();
			}
			releaseDatabase();
		}
		return mArraylistPentoolVO;
	}


	/**
	 * get matching scorm details from table
	 */
	public JSONArray getOfflineAllScorms(Context context, long mSCO_ID, JSONObject mCMICORE, String mCLASS_ID, String mDEVICE_ID, String mDEVICE_TYPE, long mBOOK_ID, boolean isSynced) {
		JSONArray jSONArray=new JSONArray();
		SQLiteDatabase db = openDatabase();
		Cursor cur = null;
		// isSynced is concatenated from a Java boolean, so the SQL text gets "true" or "false",
		// not 0 or 1. cmicore is matched against JSONObject.toString(), so a stored string only
		// matches if its key order and formatting are identical.
		String selectQuery = "SELECT * FROM " + "ActivityScorm" + " WHERE " + "scormId" + " = '" + mSCO_ID + "' AND " + "cmicore" + " = ?" + " AND " + "classID" + " = ? AND " + "deviceID" + " = ? AND " + "deviceType" + " = ? AND " + "bookId" + " = '" + mBOOK_ID + "' AND " + "isSynced" + " = " + isSynced ;
		try {
			cur = db.rawQuery(selectQuery, new String[] { String.valueOf(mCMICORE), String.valueOf(mCLASS_ID),
					String.valueOf(mDEVICE_ID), String.valueOf(mDEVICE_TYPE) });
			if (cur.moveToFirst()) {
				do {
					JSONObject jSONObject=new JSONObject();
					jSONObject.put("scormID", cur.getLong(cur.getColumnIndex("scormId")));
					jSONObject.put("classID", cur.getString(cur.getColumnIndex("classID")));
					// A stored cmicore that is not valid JSON throws, and the catch returns only
					// the rows collected before that one.
					jSONObject.put("cmiCore", new JSONObject(cur.getString(cur.getColumnIndex("cmicore"))));
					jSONObject.put("bookID", cur.getLong(cur.getColumnIndex("bookId")));
					jSONObject.put("deviceID", cur.getString(cur.getColumnIndex("deviceID")));
					jSONObject.put("deviceType", cur.getString(cur.getColumnIndex("deviceType")));
					jSONArray.put(jSONObject);
				} while (cur.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
			releaseDatabase();
		}
		return jSONArray;
	}
	
	/**
	 * get all non-synced scorm details from table
	 */
	public ArrayList<ScormVO> getOfflineScormVos() {
		JSONArray jSONArray=new JSONArray();
		SQLiteDatabase db = openDatabase();
		ArrayList<ScormVO> arrayList=new ArrayList<ScormVO>();
		Cursor cur = null;
		// isSynced = 0 selects every row not yet synced, for any user or book.
		String selectQuery = "SELECT * FROM " + "ActivityScorm" + " WHERE " + "isSynced" + " = " + " " + 0 + " " + " ;";
		try {
			cur = db.rawQuery(selectQuery, null);
			if (cur.moveToFirst()) {
				do {
					int index = cur.getColumnIndex("isSynced");
					// This uses the context field rather than a method argument.
					ScormVO scormVO=new ScormVO(context);
					scormVO.setmSCO_ID(cur.getLong(cur.getColumnIndex("scormId")));
					scormVO.setmCLASS_ID(cur.getString(cur.getColumnIndex("classID")));
					scormVO.setmCMICORE(new JSONObject(cur.getString(cur.getColumnIndex("cmicore"))));
					scormVO.setmBOOK_ID(cur.getLong(cur.getColumnIndex("bookId")));
					scormVO.setmDEVICE_ID(cur.getString(cur.getColumnIndex("deviceID")));
					scormVO.setmDEVICE_TYPE(cur.getString(cur.getColumnIndex("deviceType")));
					arrayList.add(scormVO);
				} while (cur.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(cur!=null && !cur.isClosed()) {
				cur.close();
			}
			releaseDatabase();
		}
		return arrayList;
	}
	

	/**
	 * 
	 * @param userID
	 * @param bookID
	 * @return pen tool size, or 1 when none is stored
	 */
	public int getPenToolSize(int userID, int bookID) {
		SQLiteDatabase db = openDatabase();
		Cursor cur = null;
		int lineSize = 0;
		try {
			cur = db.rawQuery("SELECT " + "BookPenToolSize" + "  FROM "
					+ "UsersAndBooksMapping" + " WHERE " + "UserID" + " = "
					+ userID + " AND " + "BookId" + " = " + bookID + ";", null);
			if (cur.moveToFirst()) {
				lineSize = cur.getInt(0);
			}
		} catch (Exception e) {
		} finally {
			if (cur != null) {
				if (!cur.isClosed()) {
					cur.close();
				}
			}
			releaseDatabase();
		}
		// A stored size of 0, a missing row or a failed query all come back as 1, so callers never
		// receive a zero line width.
		return (lineSize == 0) ? 1 : lineSize;
	}
	
	
/**
 * Splits the books into groups of the given size, each wrapped in a category named after its last book.
 * @param allDownloadedBooks
 * @return
 */
	public ArrayList<UserCategoryVO> getRecentlyViewedNDownloadedBooksInCategoryVO(final ArrayList<IBook> allDownloadedBooks,int recent_book_count) {
		
		ArrayList<UserCategoryVO> categoryVOs = new ArrayList<UserCategoryVO>();
		try {
			int bookCount = 0;
			ArrayList<UserBookVO> categoryVOsBooks = new ArrayList<UserBookVO>();
			// Books are grouped in runs of recent_book_count, in list order. For example, 7 books
			// with a count of 3 give groups of 3, 3 and 1. Each group takes its category name and
			// id from the last book in it. A count of 0 or less produces no groups. Every element
			// must be a UserBookVO, otherwise the cast throws and the groups built so far are
			// returned.
			for (int i = 0; i < allDownloadedBooks.size(); i++) {
				bookCount++;
				categoryVOsBooks.add((UserBookVO) allDownloadedBooks.get(i));
				if (bookCount == recent_book_count) {
					UserCategoryVO userCategoryVO = new UserCategoryVO();
					userCategoryVO.setCategoryName(allDownloadedBooks.get(i)
							.getCategoryName());
					userCategoryVO.setCategoryId(allDownloadedBooks.get(i)
							.getCategoryID());
					userCategoryVO.setBooks(categoryVOsBooks);
					categoryVOs.add(userCategoryVO);
					bookCount = 0;
					categoryVOsBooks = new ArrayList<UserBookVO>();
				} else if (bookCount < recent_book_count) {
					// The trailing partial group is emitted only when the final index is reached.
					if (i == (allDownloadedBooks.size() - 1)) {
						UserCategoryVO userCategoryVO = new UserCategoryVO();
						userCategoryVO.setCategoryName(allDownloadedBooks.get(i)
								.getCategoryName());
						userCategoryVO.setCategoryId(allDownloadedBooks.get(i)
								.getCategoryID());
						userCategoryVO.setBooks(categoryVOsBooks);
						categoryVOs.add(userCategoryVO);
						bookCount = 0;
						categoryVOsBooks = new ArrayList<UserBookVO>();
					}

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return categoryVOs;

	}
	
	
	public void getScormDetails() {
		SQLiteDatabase db = openDatabase();
		String selectQuery = "SELECT * FROM " + "ActivityScorm";
		Cursor cursor =db.rawQuery(selectQuery, null);
		// Every row is walked and concatenated into a local string that is never used. The cursor
		// is not closed here.
		if (cursor.getCount() != 0) {

			cursor.moveToFirst();
			do {
				String row = "";
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					row = row + " || " + cursor.getString(i);

				}
			}
			
			 while (cursor.moveToNext());

		}
		releaseDatabase();
	}
	/**
	 * get sub category from all downloded  book
	 * @param userBooks
	 * @param userServerCategoryResponse
	 * @return
	 */
	public ArrayList<UserCategoryVO> getSubCategoryBooksByCategoryVoOfUserID(String userID,final ArrayList<IBook> userBooks,ArrayList<IUserCategory> userServerCategoryResponse) {

		ArrayList<UserCategoryVO> categoryVOs = new ArrayList<UserCategoryVO>();
		try {

			// get category books
			for (IUserCategory iuserCategory : userServerCategoryResponse) {
				ArrayList<UserBookVO> categoryBooks = new ArrayList<UserBookVO>();
				ArrayList<IBook>	 resentapp=new ArrayList< IBook > ();
				//	get sub category books from user books
				for (int i = 0; i < userBooks.size(); i++) {
					// Book-to-category matching uses the sub-category name, trimmed and ignoring
					// case, so a book can land in several categories. A null sub-category name
					// throws and ends the loop, returning the categories built so far.
					if(iuserCategory.getSubCategoryName().trim().equalsIgnoreCase(userBooks.get(i).getSubCategoryName().trim()))
					{
						categoryBooks.add((UserBookVO) userBooks.get(i));

					}		
				}
				// Categories without any matching book are left out, but the number of books
				// recorded still comes from the server category, not from categoryBooks.size().
				if (categoryBooks.size() > 0) {
					UserCategoryVO userCategoryVO = new UserCategoryVO();
					userCategoryVO.setCategoryName(iuserCategory.getCatagoryName());
					userCategoryVO.setSubCategoryName(iuserCategory.getSubCategoryName());
					userCategoryVO.setCategoryId(iuserCategory.getCategoryId());
					userCategoryVO.setNumberOfBooks(iuserCategory.getNumberOfBooks());
					userCategoryVO.setBooks(categoryBooks);
					categoryVOs.add(userCategoryVO);
				
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return categoryVOs;

	}
	
}
