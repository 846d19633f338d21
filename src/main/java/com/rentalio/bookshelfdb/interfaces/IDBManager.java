/*
 * Declares the local storage contract behind the bookshelf and the book player: setup through
 * initBookshelfDB or initPlayerBookDB, then reads and writes of users, books, categories and their
 * mappings, and of page-level user content such as highlights, pen marks, bookmarks and notes. It
 * also covers SCORM and page-tracking records, tokens and help-screen flags, and ends with
 * closeDatabase. Books move in and out as IBook lists, categories as IUserCategory or
 * UserCategoryVO lists, and page links as IDrawableVO, while user content is gathered into
 * JSONArray batches. Most writes report a boolean, while inserts and several updates return a
 * long. The interface itself does not fix an order among these calls.
 */
package com.rentalio.bookshelfdb.interfaces;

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

public interface IDBManager {

	/**
	 * Both init methods take a Context; the player variant also takes a folio ID as a String,
	 * whereas book IDs elsewhere are mostly longs.
	 */
	public void initBookshelfDB(Context context);

	public void initPlayerBookDB(Context context, String folioID);

	/**
	 * The bulk insert reports one boolean for the whole list, so the result cannot show which
	 * entries were stored.
	 */
	public boolean insertBooks(ArrayList<IBook> bookList);

	public boolean insertBooksWithBookParentCategoryName(ArrayList<IBook> bookList, String parentCategoryName);

	public ArrayList<TableOfContentVO> getTableofContents();

	/**
	 * Keys are Integers and the book ID is a String here, unlike the long book IDs taken by most
	 * other methods.
	 */
	public HashMap<Integer, String> getFolioAndPageIDMapping(Context context, String bookID);

	public boolean updateAnnotationDataFromServer(Context context, long pageID,
			ArrayList<FetchTeacherAnnotationVO> teacherAnnotationList, long collectionID);

	public boolean updateSubmittedAnnotation(Context context, long pageID, long collectionID);

	public boolean isPenMarksAvailableForSyn(IUser user, long pageID);

	public ArrayList<UserPageVO> getAllPages(IBook book);

	public ArrayList<UserChapterVO> getAllBookMark(long pageID, long collectionID);

	/**
	 * Takes the page ID as an int while most page-scoped methods take a long, so a long page ID
	 * has to fit int range before it is narrowed.
	 */
	public boolean isBookMarkInChapter(int pageID, long bookID, long collectionID);
	
	public ArrayList<UserChapterVO> getAllTableofResources(boolean isLoggedIn, boolean isShowAnnotations);

	public IUser getDummyUserVO();

	public IUser getLogInUserVO();

	public void closeDatabase();

	public JSONArray getOfflineAllScorms(Context context, long book_id, JSONObject json, String time, String column,
			String value, long id, boolean isLoggedIn);

	public boolean updateScorm(long scormId);

	public boolean addUpdatePageTrackingData(long book_id, long user_id, UserPageVO mCurrnetPage, Context context,
			long pageID, String time);

	public ArrayList<PageTrackingVO> getAnalayticsTrackingPages(Context context, long book_id, long user_id);

	public boolean deletePageTrackingData(Context context, long book_id, long user_id);

	public IUser getUserByID(int iD);

	public String getLastSyncedDateTime(Context context, long book_id, long user_id);

	public boolean updateCollabDataFromServer(Context context, long user_id,
			ArrayList<FecthCollaborationDataVO> fecthCollaborationDataList, long bookID);

	public boolean checkForActivitySubmitDAata(long pageID, long bookID);

	public String getCategoryName(long categoryID);
	
	public long getTotalNoOfCollCountOfBook(long categoryID, long bookID);

	public UserCategoryVO getCategoryObjForCategory(long categoryID, String categoryName);

	public ArrayList<IBook> getBookByCategoryID(long categoryID, long userID);

	/**
	 * The result is a Hashtable, which rejects null keys and values, so an implementation cannot
	 * put a null category or book ID into it.
	 */
	public Hashtable<Long, Long> getBooksWithCategory(long userID);

	public boolean removeUserCategoryMapping(long userID);

