/*
 * Serves as the IDBManager implementation by handing each call to one of two sub-managers. A
 * BookShelfDBManager handles users, books, categories, bookmarks, highlights, pen marks, settings
 * and sync data. A PlayerDBManager handles the content of the one book file currently open in the
 * player. Neither sub-manager exists after construction, so initBookshelfDB and initPlayerBookDB
 * must run before the methods that use them; locking on a still-null field throws
 * NullPointerException. Most methods hold the matching sub-manager's monitor for the whole
 * delegated call, so calls made through this class on the same sub-manager run one at a time.
 */
package com.rentalio.bookshelfdb.manager;

import android.content.Context;
import android.util.Pair;

import com.rentalio.bookshelfdb.datamodel.AudioSyncWordInfo;
import com.rentalio.bookshelfdb.datamodel.BookMarkVO;
import com.rentalio.bookshelfdb.datamodel.FecthCollaborationDataVO;
import com.rentalio.bookshelfdb.datamodel.FetchTeacherAnnotationVO;
import com.rentalio.bookshelfdb.datamodel.HighlightVO;
import com.rentalio.bookshelfdb.datamodel.JWTokenResponseVO;
import com.rentalio.bookshelfdb.datamodel.LinkVO;
import com.rentalio.bookshelfdb.datamodel.PageTrackingVO;
import com.rentalio.bookshelfdb.datamodel.PentoolVO;
import com.rentalio.bookshelfdb.datamodel.RefreshCollectionVo;
import com.rentalio.bookshelfdb.datamodel.ScormVO;
import com.rentalio.bookshelfdb.datamodel.SearchItemVO;
import com.rentalio.bookshelfdb.datamodel.TableOfContentVO;
import com.rentalio.bookshelfdb.datamodel.UserBookVO;
import com.rentalio.bookshelfdb.datamodel.UserCategoryVO;
import com.rentalio.bookshelfdb.datamodel.UserChapterVO;
import com.rentalio.bookshelfdb.datamodel.UserPageVO;
import com.rentalio.bookshelfdb.datamodel.WordRectVO;
import com.rentalio.bookshelfdb.interfaces.IBook;
import com.rentalio.bookshelfdb.interfaces.IDBManager;
import com.rentalio.bookshelfdb.interfaces.IDrawableVO;
import com.rentalio.bookshelfdb.interfaces.IUserCategory;
import com.rentalio.bookshelfdb.manager.sub.BookShelfDBManager;
import com.rentalio.bookshelfdb.manager.sub.PlayerDBManager;
import com.rentalio.customui.interfaces.IUser;
import com.rentalio.service.datamodel.UGCFetchResponseObject;
import com.rentalio.database.datamodels.UserSettingVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import listeners.HighlightListener;

/**
 * Keeps no state of its own beyond the two sub-manager references; all reading and writing happens
 * in the delegates, and this class only picks the target, takes its lock and sometimes reshapes
 * arguments.
 */
public class SqlDbManager implements IDBManager {
	/**
	 * Assigned only by initBookshelfDB and null until then. The same object is the monitor for
	 * every bookshelf call, so the lock is tied to whichever instance the field holds when each
	 * call starts.
	 */
	private BookShelfDBManager bookShelfDbManager;
	/**
	 * Bound to one book file at a time. initPlayerBookDB replaces it and closeDatabase closes it.
	 * It is also the monitor for player calls, which therefore never wait on bookshelf calls and
	 * the reverse.
	 */
	private PlayerDBManager playerDbManager;

	/**
	 * The context is ignored and nothing is opened here. Callers must invoke initBookshelfDB
	 * afterwards, and also initPlayerBookDB before any player query.
	 */
	public SqlDbManager(Context context) {

	}