	public boolean removeUserBookMapping(long userID, ArrayList<IBook> books);

	public ArrayList<IBook> getAllBooksByUserID(long userID);

	/**
	 * The expiry flag is passed as a String, not a boolean.
	 */
	public ArrayList<IBook> getAllBooksByUserIDAfterExpiry(long userID, ArrayList<IBook> expiredBooks,
			String isExpired);

	public ArrayList<IBook> getAllDownloadedBooksByUserID(long userID);

	public ArrayList<IBook> getAllRecentlyViewedBooksByUserID(long userID);

	public ArrayList<IBook> getAllBooksByUserIDExceptRecentlyViewedANDElasticSearchBooks(long userID,
			String elasticCategoryName, String recentlyViewCategoryName);

	public int getTotalNoOfBooksForSubCategory(long userID, String categoryName, String subcategoryName,
			String favouritiesCategoryName);
	
	public int getTotalNoOfBooksForCategory(long userID, String categoryName);

	public ArrayList<IBook> getAllBooksByUserIDHavingPerticulerParentName(long userID,
			String favouritiesCategoryName, String forFavourites);

	public ArrayList<IBook> getAllBooksByCategoryNameANDUserID(long userID, String categoryName,
			String favouritiesCategoryName);

	public ArrayList<IBook> getAllBooksBySubCategoryNameANDUserID(long userID, String categoryName,
			String subCategoryName, String favouritiesCategoryName);

	/**
	 * updateHighlight and deleteHighlight take a HighlightListener while addHighlight does not;
	 * add and update both return a long, delete a boolean.
	 */
	public long updateHighlight(HighlightVO mHighlightVO, long pageID, long bookID, HighlightListener mHighlightListener);

	public long addHighlight(HighlightVO mHighlightVO, long pageID, long bookID);

	public ArrayList<HighlightVO> getHighlighDataOnPage(long pageID, String userName, long bookID);

	public ArrayList<HighlightVO> getUserHighlighData(long pageID, long bookID);

	public boolean updateHighlightAfterCollabs(Context context, ArrayList<Long> listID);

	public boolean updateActionTakenForHighlights(long highlightID, String actionTaken, long bookID);

	public boolean deleteHighlight(HighlightVO mHighlightVO, long pageID, long bookID, HighlightListener mHighlightListener);

	/**
	 * Unlike the other pen-marker methods, deletion is keyed by the PentoolVO and a single model
	 * ID, without a page or book ID.
	 */
	public boolean deletePenMarkers(PentoolVO markerVO, long modelId);

	public long updatePenMarkers(PentoolVO markerVO, long pageID, long bookID);

	public long updatePenMarkersSubmittedFlag(long pageID, long bookID, long user_id);

	public long addPenMarkers(PentoolVO markerVO, long pageID, long bookID);

	public ArrayList<PentoolVO> getProtractorOnPage(long pageID, String collName, long bookID);

	/**
	 * Overloaded with deleteBookMark(int, long, long) further down: a call whose first argument is
	 * a BookMarkVO resolves here, and one with an int page ID resolves there.
	 */
	public boolean deleteBookMark(BookMarkVO bookMarkVO, long pageID, long bookID);

	public BookMarkVO getBookMarkOnPage(long pageID, String collName, long bookID);

	public ArrayList<PentoolVO> getMarkersOnPage(long pageID, String collName, long bookID);

	public long addBookMark(BookMarkVO mBookMarkVO, long pageID, long bookID);

	public long updateBookMark(BookMarkVO bookMarkVO, long pageID, long bookID);

	public ArrayList<WordRectVO> getPdfExtractForSearchHighlightRecord(String searchedText, int pageNumber);

	/**
	 * sortBy is a plain int, and the interface defines no named values for it.
	 */
	public ArrayList<UserCategoryVO> getFavouriteBooklist(ArrayList<IBook> favouriteBooks, int sortBy);

	public void insertCategories(ArrayList<UserCategoryVO> categoryList, long userId, String catagoryName);

	public void insertSubCategories(ArrayList<UserCategoryVO> subCategoryList, long categoryId, String categoryName,
			String subCategoryName);

	public long getDefaultCategoryID(String categoryNameFromCategoryList, long userID, String favouritiesCategoryName);

	public long getDefaultSubCategoryID(String categoryNameFromCategoryList, String categoriId, long userID,
			String Favourities);

	public long getSearchBlowfistText();

	public ArrayList<SearchItemVO> getSearchList(String searchText);

	public ArrayList<IBook> getAllFavouriteBookList(long userId);

	public int getBookFavouriteState(long bookId);

	public boolean updateBookAsUnFavourite(long bookId);

	public boolean updateBookAsFavourite(long bookId);

	/**
	 * Here the page ID is a String and comes after the collection ID, unlike the long page IDs
	 * taken elsewhere.
	 */
	public void updatePenmarks(long collid, String pageId, long bookID);

	public ArrayList<PentoolVO> getNonSyncedPenCollections(long user_Id, long bookId);

	public void deleteMarkedUGCData(Context context, long user_Id, long bookId);

	/**
	 * Book ID comes before user ID here, whereas the sibling export methods take the user ID
	 * first; both are longs, so a swapped call still compiles.
	 */
	public JSONArray getAllPentoolDataForUGCN(Context context, long bookID, long user_Id);

	public JSONArray getAllNoteDataForCollabService(Context context, long user_Id, long bookID);

	public JSONArray getAllHighlightForUGC(Context context, long user_Id, long bookID);

	public JSONArray getAllBookmarksForUGC(Context context, long user_Id, long bookID);

	/**
	 * The pentool, FFT and protractor ForUGC exports also take isUpdatedOnServer and an
	 * existing-collection String, while their ForUGCN counterparts take only the context, user ID
	 * and book ID.
	 */
	public JSONArray getAllPentoolDataForUGC(Context context, long user_Id, boolean isUpdatedOnServer,
			String exisitngColleDatatList, long bookID);

	public ArrayList<ScormVO> getOfflineScormVos();

	/**
	 * Returns IBook records rather than bare IDs.
	 */
	public ArrayList<IBook> collectAlluserIDForUGC();

	public JSONArray getAllFFTDataForUGC(Context context, long user_Id, boolean isUpdatedOnServer,
			String exisitngColleDatatList, long bookID);

	public JSONArray getAllFFTDataForUGCN(Context context, long user_Id, long bookID);

	public JSONArray getAllHighlightForUGCN(Context context, long user_Id, long bookID);

	public JSONArray getAllBookmarksForUGCN(Context context, long user_Id, long bookID);

	public JSONArray getAllProtractorDataForUGC(Context context, long user_Id, boolean isUpdatedOnServer,
			String exisitngColleDatatList, long bookID);

	public JSONArray getAllProtractorDataForUGCN(Context context, long user_Id, long bookID);

	public long insertScorm(ScormVO scormVo);

	public ArrayList<IUserCategory> getCategoriesForUser(long user_id, String favouriti);

	public ArrayList<IUserCategory> getSubCategoriesForUser(long user_id, String categoryName, String favouriti);

	public ArrayList<IUserCategory> getUserBooksWithCategory(long user_id);

	public ArrayList<UserCategoryVO> getCategoryWiseBookshelfCategoryVO(ArrayList<IUserCategory> listOfUserCategories,
			ArrayList<IBook> books, int catSize);

	public ArrayList<UserCategoryVO> getSubCategoryBooksByCategoryVoOfUserID(String catName,
			ArrayList<IBook> allBooksByUserID, ArrayList<IUserCategory> listOfUserCategories);

	public ArrayList<UserCategoryVO> getAllBooksByCategoryVoOfUserID(ArrayList<IUserCategory> listOfUserCategories,
			ArrayList<IBook> allBooksByUserID);

	public ArrayList<UserCategoryVO> getRecentlyViewedNDownloadedBooksInCategoryVO(
			ArrayList<IBook> recentlyViewedBooks, int catSize);

	public boolean updateCategoryName(long userID, long categoryID, String newCategoryName);

	public boolean updateCategoryOfBook(long userID, long bookID, long categoryID);

	public boolean deletebook(long userID, long bookID);