	/**
	 * Shows the pattern most bookshelf wrappers follow: lock the bookshelf manager, forward the
	 * arguments unchanged and return its result. If initBookshelfDB has not run, the synchronized
	 * statement itself throws NullPointerException.
	 */
	@Override
	public boolean isUserExist(long id) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.isUserExist(id);
		}

	}

	@Override
	public boolean updateUser(IUser object) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.updateUser(object);
		}

	}

	@Override
	public long insertUser(IUser object) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.insertUser(object);
		}

	}

	@Override
	public boolean logoutUserByID(long id) {
		synchronized (bookShelfDbManager) {
			if (bookShelfDbManager != null) {
				return bookShelfDbManager.logoutUserByID(id);
			} else {
				return false;
			}
		}

	}

	/**
	 * The list is forwarded as-is. The one-argument insertBooks is a different overload from the
	 * one insertBooksWithBookParentCategoryName uses further down.
	 */
	@Override
	public boolean insertBooks(ArrayList<IBook> bookObjects) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.insertBooks(bookObjects);
		}

	}

	@Override
	public boolean updateBookInfo(IBook book) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.updateBookInfo(book);
		}

	}

	@Override
	public boolean insertRecentlyViewedBooks(ArrayList<IBook> bookObjects) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.insertRecentlyViewedBooks(bookObjects);
		}

	}

	@Override
	public void insertCategories(ArrayList<UserCategoryVO> categories,
			long userID, String shelfType) {
		synchronized (bookShelfDbManager) {
			bookShelfDbManager.insertCategories(categories, userID, shelfType);
		}

	}

	@Override
	public long insertCategory(String categoryName, long userID) {
		synchronized (bookShelfDbManager) {
			return 0L;
		}

	}

	/**
	 * isSyncSet is passed through unchanged. Its effect on the stored mapping is decided by the
	 * bookshelf manager, not here.
	 */
	@Override
	public boolean insertUserBookMapping(long userid,
			ArrayList<IBook> bookObjects, boolean isSyncSet) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.insertUserBookMapping(userid,
					bookObjects, isSyncSet);
		}

	}

	@Override
	public long insertCategoryBookMapping(long categoryID, long bookID) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.insertCategoryBookMapping(categoryID,
					bookID);
		}

	}

	/**
	 * Forwards the synced flag for the given books under the user's mapping. This is the write
	 * side of what getAllUnSyncedRecentlyViewedBooksByUserID reads back.
	 */
	@Override
	public boolean updateRecentlyViewSyncStatusIntoUserMapping(long userID,
			ArrayList<IBook> bookObjects, boolean synced) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager
					.updateRecentlyViewSyncStatusIntoUserMapping(userID,
							bookObjects, synced);
		}

	}

	@Override
	public UserBookVO getAllBooksByUserIDAndBookId(long bookId, long userID) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getAllBooksByUserIDAndBookId(bookId,
					userID);
		}

	}

	/**
	 * Forwards to a separately named bookshelf query, not to getAllBooksByUserID. Changing one of
	 * the two delegates does not affect the other.
	 */
	@Override
	public ArrayList<IBook> updatetedGetAllBooksByUserID(long userID) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.updatetedGetAllBooksByUserID(userID);
		}

	}

	/**
	 * Player wrappers lock on playerDbManager and need initPlayerBookDB first. Both flags are
	 * forwarded unchanged.
	 */
	@Override
	public ArrayList<UserChapterVO> getAllTableofResources(boolean isChild,
			boolean AfterJS) {
		synchronized (playerDbManager) {
			return playerDbManager.getAllTableofResources(isChild, AfterJS);
		}

	}

	@Override
	public ArrayList<UserPageVO> getAllPages(IBook book) {
		synchronized (playerDbManager) {
			return playerDbManager.getAllPages(book);
		}

	}

	/**
	 * Builds a new PlayerDBManager for bookFilePath and overwrites the field without taking any
	 * lock. The previous instance is not closed here, and closeDatabase only reaches the instance
	 * currently held, so it has to be called before switching to another book file to close the
	 * old one.
	 */
	@Override
	public void initPlayerBookDB(Context playerContext, String bookFilePath) {
		playerDbManager = new PlayerDBManager(playerContext, bookFilePath);

	}

	@Override
	public ArrayList<AudioSyncWordInfo> getAllSyncInfoForLinkID(long linkID) {
		synchronized (playerDbManager) {
			return playerDbManager.getAllSyncInfoForLinkID(linkID);
		}

	}

	/**
	 * Forwards to getAllSyncLineInfoForLinkID, a different player query from the one
	 * getAllSyncInfoForLinkID uses above. Both return AudioSyncWordInfo lists for the same linkID.
	 */
	@Override
	public ArrayList<AudioSyncWordInfo> getAllLineSyncInfoForLinkID(long linkID) {
		synchronized (playerDbManager) {
			return playerDbManager.getAllSyncLineInfoForLinkID(linkID);
		}

	}

	/**
	 * Closes only the player database; the bookshelf manager stays open. The null check lets this
	 * run before initPlayerBookDB. The field keeps the closed instance, so player calls made
	 * afterwards still reach it until initPlayerBookDB assigns a new one.
	 */
	@Override
	public void closeDatabase() {
		if (playerDbManager != null) {
			playerDbManager.closeDB();
		}

	}

	/**
	 * Takes the instance from BookShelfDBManager.getInstance with the given context. Calling this
	 * again reassigns the field, and later bookshelf calls then lock on whatever instance
	 * getInstance returned.
	 */
	@Override
	public void initBookshelfDB(Context context) {
		bookShelfDbManager = BookShelfDBManager.getInstance(context);

	}

	/**
	 * Checks for null before locking, so before initBookshelfDB this returns null instead of
	 * throwing. getOfflineScormVos, logoutAllUsers and getLoggedUserByEmailID use the same guard.
	 */
	@Override
	public IUser getLogInUserVO() {
		if (bookShelfDbManager != null) {
			synchronized (bookShelfDbManager) {
				return bookShelfDbManager.getLogInUserVO();
			}
		} else {
			return null;
		}

	}

	@Override
	public ArrayList<IBook> getAllBooksByUserID(long userID) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getAllBooksByUserID(userID);
		}

	}

	/**
	 * The context is part of the interface signature but is not forwarded; only bookID and userID
	 * reach the query. deletePageTrackingData and deleteMarkedUGCData drop their context the same
	 * way.
	 */
	@Override
	public ArrayList<PageTrackingVO> getAnalayticsTrackingPages(Context context,
			long bookID, long userID) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getAnalayticsTrackingPages(bookID, userID);
		}

	}

	@Override
	public boolean deletePageTrackingData(Context context, long bookID,
			long userID) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.deletePageTrackingData(bookID, userID);
		}

	}

	@Override
	public ArrayList<WordRectVO> getAllWordsOnPage(int pageNo) {
		synchronized (playerDbManager) {
			return playerDbManager.getAllWordsOnPage(pageNo);
		}

	}

	@Override
	public long getSearchBlowfistText() {
		synchronized (playerDbManager) {
			return playerDbManager.getSearchBlowfistText();
		}

	}

	/**
	 * Forwards to deleteBookUGCData with userID first and bookID second, matching this method's
	 * own parameter order.
	 */
	@Override
	public boolean deleteBookUgcDataAfterBookDelete(long userID, long bookID) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.deleteBookUGCData(userID, bookID);
		}

	}

	/**
	 * The argument order here is bookId then userID, the reverse of
	 * deleteBookUgcDataAfterBookDelete, so swapping the two longs at a call site would not be
	 * caught by the compiler.
	 */
	@Override
	public void deleteMarkedUGCData(Context context, long bookId, long userID) {
		synchronized (bookShelfDbManager) {
			bookShelfDbManager.deleteMarkedUGCData(bookId, userID);
		}

	}

	/**
	 * Opens a throwaway PlayerDBManager on bookFilePath rather than using the field. It therefore
	 * works without initPlayerBookDB and leaves the currently open player book untouched. No lock
	 * is taken because the instance is local to this call.
	 */
	@Override
	public HashMap<Integer, String> getFolioAndPageIDMapping(Context context,
			String bookFilePath) {
		PlayerDBManager playerManager = new PlayerDBManager(context,
				bookFilePath);
		HashMap<Integer, String> map = playerManager.getFolioAndPageIDMapping();
		// The HashMap is already filled by this point, so closing the local database before
		// returning leaves the map usable for the caller.
		playerManager.closeDB();
		return map;
	}

	@Override
	public boolean deleteCategories(long userID) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.deleteCategories(userID);
		}

	}

	/**
	 * The iterator is handed over as-is, and whatever it yields is read by the bookshelf manager
	 * while the lock is held.
	 */
	@Override
	public void updateOrAddCategories(
			Iterator<Map.Entry<String, ArrayList<IBook>>> iterator, long userID) {
		synchronized (bookShelfDbManager) {
			bookShelfDbManager.updateOrAddCategories(iterator, userID);
		}

	}

	/**
	 * Doubles each single quote so the name can sit inside a single-quoted SQL literal, for
	 * example Kid's Books becomes Kid''s Books. A null categoryName throws NullPointerException at
	 * replace, after the lock is taken.
	 */
	@Override
	public int getTotalNoOfBooksForCategory(long userID, String categoryName) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getTotalNoOfBooksForCategory(userID,
					categoryName.replace("'", "''"));
		}

	}

	/**
	 * Unlike getTotalNoOfBooksForCategory, categoryName is forwarded here without quote doubling,
	 * and shelffType is passed through unchanged.
	 */
	@Override
	public ArrayList<IBook> getAllBooksByCategoryNameANDUserID(long userID,
			String categoryName, String shelffType) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getAllBooksByCategoryNameANDUserID(
					userID, categoryName, shelffType);
		}

	}

	/**
	 * Only parentName gets its single quotes doubled; userID and shelffType go through unchanged.
	 * A null parentName throws NullPointerException before the query runs.
	 */
	@Override
	public ArrayList<IBook> getAllBooksByUserIDHavingPerticulerParentName(
			long userID, String shelffType, String parentName) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getAllBooksByUserIDHavingPerticulerParentName(
					userID, shelffType, parentName.replace("'", "''"));
		}
	}

	@Override
	public ArrayList<IBook> getAllRecentlyViewedBooksByUserID(long userID) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getAllRecentlyViewedBooksByUserID(userID);
		}

	}

	/**
	 * Builds category view objects from categories and books already loaded by the caller. The
	 * same delegate also serves as the fallback in getCategoryWiseBookshelfCategoryVO.
	 */
	@Override
	public ArrayList<UserCategoryVO> getAllBooksByCategoryVoOfUserID(
			ArrayList<IUserCategory> categories, ArrayList<IBook> books) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getAllBooksByCategoryVoOfUserID(
					categories, books);
		}

	}

	@Override
	public ArrayList<UserCategoryVO> getSubCategoryBooksByCategoryVoOfUserID(
			String categoryName, ArrayList<IBook> books,
			ArrayList<IUserCategory> subCategories) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getSubCategoryBooksByCategoryVoOfUserID(
					categoryName, books, subCategories);
		}

	}

	/**
	 * noOfBooks is forwarded unchanged, and any limit it sets is applied by the bookshelf manager.
	 * getFavouriteBooklist below passes its count the same way.
	 */
	@Override
	public ArrayList<UserCategoryVO> getRecentlyViewedNDownloadedBooksInCategoryVO(
			ArrayList<IBook> books, int noOfBooks) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getRecentlyViewedNDownloadedBooksInCategoryVO(
					books, noOfBooks);
		}

	}

	@Override
	public ArrayList<UserCategoryVO> getFavouriteBooklist(
			ArrayList<IBook> books, int noOfBooks) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getFavouriteBooklist(books, noOfBooks);
		}

	}

	/**
	 * Picks between two bookshelf queries by list size. With 3 books and noOfBooks 5 it falls back
	 * to getAllBooksByCategoryVoOfUserID and ignores noOfBooks. With 5 or more books it calls the
	 * limited variant with noOfBooks. A null books list throws at size().
	 */
	@Override
	public ArrayList<UserCategoryVO> getCategoryWiseBookshelfCategoryVO(
			ArrayList<IUserCategory> categories, ArrayList<IBook> books,
			int noOfBooks) {
		synchronized (bookShelfDbManager) {
			// The negated test equals books.size() < noOfBooks, so an exact match such as 5 and 5
			// takes the else branch.
			if (!(books.size() >= noOfBooks)) {
				return bookShelfDbManager.getAllBooksByCategoryVoOfUserID(
						categories, books);
			} else {
				return bookShelfDbManager.getCategoryWiseBookshelfCategoryVO(
						categories, books, noOfBooks);
			}
		}
	}

	
	@Override
	public ArrayList<IBook> getAllFavouriteBookList(long userID) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getAllFavouriteBookList(userID);
		}

	}

	/**
	 * updateBookAsUnFavourite takes a bookId while updateBookAsFavourite below takes a
	 * user_book_id. Both are forwarded unchanged, so callers must pass the id each one expects.
	 */
	@Override
	public boolean updateBookAsUnFavourite(long bookId) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.updateBookAsUnFavourite(bookId);
		}

	}

	@Override
	public boolean updateBookAsFavourite(long user_book_id) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.updateBookAsFavourite(user_book_id);
		}

	}

	@Override
	public int getBookFavouriteState(long bookId) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getBookFavouriteState(bookId);
		}

	}

	@Override
	public ArrayList<IBook> getAllDownloadedBooksByUserID(long userID) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getAllDownloadedBooksByUserID(userID);
		}

	}

	/**
	 * Returns the recently viewed books still flagged as unsynced, the state that
	 * updateRecentlyViewSyncStatusIntoUserMapping changes.
	 */
	@Override
	public ArrayList<IBook> getAllUnSyncedRecentlyViewedBooksByUserID(
			long userID) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getAllUnSyncedRecentlyViewedBooksByUserID(userID);
		}

	}

	@Override
	public ArrayList<IBook> getAllBooksByUserIDForSyncing(long userID) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getAllBooksByUserIDForSyncing(userID);
		}

	}


	@Override
	public ArrayList<IBook> getBookByCategoryID(long userID, long categoryID) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getBookByCategoryID(userID, categoryID);
		}

	}

	/**
	 * Forwards to deleteBookByBookID with the book id first. UGC data is removed through the
	 * separate deleteBookUgcDataAfterBookDelete.
	 */
	@Override
	public boolean deletebook(long book_id, long userID) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.deleteBookByBookID(book_id, userID);
		}

	}

	/**
	 * Two-step update under one lock: first the user-book mapping through
	 * updateUerAndBookMappingIsSubmitted, then, only if that returned true,
	 * bookShelfDbManager.updateIsSubmitted. The nested call enters the same monitor again, which
	 * Java's reentrant intrinsic locks allow. The second step's result is not checked, so true
	 * only means the mapping update succeeded.
	 */
	@Override
	public boolean updateIsSubmitted(int standaloneSubmit, long book_id,
			long userId, String submitBookId) {
		synchronized (bookShelfDbManager) {
			// The argument order changes here: the mapping method takes userId before book_id,
			// while this method receives book_id first.
			boolean flag = updateUerAndBookMappingIsSubmitted(standaloneSubmit,
					userId, book_id, submitBookId);
			if (flag) {
				bookShelfDbManager.updateIsSubmitted(book_id, userId);
				return true;
			}
			return false;
		}

	}

	@Override
	public boolean updateUerAndBookMappingIsSubmitted(int standaloneSubmit,
			long userId, long bookId, String submitBookId) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.updateUerAndBookMappingIsSubmitted(
					standaloneSubmit, userId, bookId, submitBookId);
		}

	}

	@Override
	public boolean updateUserToken(IUser object) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.updateUserToken(object);
		}
	}

	@Override
	public boolean getBookDownloadStatus(long userID, long bookid) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getBookDownloadStatus(userID, bookid);
		}
	}

	@Override
	public void setBookDownloaded(long userID, long bookid, boolean isDownload) {
		synchronized (bookShelfDbManager) {
			bookShelfDbManager.setBookDownloaded(userID, bookid, isDownload);
		}
	}

	@Override
	public void setBookPreviousVersion(UserBookVO userBook, long userID) {
		synchronized (bookShelfDbManager) {
			bookShelfDbManager.setBookPreviousVersion(userBook, userID);
		}
	}

	/**
	 * Forwards the old and new version ids in that order, together with the download flag.
	 */
	@Override
	public void setBookUgcChangedStatus(long bookOldVerID, long bookNewVerID,
			boolean isDownload) {
		synchronized (bookShelfDbManager) {
			bookShelfDbManager.setBookUgcChangedStatus(bookOldVerID,
					bookNewVerID, isDownload);
		}

	}

	@Override
	public ArrayList<TableOfContentVO> getTableofContents() {
		synchronized (playerDbManager) {
			return playerDbManager.getTableofContents();
		}
	}

	/**
	 * Each is...Seen method maps to a check... method on the bookshelf manager and pairs with a
	 * set... method below that records the screen for the same userID.
	 */
	@Override
	public boolean isBookPlayerHelpScreenSeen(long userID) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.checkBookPlayerHelpScreenSeen(userID);
		}
	}

	@Override
	public void setBookPlayerHelpScreen(long userID) {
		synchronized (bookShelfDbManager) {
			bookShelfDbManager.setBookPlayerHelpScreen(userID);
		}

	}

	@Override
	public boolean isBookReadAloudHelpScreenSeen(long userID) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.checkBookReadAloudHelpScreenSeen(userID);
		}
	}

	@Override
	public void setBookReadAloudHelpScreen(long userID) {
		synchronized (bookShelfDbManager) {
			bookShelfDbManager.setBookReadAloudHelpScreen(userID);
		}

	}

	@Override
	public boolean isBookShelfHelpScreenSeen(long userID) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.checkBookShelfHelpScreenSeen(userID);
		}
	}

	@Override
	public void setBookShelfHelpScreen(long userID) {
		synchronized (bookShelfDbManager) {
			bookShelfDbManager.setBookShelfHelpScreen(userID);
		}

	}

	@Override
	public ArrayList<IUserCategory> getUserBooksWithCategory(long userId) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getUserBooksWithCategory(userId);
		}
	}

	@Override
	public boolean dragbookFromCategory(IBook book, long userId) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.dragbookFromCategory(book, userId);
		}
	}

	@Override
	public String getCategoryName(long catID) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getCategoryName(catID);
		}
	}

	@Override
	public UserCategoryVO getCategoryObjForCategory(long userID,
			String categoryName) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getCategoryObjForCategory(userID,
					categoryName);
		}
	}

	/**
	 * One of the few bookshelf wrappers that forwards its context; deleteCategory receives it
	 * together with the category and user ids.
	 */
	@Override
	public boolean deleteCategory(final Context mContext,
			final long deleteCatID, long userId) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.deleteCategory(mContext, deleteCatID,
					userId);
		}
	}

	@Override
	public boolean swapCategories(IUserCategory catToMove,
			IUserCategory catPostionDrop, long userId) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.swapCategories(catToMove, catPostionDrop,
					userId);
		}
	}

	@Override
	public Hashtable<Long, Long> getBooksWithCategory(long userId) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getBooksWithCategory(userId);
		}
	}

	/**
	 * Uses the two-argument insertBooks overload that also takes the parent name. That name is not
	 * quote-doubled here.
	 */
	@Override
	public boolean insertBooksWithBookParentCategoryName(
			ArrayList<IBook> bookVoList, String userBookparent) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.insertBooks(bookVoList, userBookparent);
		}
	}

	/**
	 * Doubles single quotes in tag only; userID and shelfType pass through unchanged. A null tag
	 * throws NullPointerException at replace.
	 */
	@Override
	public ArrayList<IBook> getAllBooksByUserIDExceptRecentlyViewedANDElasticSearchBooks(
			long userID, String tag, String shelfType) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager
					.getAllBooksByUserIDExceptRecentlyViewedANDElasticSearchBooks(
							userID, tag.replace("'", "''"), shelfType);
		}
	}

	/**
	 * Forwards to checkForActivitySubmitData with userID before bookID.
	 */
	@Override
	public boolean checkForActivitySubmitDAata(long userID, long bookID) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.checkForActivitySubmitData(userID, bookID);
		}

	}

	@Override
	public ArrayList<ScormVO> getOfflineScormVos() {
		if (bookShelfDbManager != null) {
			synchronized (bookShelfDbManager) {
				return bookShelfDbManager.getOfflineScormVos();
			}
		} else {
			return null;
		}
	}

	@Override
	public long insertScorm(ScormVO scorm) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.insertScorm(scorm);
		}
	}

	/**
	 * Unlike insertScorm and most other methods, this delegates without holding the bookshelf
	 * monitor and without a null check.
	 */
	@Override
	public boolean updateScorm(long scormId) {
		return bookShelfDbManager.updateScorm(scormId);
	}

	@Override
	public ArrayList<IBook> getAllBooksByUserIDAfterExpiry(long userID,
			ArrayList<IBook> listOfBooks, String shelfType) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getAllBooksByUserIDAfterExpiry(userID,
					listOfBooks, shelfType);
		}

	}

	/**
	 * The three hashing methods forward to insertHasingValue, getHasingValue and
	 * deleteHasingValue, spelled as on the bookshelf manager. Each is keyed by user and book id.
	 */
	@Override
	public boolean insertHashingValue(long userID, long bookID,
			String hasingKeyValue) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.insertHasingValue(userID, bookID,
					hasingKeyValue);
		}
	}

	@Override
	public String getHashingValue(long userID, long bookID) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getHasingValue(userID, bookID);
		}

	}

	@Override
	public boolean deleteHashingValue(long userID, long bookID,
			String hasingKeyValue) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.deleteHasingValue(userID, bookID,
					hasingKeyValue);
		}
	}

	@Override
	public boolean removeUserCategoryMapping(long userid) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.removeUserCategoryMapping(userid);
		}

	}

	@Override
	public boolean removeUserBookMapping(long userID,
			ArrayList<IBook> lstServerBooks) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager
					.removeUserBookMapping(userID, lstServerBooks);
		}

	}

	/**
	 * None of the three token methods take a user id; the bookshelf manager decides which stored
	 * row get, insert and delete act on.
	 */
	@Override
	public JWTokenResponseVO getJWTokenDetails() {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getJWTokenDetails();
		}
	}

	@Override
	public long insertJWTokenDetails(JWTokenResponseVO object) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.insertJWTokenDetails(object);
		}
	}

	@Override
	public boolean deleteJWTokenDetails() {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.deleteJWTokenDetails();
		}
	}

	/**
	 * Delegates to checkOldBookshelfEnabled without taking the bookshelf monitor.
	 */
	@Override
	public boolean isOldBookshelf(long userID) {
		return bookShelfDbManager.checkOldBookshelfEnabled(userID);
	}

	@Override
	public UserSettingVO getUserSettings(long userID) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getUserSettings(userID);
		}

	}

	@Override
	public void insertUserSettings(UserSettingVO userSettings, long userID) {
		synchronized (bookShelfDbManager) {
			bookShelfDbManager.insertUserSettings(userSettings, userID);
		}

	}

	@Override
	public String getUserType(long userID) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getUserType(userID);
		}
	}

	@Override
	public boolean updateUserSetting(long userID, boolean enableShare) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.updateUserSetting(userID, enableShare);
		}
	}

	/**
	 * Forwards to loadUserinputdata and returns nothing to the caller.
	 */
	@Override
	public void loadUserinputData(LinkVO link, long userID, long bookId) {
		synchronized (bookShelfDbManager) {
			bookShelfDbManager.loadUserinputdata(link, userID, bookId);
		}
	}

	@Override
	public boolean isPenMarksAvailableForSyn(IUser user, long bookId) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.isPenMarksAvailableForSyn(user, bookId);
		}
	}

	@Override
	public boolean isCheckLogin() {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.isCheckLogin();
		}
	}

	/**
	 * The Pair's Boolean and String parts come straight from the bookshelf manager and are not
	 * inspected here.
	 */
	@Override
	public Pair<Boolean, String> isSubmittedByUser(long userId, long bookId) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.isSubmittedByUser(userId, bookId);
		}

	}

	/**
	 * Runs on the player database, so results come from the book opened by the last
	 * initPlayerBookDB.
	 */
	@Override
	public ArrayList<WordRectVO> getPdfExtractForSearchHighlightRecord(
			String keyword, int pageIndex) {
		synchronized (playerDbManager) {
			return playerDbManager.getPdfExtractForSearchHighlightRecord(
					keyword, pageIndex);
		}
	}

	@Override
	public long addBookMark(BookMarkVO bookMark, long userID, long bookID) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.addBookMark(bookMark, userID, bookID);
		}
	}

	/**
	 * Two deleteBookMark overloads exist: this one passes the whole BookMarkVO, and the next
	 * passes only an int bookmark id. Both are scoped by user and book.
	 */
	@Override
	public boolean deleteBookMark(BookMarkVO bookMark, long userID, long bookID) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.deleteBookMark(bookMark, userID, bookID);
		}
	}

	@Override
	public boolean deleteBookMark(int bookMarkID, long userID, long bookID) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.deleteBookMark(bookMarkID, userID, bookID);
		}
	}

	@Override
	public long updateBookMark(BookMarkVO pageBookMarkJSON, long userID,
			long mBookId) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.updateBookMark(pageBookMarkJSON, userID,
					mBookId);
		}
	}

	@Override
	public BookMarkVO getBookMarkOnPage(long userID, String lastPage,
			long mBookId) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getBookMarkOnPage(userID, lastPage,
					mBookId);
		}
	}

	@Override
	public boolean isBookMarkInChapter(int chapterID, long userID, long bookID) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager
					.isBookMarkInChapter(chapterID, userID, bookID);
		}

	}

	@Override
	public ArrayList<UserChapterVO> getAllBookMark(long bookID, long userID) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getAllBookMark(bookID, userID);
		}

	}

	/**
	 * Runs against playerDbManager, so it applies to the book file opened by the last
	 * initPlayerBookDB.
	 */
	@Override
	public void setLocalBookFromDB(IBook book) {
		synchronized (playerDbManager) {
			playerDbManager.setLocalBookFromDB(book);
		}
	}

	/**
	 * Forwards to manupulateFIBToDB and returns its long result unchanged.
	 */
	@Override
	public long manupulateFIBData(LinkVO link, long userID, long bookId) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.manupulateFIBToDB(link, userID, bookId);
		}

	}

	@Override
	public boolean deleteFibData(long userID, long bookID, int linkID,
			String pageID, UserPageVO pageVO) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.deleteFibData(userID, bookID, linkID,
					pageID, pageVO);
		}

	}

	/**
	 * Returns false when initBookshelfDB has not run, instead of throwing.
	 */
	@Override
	public boolean logoutAllUsers() {
		if (bookShelfDbManager != null) {
			synchronized (bookShelfDbManager) {
				return bookShelfDbManager.logoutAllUsers();
			}
		} else {
			return false;
		}

	}

	@Override
	public long addHighlight(HighlightVO highlight, long userId, long mBookId) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.addHighlight(highlight, userId, mBookId);
		}
	}

	@Override
	public boolean deleteHighlight(HighlightVO highlight, long userId,
			long mBookId, HighlightListener listener) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.deleteHighlight(highlight, userId,
					mBookId, listener);
		}

	}

	/**
	 * mBookId is not forwarded; the bookshelf update receives only the highlight, userId and
	 * listener.
	 */
	@Override
	public long updateHighlight(HighlightVO highlight, long userId,
			long mBookId, HighlightListener listener) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.updateHighlight(highlight, userId, listener);
		}

	}

	@Override
	public ArrayList<HighlightVO> getHighlighDataOnPage(long user_id, String lastPage, long mBookId) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getHighlighDataOnPage(user_id, lastPage, mBookId);
		}
	}

	/**
	 * Takes only a page index, with no user or book id, so any filtering beyond the page is left
	 * to the bookshelf manager.
	 */
	@Override
	public int getHighlightCount(long pageIndex) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getHighlightCount(pageIndex);
		}

	}

	/**
	 * Numeric page ids use int user and book ids here, while EPUB page ids are strings in
	 * getLastVisitedPageIDForEpub below.
	 */
	@Override
	public int getLastVisitedPageID(int userId, int mBookId) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getLastVisitedPageID(userId, mBookId);
		}
	}

	@Override
	public boolean setLastVisitedPageID(int lastVisitedPageID, int mUserId,
			int mBookid) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.setLastVisitedPageID(lastVisitedPageID,
					mUserId, mBookid);
		}
	}

	@Override
	public boolean updateCategoryName(long userId, long catID, String newCatName) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.updateCategoryName(userId, catID,
					newCatName);
		}

	}

	@Override
	public int getPenToolSize(int userId, int mBookId) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getPenToolSize(userId, mBookId);
		}
	}

	@Override
	public long getTotalNoOfCollCountOfBook(long userId, long bookId) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getTotalNoOfCollCountOfBook(userId, bookId);
		}

	}

	/**
	 * Forwards to loadLinksData under the player lock, even though a user id is passed along with
	 * the page and book.
	 */
	@Override
	public ArrayList<? extends IDrawableVO> getLinksForPage(String pageID, long userID,
			long bookIdNumInt, boolean isShowCorrectAnswer) {
		synchronized (playerDbManager) {
			return playerDbManager.loadLinksData(pageID,
					userID, bookIdNumInt, isShowCorrectAnswer);
		}
	}

	@Override
	public boolean setPenToolSize(int userId, int mBookId, int penToolSize) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.setPenToolSize(userId, mBookId,
					penToolSize);
		}
	}

	/**
	 * The context is dropped; timeID and pageName are forwarded with the page object.
	 */
	@Override
	public boolean addUpdatePageTrackingData(long user_id, long bookID,
			UserPageVO pageVO, Context context, long timeID, String pageName) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.addUpdatePageTrackingData(user_id, bookID,
					pageVO, timeID, pageName);
		}
	}

	@Override
	public int getTotalNoOfBooksForSubCategory(long userID,
			String categoryName, String subCatName, String shelffType) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getTotalNoOfBooksForSubCategory(userID,
					categoryName, subCatName, shelffType);
		}

	}

	@Override
	public ArrayList<IUserCategory> getCategoriesForUser(long userID,
			String shelfType) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getAllCategoriesForUser(userID, shelfType);
		}

	}

	@Override
	public ArrayList<IUserCategory> getSubCategoriesForUser(long userID,
			String category, String shelffType) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getAllSubCategoriesForUser(userID,
					category, shelffType);
		}

	}

	@Override
	public ArrayList<IBook> getAllBooksBySubCategoryNameANDUserID(long userID,
			String categoryName, String subCatName, String shelffType) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getAllBooksBySubCategoryNameANDUserID(
					userID, categoryName, subCatName, shelffType);
		}
	}

	/**
	 * Returns whatever long isUserCategoryExist yields. The argument order becomes userID,
	 * categoryName, shelfType.
	 */
	@Override
	public long getDefaultCategoryID(String categoryName, long userID,
			String shelfType) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.isUserCategoryExist(userID, categoryName,
					shelfType);
		}
	}

	/**
	 * Same pattern for subcategories through isUserSubCategoryExist, with userID moved to the
	 * front.
	 */
	@Override
	public long getDefaultSubCategoryID(String categoryName,
			String subCategoryName, long userID, String shelfType) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.isUserSubCategoryExist(userID,
					categoryName, subCategoryName, shelfType);
		}

	}

	@Override
	public void insertSubCategories(ArrayList<UserCategoryVO> categories,
			long userID, String catName, String shelfType) {
		synchronized (bookShelfDbManager) {
			bookShelfDbManager.insertSubCategories(categories, userID, catName,
					shelfType);
		}

	}

	@Override
	public long insertSubCategoryBookMapping(long userID, long bookID,
			long mappingStatus, String categoryName, String subCatName,
			String shelfType) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.insertSubCategoryBookMapping(userID,
					bookID, mappingStatus, categoryName, subCatName, shelfType);
		}

	}

	@Override
	public String getLastVisitedPageIDForEpub(int userID, int mBookId) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getLastVisitedPageIDForEpub(userID, mBookId);
		}
	}

	@Override
	public boolean setLastVisitedPageIDForEpub(String pageId, int userId,
			int mBookId) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.setLastVisitedPageIDForEpub(pageId, userId,
					mBookId);
		}

	}

	@Override
	public IUser getDummyUserVO() {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getDummyUserVO();
		}
	}

	/**
	 * Uses the two-argument updateUser overload that takes an explicit userId, not the
	 * one-argument form updateUser above calls.
	 */
	@Override
	public boolean updateUserDetailsFromProfileSettingServer(long userId,
			IUser userVO) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.updateUser(userId, userVO);
		}

	}

	@Override
	public IBook getBooksByUserAndBookID(long bookId, long userId) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getBooksByUserAndBookID(bookId, userId);
		}

	}

	@Override
	public IBook getBooksByUserAndeBookID(long bookId, long userId) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getBooksByUserAndeBookID(bookId, userId);
		}

	}

	@Override
	public ArrayList<SearchItemVO> getSearchList(String keyword) {
		synchronized (playerDbManager) {
			return playerDbManager.getSearchList(keyword);
		}
	}

	@Override
	public ArrayList<PentoolVO> getMarkersOnPage(long userID, String mLastPage,
			long mBook_id) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getMarkersOnPage(userID, mLastPage, mBook_id);
		}

	}
	
	@Override
	public long addPenMarkers(PentoolVO pentoolVO, long userId, long mBookId) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.addPenMarkers(pentoolVO, userId, mBookId);
		}

	}

	@Override
	public void updatePenmarks(long userId, String lastPage, long mBookId) {
		synchronized (bookShelfDbManager) {
			bookShelfDbManager.updatePenmarks(userId, lastPage, mBookId);
		}
	}

	/**
	 * No lock is taken, and localUserID is not forwarded; only the pen object and book id reach
	 * the delegate.
	 */
	@Override
	public long updatePenMarkers(PentoolVO pentoolVO, long book_id,
			long localUserID) {
		return bookShelfDbManager.updatePenMarkers(pentoolVO, book_id);
	}

	@Override

	public boolean deletePenMarkers(PentoolVO pentoolVO, long collectionId) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.deletePenMarkers(pentoolVO, collectionId);
		}

	}

	@Override
	public ArrayList<PentoolVO> getNonSyncedPenCollections(long userID,
			long mBook_id) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getNonSyncedPenCollections(userID,
					mBook_id);
		}

	}

	/**
	 * Uses the three-argument updatePenMarkers overload on the bookshelf manager, which differs
	 * from the one updatePenMarkers above uses.
	 */
	@Override
	public long updatePenMarkersSubmittedFlag(long userID, long bookID,
			long penCollID) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.updatePenMarkers(userID, bookID, penCollID);
		}

	}

	@Override
	public ArrayList<PentoolVO> getProtractorOnPage(long userID,
			String mLastPage, long mBook_id) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getProtractorOnPage(userID, mLastPage,
					mBook_id);
		}

	}

	/**
	 * Returns null before initBookshelfDB instead of throwing.
	 */
	@Override
	public IUser getLoggedUserByEmailID(String emailId) {
		if (bookShelfDbManager != null) {
			synchronized (bookShelfDbManager) {
				return bookShelfDbManager.getLoggedUserByEmailID(emailId);
			}
		} else {
			return null;
		}

	}

	@Override
	public boolean deleteCollectionBook(
			ArrayList<RefreshCollectionVo> deletedCollectionList, long userId) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.deleteCollectionBook(
					deletedCollectionList, userId);
		}

	}

	@Override
	public boolean deleteCategoryIfAllBooksAreDeleted(
			ArrayList<RefreshCollectionVo> deletedCollectionList, long userId,
			String catName) {

		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.deleteCategoryIfAllBooksAreDeleted(
					deletedCollectionList, userId, catName);
		}

	}

	@Override
	public boolean updateCategoryOfBook(long userId, long bookID, long newCatID) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.updateCategoryOfBook(userId, bookID,
					newCatID);
		}

	}

	@Override
	public boolean updateCollectionBookInfo(
			ArrayList<RefreshCollectionVo> bookUpdateList, long userId) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.updateCollectionBookInfo(bookUpdateList,
					userId);
		}

	}

	@Override
	public boolean updateCollectionCountIfTypeGrpColl(long userId,
			long bookId, long collectionCount) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.updateCollectionCountIfTypeGrpColl(userId,
					bookId, collectionCount);
		}

	}

	/**
	 * The UGC variants take a published flag and publication key besides user and book; the UGCN
	 * variants take only user and book. The context is dropped in these, unlike
	 * getOfflineAllScorms.
	 */
	@Override
	public JSONArray getAllPentoolDataForUGC(Context context, long userID,
			boolean isPulished, String currentPublicationKey, long mBook_id) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getAllPentoolDataForUGC(userID,
					isPulished, currentPublicationKey, mBook_id);
		}

	}

	@Override
	public JSONArray getAllPentoolDataForUGCN(Context context, long userID,
			long mBook_id) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getAllPentoolDataForUGCN(userID, mBook_id);
		}

	}

	/**
	 * Forwards every argument, including the context, to the bookshelf manager.
	 */
	@Override
	public JSONArray getOfflineAllScorms(Context mContext, long bookId, JSONObject object,
			String bookFileName, String bookFileLocation, String baseUrl,
			long userId, boolean bookDownload) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getOfflineAllScorms(mContext, bookId, object,
					bookFileName, bookFileLocation, baseUrl, userId, bookDownload);
		}

	}

	@Override
	public JSONArray getAllBookmarksForUGC(Context context, long userID,
			long mBook_id) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getAllBookmarksForUGC(userID, mBook_id);
		}

	}

	@Override
	public JSONArray getAllBookmarksForUGCN(Context context, long userID,
			long mBook_id) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getAllBookmarksForUGCN(userID, mBook_id);
		}

	}

	@Override
	public JSONArray getAllHighlightForUGC(Context context, long userID,
			long mBook_id) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getAllHighlightForUGC(userID, mBook_id);
		}

	}

	@Override
	public JSONArray getAllHighlightForUGCN(Context context, long userID,
			long mBook_id) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getAllHighlightForUGCN(userID, mBook_id);
		}

	}

	@Override
	public JSONArray getAllNoteDataForCollabService(Context context, long userID,
			long mBook_id) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getAllNoteDataForCollabService(userID,
					mBook_id);
		}

	}

	@Override
	public JSONArray getAllFFTDataForUGC(Context context, long userID, boolean b,
			String currentPublicationKey, long mBook_id) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getAllFFTDataForUGC(userID, b,
					currentPublicationKey, mBook_id);
		}

	}

	@Override
	public JSONArray getAllFFTDataForUGCN(Context context, long userID, long mBook_id) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getAllFFTDataForUGCN(userID, mBook_id);
		}

	}

	@Override
	public JSONArray getAllProtractorDataForUGCN(Context context, long userID,
			long mBook_id) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getAllProtractorDataForUGCN(userID,
					mBook_id);
		}

	}

	@Override
	public JSONArray getAllProtractorDataForUGC(Context context, long userID,
			boolean b, String currentPublicationKey, long mBook_id) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getAllProtractorDataForUGC(userID, b,
					currentPublicationKey, mBook_id);
		}

	}

	/**
	 * The context is dropped; the user object, server response list and book id are forwarded.
	 */
	@Override
	public boolean updateUGCDataFromServer(Context context, IUser userObject,
			ArrayList<UGCFetchResponseObject> annotationResponseObject,
			long mBook_id) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.updateUGCDataFromServer(userObject,
					annotationResponseObject, mBook_id);
		}

	}

	@Override
	public boolean updateAnnotationDataFromServer(Context context,
			long currentUserId, ArrayList<FetchTeacherAnnotationVO> annotationResponseObject,
			long mBook_id) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.updateAnnotationDataFromServer(currentUserId,
					annotationResponseObject, mBook_id);
		}

	}

	@Override
	public boolean updateCollabDataFromServer(Context context,
			long currentUserId,
			ArrayList<FecthCollaborationDataVO> hashMap,
			long mBook_id) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.updateCollabDataFromServer(currentUserId,
					hashMap, mBook_id);
		}
	}

	@Override
	public long updateCollabMappingDataFromServer(Context context,
			long currentUserId, String collID, ArrayList<Integer> arrayList) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.updateCollabMappingDataFromServer(currentUserId,
					collID, arrayList);
		}
	}

	@Override
	public boolean updateHighlightAfterCollabs(Context context,
			ArrayList<Long> highlightIds) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.updateHighlightAfterCollabs(highlightIds);
		}
	}

	/**
	 * All ids here are strings, and ugcType selects the kind of record on the bookshelf side. The
	 * returned long is passed through unchanged.
	 */
	@Override
	public long updateServerIDForUGCData(Context context, String ugcType,
			String localID, String serverID, String contentID, long userID) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.updateServerIDForUGCData(ugcType, localID,
					serverID, contentID, userID);
		}
	}

	@Override
	public boolean isCollectionAlreadyPresentInDBForThisBook(String collID) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager
					.isCollectionAlreadyPresentInDBForThisBook(collID);
		}
	}

	@Override
	public ArrayList<IBook> collectAllBookIdForOldUgc(long currentUserId) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager
					.collectAllBookIdForOldUgc(currentUserId);
		}
	}

	@Override
	public ArrayList<IBook> collectAlluserIDForUGC() {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager
					.collectAlluserIDForUGC();
		}
	}

	@Override
	public String getLastSyncedDateTime(Context context, long mBooK_id,
			long currentUserID) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getLastSyncedDateTime(mBooK_id,
					currentUserID);
		}
	}

	@Override
	public boolean updateSubmittedAnnotation(Context context, long bookID,
			long currentUserID) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.updateSubmittedAnnotation(bookID,
					currentUserID);
		}
	}

	@Override
	public void deleteBookFromCategoryBookMappingTable(long userID,
			long categoryID, long bookID) {
		synchronized (bookShelfDbManager) {
			bookShelfDbManager.deleteBookFromCategoryBookMappingTable(userID,
					categoryID, bookID);
		}
	}

	/**
	 * The only method here that catches exceptions. Any Exception, including NullPointerException
	 * from locking on a null bookshelf manager, is printed and turned into -1, so callers must
	 * read -1 as failure rather than as a count.
	 */
	@Override
	public int getNewNoteShareData(long bookID, long currentUserID) {
		try {
			synchronized (bookShelfDbManager) {
				return bookShelfDbManager.getNewNoteShareData(bookID,
						currentUserID);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	@Override
	public boolean updateActionTakenForHighlights(long publicationID,
			String startXPath, long currentUserID) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.updateActionTakenForHighlights(publicationID,
					startXPath, currentUserID);
		}
	}

	@Override
	public int getBookMapingCount(long bookId) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getBookMapingCount(bookId);
		}
	}

	@Override
	public ArrayList<HighlightVO> getUserHighlighData(long userID, long mBook_id) {
		synchronized (bookShelfDbManager) {
			return bookShelfDbManager.getUserHighlighData(userID, mBook_id);
		}

	}

	@Override
	public IUser getUserByID(int userID) {
		return null;
	}

}