	public boolean deleteBookUgcDataAfterBookDelete(long userID, long bookID);

	public boolean dragbookFromCategory(IBook iBook, long iOldCategoryID);

	public boolean swapCategories(IUserCategory iUserCategory, IUserCategory iUserCategory2, long user_id);

	public boolean deleteCategories(long user_id);

	public ArrayList<IBook> getAllBooksByUserIDForSyncing(long user_id);

	public ArrayList<IBook> getAllUnSyncedRecentlyViewedBooksByUserID(long user_id);

	public ArrayList<IBook> updatetedGetAllBooksByUserID(long user_id);

	public boolean insertUserBookMapping(long user_id, ArrayList<IBook> updatedBooks, boolean flag);

	public void insertUserSettings(UserSettingVO vo, long user_id);

	public UserSettingVO getUserSettings(long user_id);

	public boolean updateUserSetting(long user_id, boolean state);

	public boolean getBookDownloadStatus(long user_id, long book_id);

	public boolean updateBookInfo(IBook iBook);

	public void setBookPreviousVersion(UserBookVO userBookVO, long user_id);

	public IBook getBooksByUserAndBookID(long user_id, long book_id);

	public IBook getBooksByUserAndeBookID(long user_id, long ebook_id);

	/**
	 * insertUser returns a long while updateUser returns a boolean, the same insert and update
	 * split used across this interface.
	 */
	public long insertUser(IUser user);

	public boolean updateUser(IUser user);

	public boolean updateUserDetailsFromProfileSettingServer(long user_id, IUser user);

	public void deleteBookFromCategoryBookMappingTable(long user_id, long category_id, long book_id);

	public long insertCategoryBookMapping(long category_id, long book_id);

	public boolean deleteCollectionBook(ArrayList<RefreshCollectionVo>deleteCollectionVos, long user_id);

	public boolean deleteCategoryIfAllBooksAreDeleted(ArrayList<RefreshCollectionVo>deleteCollectionVos, long user_id,
			String favouritiid);

	public boolean updateCollectionBookInfo(ArrayList<RefreshCollectionVo>currentCollection, long user_id);

	public boolean isCollectionAlreadyPresentInDBForThisBook(String keyCollID);

	public boolean updateCollectionCountIfTypeGrpColl(long book_id, long categoryID, long collId);

	public boolean deleteCategory(Context activity, long user_id, long category_id);

	public ArrayList<IBook> collectAllBookIdForOldUgc(long user_id);

	public long insertCategory(String catName, long user_id);

	public long insertSubCategoryBookMapping(long category_id, long book_id, long subcategory_id, String catName,
			String subCatName, String favourities);

	/**
	 * Int page ID overload of deleteBookMark; it takes two long book parameters, book_id and then
	 * bookID.
	 */
	public boolean deleteBookMark(int pageID, long book_id, long bookID);

	public boolean updateRecentlyViewSyncStatusIntoUserMapping(long user_id, ArrayList<IBook> recentlyViewBooks,
			boolean synced);

	public boolean insertRecentlyViewedBooks(ArrayList<IBook> recentlyViewBooks);

	public boolean isOldBookshelf(long user_id);

	public UserBookVO getAllBooksByUserIDAndBookId(long user_id, long book_id);

	/**
	 * Page, page ID and book ID are all ints here, so a call with the three positional arguments
	 * in the wrong order still compiles.
	 */
	public boolean setLastVisitedPageID(int page, int page_id, int Book_ID);

	public int getLastVisitedPageID(int i, int bookID);

	/**
	 * The EPUB variants store and return the position as a String folio ID instead of an int page.
	 */
	public boolean setLastVisitedPageIDForEpub(String folioId, int page, int bookID);

	public String getLastVisitedPageIDForEpub(int bookID, int lastVisitedPageid);

	public boolean logoutAllUsers();

	public boolean logoutUserByID(long user_id);

	public boolean isUserExist(long user_id);

	public boolean isCheckLogin();

	/**
	 * All three arguments are ints, so their order is not checked by the compiler; getPenToolSize
	 * reads back with a pen size and page ID pair.
	 */
	public boolean setPenToolSize(int size, int penSize, int pageID);

	public int getPenToolSize(int getPenSize, int pageID);

	public int getNewNoteShareData(long pageID, long collectionID);

	/**
	 * The map entries arrive as an Iterator, which can be traversed only once; a caller that needs
	 * the entries again should take a fresh iterator from the map instead of reusing this one.
	 */
	public void updateOrAddCategories(Iterator<Map.Entry<String, ArrayList<IBook>>> iterator, long user_id);

	public void setBookDownloaded(long user_id, long book_id, boolean status);

	/**
	 * Insert and lookup are keyed by page and book, while delete is keyed by user and book plus a
	 * String.
	 */
	public boolean deleteHashingValue(long user_id, long book_id, String serverData);

	public boolean insertHashingValue(long pageID, long bookId, String hashingValue);

	public String getHashingValue(long pageId, long book_id);

	public int getHighlightCount(long mBookID);

	public int getBookMapingCount(long book_id);

	public boolean deleteFibData(long book_id, long user_id, int pageId, String questionID, UserPageVO mPage);

	public boolean updateIsSubmitted(int pageID, long user_id, long book_id, String submittedValue);

	public boolean updateUerAndBookMappingIsSubmitted(int submittedFlag, long user_id, long book_id,
			String submittedValue);

	public void setBookUgcChangedStatus(long user_id, long book_id, boolean status);

	/**
	 * Each help-screen setter takes only a user ID and no value, and no method here takes a value
	 * to clear the flag again.
	 */
	public void setBookReadAloudHelpScreen(long user_id);

	public boolean isBookReadAloudHelpScreenSeen(long user_id);

	public void setBookPlayerHelpScreen(long user_id);

	public boolean isBookPlayerHelpScreenSeen(long user_id);

	public void setBookShelfHelpScreen(long user_id);

	public boolean isBookShelfHelpScreenSeen(long user_id);

	public void setLocalBookFromDB(IBook f_linkVo);

	public long manupulateFIBData(LinkVO linkVO, long bookID, long eBookID);

   public String getUserType(long user_id);

	public IUser getLoggedUserByEmailID(String email);

	/**
	 * The android.util.Pair result carries the Boolean in first and the String in second; first is
	 * a boxed Boolean and can be null, so unboxing it without a check can throw.
	 */
	public Pair<Boolean, String> isSubmittedByUser(long user_id, long book_id);

	public void loadUserinputData(LinkVO linkVO, long bookID, long eBookID);

	/**
	 * Token details are handled as one JWTokenResponseVO through a read, a delete and an insert,
	 * and the insert returns a long.
	 */
	public JWTokenResponseVO getJWTokenDetails();

	public boolean deleteJWTokenDetails();
  
	public long insertJWTokenDetails(JWTokenResponseVO jWTokenResponseVO);
  
	public boolean updateUserToken(IUser user);

	public long updateCollabMappingDataFromServer(Context context, long bookID, String lastRevision, ArrayList<Integer> listOfUnSyncedIds);

	public ArrayList<AudioSyncWordInfo> getAllSyncInfoForLinkID(long linkID);

	public ArrayList<AudioSyncWordInfo> getAllLineSyncInfoForLinkID(long linkID);

	public ArrayList<WordRectVO> getAllWordsOnPage(int mBookID);

	/**
	 * The wildcard return type lets an implementation return a list of any IDrawableVO subtype;
	 * callers can read elements as IDrawableVO but cannot add anything except null. Two long book
	 * parameters, book_id and book__id, come in that order, and the category is a String.
	 */
	public ArrayList<? extends IDrawableVO> getLinksForPage(String category, long book_id, long book__id, boolean isEpub);

	public boolean updateUGCDataFromServer(Context context, IUser currentUser,
                                           ArrayList<UGCFetchResponseObject> UGCFetchResponseObject, long bookId);

	/**
	 * Apart from the book ID, every key here is a String, including the existing and main IDs and
	 * both type arguments.
	 */
	public long updateServerIDForUGCData(Context context, String exisitng_ssid, String main_id, String type,
			String strUGCType, long book_id);
}
