package com.rentalio.bookshelfdb.manager.sub;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.rentalio.bookshelfdb.datamodel.BookMarkVO;
import com.rentalio.bookshelfdb.datamodel.FetchTeacherAnnotationVO;
import com.rentalio.bookshelfdb.datamodel.LinkVO;
import com.rentalio.bookshelfdb.datamodel.UserBookVO;
import com.rentalio.bookshelfdb.handler.BookShelfDBHandler;
import com.rentalio.bookshelfdb.interfaces.IBook;
import com.rentalio.bookshelfdb.interfaces.IUserCategory;
import java.util.ArrayList;

public class BookShelfDBManager {
    private Context context;
    private BookShelfDBHandler dbHandler;



    /**
     * Case-insensitive lookup of a user's category by name. It returns the first matching
     * CategoryID, or -1 when none matches or the query fails. UserType takes no part in the query.
     */
    public long isUserCategoryExist(long userid,String CategoryName,String UserType)
    {
        SQLiteDatabase db = openDatabase();
        Cursor cursor=null;
        String selectquery="";
        long returnID = -1;
        try{
            selectquery="SELECT * FROM Categories"+" WHERE UserID="+userid+" AND UPPER(CategoryName) = UPPER(?);";
            cursor=db.rawQuery(selectquery, new String[]{CategoryName});
            if (cursor.moveToFirst()) {
                returnID =cursor.getInt(cursor.getColumnIndex("CategoryID"));
            }
        }catch(Exception e){
            return -1;
        }finally{
            // this gets called even if there is an exception somewhere above
            if(cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
            releaseDatabase();
        }
        return returnID;
    }

    /**
     * Same lookup as isUserCategoryExist, but on a database the caller supplies. The caller keeps
     * ownership: this method neither opens nor releases it.
     */
    public long isUserCategoryExistNew(SQLiteDatabase mSQLiteDatabase,long userid,String CategoryName,String UserType)
    {
        Cursor cursor=null;

        // Single quotes are doubled because the name is placed inside a SQL string literal. For
        // example, "Tom's" becomes 'Tom''s'.
        String strCategoryName = CategoryName.replace("'", "''");
        String selectquery="";
        long returnID = -1;
        try{
            selectquery="SELECT * FROM Categories"+" WHERE UserID="+userid+" AND UPPER(CategoryName) = UPPER('"+strCategoryName+"');";
            cursor=mSQLiteDatabase.rawQuery(selectquery, null);
            if (cursor.moveToFirst()) {
                returnID =cursor.getInt(cursor.getColumnIndex("CategoryID"));
            }
        }catch(Exception e){
            return -1;
        }finally{
            // this gets called even if there is an exception somewhere above
            if(cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
        }
        return returnID;
    }

    /**
     * True when at least one Users row has this ID. A failed query returns false.
     */
    public  boolean isUserExist(long UserID)
    {
        SQLiteDatabase db = openDatabase();
        Cursor cursor=null;
        boolean returnValue= false;
        try{
            cursor=db.rawQuery("SELECT * FROM Users where UserID = "  +UserID, null);
            if (cursor.moveToFirst()) {
                do {
                    returnValue= true;
                } while (cursor.moveToNext());
            }
        }catch(Exception e){

        }finally{
            // this gets called even if there is an exception somewhere above
            if(cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
            releaseDatabase();
        }
        return returnValue;
    }

    /**
     * Returns the stored UserID when the row exists, otherwise -1. A failed query also gives -1.
     */
    public long isUserExists(long UserID) {
        SQLiteDatabase db = openDatabase();
        String selectquery="SELECT * FROM Users WHERE UserID="+UserID;
        Cursor cursor=null;
        long returnID = -1;
        try {
            cursor = db.rawQuery(selectquery, null);
            if (cursor != null && cursor.moveToFirst()) {
                returnID =cursor.getLong(cursor.getColumnIndex("UserID"));
            }
        } catch (Exception e) {

        } finally {
            // this gets called even if there is an exception somewhere above
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

            releaseDatabase();
        }

        return returnID;
    }

    /**
     * Case-insensitive match on userType, category and subcategory. Note the argument order:
     * category name comes before subcategory name. It returns the first SubCategoryID, or -1.
     */
    public long isUserSubCategoryExist(long userid, String catagoryName, String subcatagoryName, String userType) {
        SQLiteDatabase db = openDatabase();
        String selectquery="";

        Cursor cursor = null;
        long returnID = -1;
        try {
            selectquery = "SELECT * FROM SubCategories" + " WHERE UserID=" + userid + " AND UPPER(userType) = UPPER(?)" + " AND UPPER(CategoryName) = UPPER(?) AND UPPER(SubCategoryName) = UPPER(?);";
            cursor = db.rawQuery(selectquery, new String[]{userType, catagoryName, subcatagoryName});
            if (cursor.moveToFirst()) {
                returnID = cursor.getInt(cursor.getColumnIndex("SubCategoryID"));
            }
        } catch (Exception e) {
            return -1;
        } finally {
            // this gets called even if there is an exception somewhere above
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            releaseDatabase();
        }

        return returnID;
    }

    /**
     * The argument order here is subcategory name, then category name, the reverse of
     * isUserSubCategoryExist. The database belongs to the caller and is not released here.
     */
    public long isUserSubCategoryExistNew(SQLiteDatabase mSQLiteDatabase,long userid,String subcatagoryName,String catagoryName,String userType)
    {
        Cursor cursor=null;
        String selectquery="";
        long returnID = -1;
        try{
            selectquery="SELECT * FROM SubCategories"+" WHERE UserID="+userid+" AND UPPER(userType) = UPPER(?)"+
                    " AND UPPER(SubCategoryName) = UPPER(?) AND UPPER(CategoryName) = UPPER(?);";
            cursor=mSQLiteDatabase.rawQuery(selectquery, new String[]{userType, subcatagoryName, catagoryName});
            if (cursor.moveToFirst()) {
                returnID =cursor.getInt(cursor.getColumnIndex("SubCategoryID"));
            }
        }catch(Exception e){
            return -1;
        }finally{
            // this gets called even if there is an exception somewhere above
            if(cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
        }
        return returnID;
    }

    /**
     * Copies the user's stored input for this link into linkVO. Rows in mode 'D' are skipped. If
     * several rows match, the values from the last row win. When no row matches, linkVO is left
     * untouched.
     */
    public void loadUserinputdata(LinkVO linkVO,long userID,long bookID) {
        String selectquery = "SELECT * FROM ActivityUserInput WHERE linkID = " + linkVO.getLinkID() + " AND UserID = " +userID+
        " AND BookId = "+bookID+" AND mode != 'D' ;";
        SQLiteDatabase db = openDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selectquery, null);
            if (cursor.moveToFirst()) {
                do {
                    linkVO.setUserAnswer(cursor.getString(cursor.getColumnIndex("userinput")));
                    linkVO.setDateTime(cursor.getString(cursor.getColumnIndex("dateTime")));
                    linkVO.setMode(cursor.getString(cursor.getColumnIndex("mode")));
                    // isSynced is compared as text, so only the value "1" counts as synced.
                    linkVO.setSyncStatus(cursor.getString(cursor.getColumnIndex("isSynced")).equalsIgnoreCase("1")?true:false);
                    linkVO.setUGCID(cursor.getInt(cursor.getColumnIndex("ugcid")));
                    int isSubmit = cursor.getInt(cursor.getColumnIndex("issubmit"));
                    if(isSubmit == 1)
                        linkVO.setSubmitted(true);
                    else
                        linkVO.setSubmitted(false);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            // this gets called even if there is an exception somewhere above
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            releaseDatabase();
        }

    }
    /**
     * Clears the login flag for every user. It returns false only if the statement throws.
     */
    public boolean logoutAllUsers() {
        SQLiteDatabase db = openDatabase();
        try {
            db.execSQL("UPDATE Users SET IsLogin=0");
        } catch (Exception e) {
            return false;
        } finally {
            releaseDatabase();
        }
        return true;
    }

    /**
     * Clears the login flag for one user. It returns true even when no such user exists.
     */
    public boolean logoutUserByID(long UserID) {
        SQLiteDatabase db = openDatabase();
        try {
            db.execSQL("UPDATE Users SET IsLogin=0" + " WHERE UserID=" + UserID);
        } catch (Exception e) {
            return false;
        } finally {
            releaseDatabase();
        }
        return true;
    }

    /**
     * Stores one fill-in answer per link, user and book. It inserts only when no row exists and
     * the answer is non-empty. When a row exists it updates it even if the answer is empty.
     * issubmit is always written as 0, and the method always returns 0.
     */
    public long manupulateFIBToDB(LinkVO linkVO,long userID,long bookID ) {
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            String selectquery = "SELECT * FROM ActivityUserInput WHERE linkID = " + linkVO.getLinkID() + " AND UserID = " +userID+" AND BookId = "+bookID+" ;";
            ContentValues values = new ContentValues();

            values.put("linkID", linkVO.getLinkID());
            values.put("userinput", linkVO.getUserAnswer());
            values.put("dateTime", linkVO.getDateTime());
            values.put("ugcid", linkVO.getUGCID());
            values.put("isSynced", linkVO.getSyncStatus() ?1:0); //0 means not synced
            values.put("mode", linkVO.getMode());
            values.put("UserID", userID);
            values.put("pageID", linkVO.getPageID());
            values.put("BookId", bookID);
            values.put("issubmit",0);
            values.put("folioID", linkVO.getFolioID());

            db = openDatabase();
            // Defines the "Where" clause
            String mSelectionClause =  "linkID = ?"+" AND UserID = ?"+" AND BookId = ?";

            cursor = db.rawQuery(selectquery, null);
            int count = cursor.getCount();
            if (count <= 0)
            {
                // A null answer throws here and is swallowed by the catch below, so nothing is
                // written.
                if (!linkVO.getUserAnswer().isEmpty())
                {
                    db.insert("ActivityUserInput", null, values);
                }
            } else
            {
                // Specifies the arguments values in the where clause
                String[] mSelectionArgs = {""+linkVO.getLinkID(),""+userID,""+bookID};
                db.update("ActivityUserInput",values,mSelectionClause,mSelectionArgs);
            }
        } catch (Exception e){

        } finally {
            // this gets called even if there is an exception somewhere above;
            // the database is released only once it was opened
            try {
                // Closing and releasing happen in their own try, so a failure here does not escape
                // the method.
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    releaseDatabase();
                }
            }
            catch (Exception e)
            {}
        }
        return 0;
    }

    /**
     * bookIdsArray is a comma-separated list of IDs that is placed directly inside IN(...). An
     * empty string makes both statements fail, and the method returns false. The user-to-book rows
     * are deleted first, then the category-to-book rows. Each delete opens and releases the
     * database separately.
     */
    public boolean removeUserBookMapping(long UserID, String bookIdsArray) {
        SQLiteDatabase db ;
        String relationDeleteQuery="", userBookDeleteQuery="";
        try {
            userBookDeleteQuery = "DELETE FROM UsersAndBooksMapping WHERE UserID = "+UserID+" AND BookId in("+ bookIdsArray+");";
            // The subquery restricts the delete to category mappings in categories owned by this
            // user. Another user's categories holding the same books are left alone.
            relationDeleteQuery = "DELETE FROM CategoriesAndBooksMapping WHERE CBid in(SELECT c.CBid FROM CategoriesAndBooksMapping c,Categories d WHERE d.UserID = "+UserID+ " AND c.CategoryID = d.CategoryID AND c.BookId in("+ bookIdsArray+"));";
            db = openDatabase();
            SQLiteStatement statement = db.compileStatement(userBookDeleteQuery);
            if(statement != null){
                statement.execute();
            }
            releaseDatabase();
            db = openDatabase();
            statement = db.compileStatement(relationDeleteQuery);
            if(statement != null){
                statement.execute();
            }
            releaseDatabase();
            return true;
        }catch (Exception ex) {
            // An exception thrown after openDatabase skips the releaseDatabase calls above.
            ex.printStackTrace();
            return false;
        }
    }


    /**
     * Deletes all of the user's categories. Rows in CategoriesAndBooksMapping that point to them
     * are not touched by this statement.
     */
    public boolean removeUserCategoryMapping(long UserID) {
        SQLiteDatabase db = openDatabase();
        try {
            db.execSQL("DELETE from Categories" + " where UserID=" + UserID + ";");

        } catch (Exception e) {
            return false;
        } finally {
            releaseDatabase();
        }
        return true;
    }

    /**
     * The boolean is stored through ContentValues. This method has no catch, so an exception from
     * the update reaches the caller.
     */
    public void setBookDownloaded(long bookID,long UserID, boolean isBookDownloaded ) {
        SQLiteDatabase db = openDatabase();
        int result = -1;
        ContentValues values = new ContentValues();
        values.put("BookDownloaded", isBookDownloaded);
        result =(int)db.updateWithOnConflict("UsersAndBooksMapping", values, "UserID=? AND BookId=?", new String[]{""+UserID,""+bookID}, SQLiteDatabase.CONFLICT_IGNORE);
        Log.d("TAG_BOOKDB", result+"");
        releaseDatabase();
    }

    /**
     * Marks the book player help screen as seen for this user. Errors are printed and the database
     * is still released.
     */
    public void setBookPlayerHelpScreen(long UserID){
        SQLiteDatabase db = openDatabase();
        int result = -1;
        try
        {
            ContentValues values = new ContentValues();
            values.put("IsBookPlayerSeen", true);
            result = (int)db.updateWithOnConflict("Users", values, "UserID=?", new String[] { "" + UserID }, SQLiteDatabase.CONFLICT_REPLACE);
        }
        catch (Exception ec)
        {
            ec.printStackTrace();
        }
        finally
        {
            releaseDatabase();
        }
    }
    /**
     * Copies the book's updated version into PreviousVersion. The row count is only logged.
     */
    public void setBookPreviousVersion(UserBookVO userBookVO, long UserID) {
        SQLiteDatabase db = openDatabase();
        int result = -1;
        ContentValues values = new ContentValues();
        values.put("PreviousVersion", userBookVO.getUpdatedBookVersion());
        result =(int)db.updateWithOnConflict("Books", values, "BookId=?", new String[]{""+userBookVO.getBookID()}, SQLiteDatabase.CONFLICT_IGNORE);
        Log.d("TAG_BOOKDB", result+"");
        releaseDatabase();
    }

    /**
     * Marks the read-aloud help screen as seen; it follows the same pattern as
     * setBookPlayerHelpScreen.
     */
    public void setBookReadAloudHelpScreen(long UserId){
        SQLiteDatabase db = openDatabase();
        int result = -1;
        try
        {
            ContentValues values = new ContentValues();
            values.put("IsBookReadAloudSeen", true);
            result = (int)db.updateWithOnConflict("Users", values, "UserID=?", new String[] { "" + UserId }, SQLiteDatabase.CONFLICT_REPLACE);
        }
        catch (Exception ec)
        {
            ec.printStackTrace();
        }
        finally
        {
            releaseDatabase();
        }
    }

    /**
     * Marks the bookshelf help screen as seen; it follows the same pattern as
     * setBookPlayerHelpScreen.
     */
    public void setBookShelfHelpScreen(long UserId){
        SQLiteDatabase db = openDatabase();
        int result = -1;
        try
        {
            ContentValues values = new ContentValues();
            values.put("IsBookShelfSeen", true);
            result = (int)db.updateWithOnConflict("Users", values, "UserID=?", new String[] { "" + UserId }, SQLiteDatabase.CONFLICT_REPLACE);
        }
        catch (Exception ec)
        {
            ec.printStackTrace();
        }
        finally
        {
            releaseDatabase();
        }
    }
    /**
     * Like setBookDownloaded, with no catch: exceptions reach the caller.
     */
    public void setBookUgcChangedStatus(long bookID,long UserID, boolean isUgcChanged ) {
        SQLiteDatabase db = openDatabase();
        int result = -1;
        ContentValues values = new ContentValues();
        values.put("BookUgcChangedStatus", isUgcChanged);
        result =(int)db.updateWithOnConflict("UsersAndBooksMapping", values, "UserID=? AND BookId=?", new String[]{""+UserID,""+bookID}, SQLiteDatabase.CONFLICT_IGNORE);
        releaseDatabase();
    }

    public boolean setLastVisitedPageID(int pageID,int bookID,int UserID ) {
        SQLiteDatabase db = openDatabase();
        try {
            String queryUpdate="UPDATE UsersAndBooksMapping SET BookLastVisitedPage = "+pageID+" WHERE UserID="+bookID+" AND BookId = "+UserID+";";
            db.execSQL(queryUpdate);
        } catch (Exception e) {
            return false;
        } finally {
            releaseDatabase();
        }
        return true;
    }
    /**
     * The page value is bound as an argument, so any string can be stored as the last visited
     * page.
     */
    public boolean setLastVisitedPageIDForEpub(String pageID,int bookID,int UserID ) {
        SQLiteDatabase db = openDatabase();
        try {
            String queryUpdate="UPDATE UsersAndBooksMapping SET BookLastVisitedPage = ? WHERE UserID="+bookID+" AND BookId = "+UserID+";";
            db.execSQL(queryUpdate, new Object[]{pageID});
        } catch (Exception e) {
            return false;
        } finally {
            releaseDatabase();
        }
        return true;
    }

    public boolean setPenToolSize(int penSize,int bookID,int UserID ) {
        SQLiteDatabase db = openDatabase();
        try {
            String queryUpdate="UPDATE UsersAndBooksMapping SET BookPenToolSize = "+penSize+" WHERE UserID="+bookID+" AND BookId = "+UserID+";";
            db.execSQL(queryUpdate);
        } catch (Exception e) {
            return false;
        } finally {
            releaseDatabase();
        }
        return true;
    }


    /**
     * Swaps the names and the book mappings of two categories of one user. It is synchronized so
     * that two swaps on this manager cannot interleave their placeholder steps.
     */
    public synchronized boolean swapCategories(IUserCategory iUserCategory1,IUserCategory iUserCategory2,long UserID) {
        String updateFromFirstCategoryQuery1,updateFromSecondCategoryQuery1,disableMappingFromSecondQuery,mappingUpdateFromSecondCategoryQuery,mappingUpdateFromFirstCategoryQuery;

        long CategoryID1 = iUserCategory1.getCategoryId();
        String catagoryName1 = iUserCategory1.getCatagoryName();
        long CategoryID2 = iUserCategory2.getCategoryId();
        String catagoryName2 = iUserCategory2.getCatagoryName();


        try {
            SQLiteDatabase db = openDatabase();

            updateFromFirstCategoryQuery1 ="UPDATE Categories set CategoryName=? WHERE CategoryID='"+CategoryID2+"'" +
                    " AND UserID="+UserID+";";

            updateFromSecondCategoryQuery1 ="UPDATE Categories set CategoryName=? WHERE CategoryID='"+CategoryID1+"'" +
                    " AND UserID="+UserID+";";


            // the 'xx' placeholder keeps the second category's mappings apart while the first ones move over
            disableMappingFromSecondQuery = "UPDATE CategoriesAndBooksMapping set CategoryID='xx' WHERE CategoryID='"+CategoryID2+"';";

            mappingUpdateFromSecondCategoryQuery = "UPDATE CategoriesAndBooksMapping set CategoryID='"+CategoryID2+"' WHERE CategoryID='"+CategoryID1+"';";

            // This only picks up the rows parked by the earlier step. If any 'xx' rows were
            // already in the table, they would be moved to the first category as well.
            mappingUpdateFromFirstCategoryQuery = "UPDATE CategoriesAndBooksMapping set CategoryID='"+CategoryID1+"' WHERE CategoryID='xx';";

            // The first category's name is written onto the second category's ID, and the second's
            // name onto the first's. Each row keeps its ID and ends up with the other's name.
            db.execSQL(updateFromFirstCategoryQuery1, new Object[]{catagoryName1});
            db.execSQL(updateFromSecondCategoryQuery1, new Object[]{catagoryName2});
            // Order matters for the mapping swap. Say the IDs are 4 and 9: rows of 9 become 'xx',
            // rows of 4 become 9, and then the 'xx' rows become 4. Without parking 9's rows first,
            // the move from 4 to 9 would mix them with 9's own rows, and they could not be told
            // apart.
            db.execSQL(disableMappingFromSecondQuery);
            db.execSQL(mappingUpdateFromSecondCategoryQuery);
            db.execSQL(mappingUpdateFromFirstCategoryQuery);

        } catch (Exception e) {
            return false;
        } finally {
            releaseDatabase();
        }
        return true;
    }

    /**
     * Routes each annotation by type: "3" goes to pen tool storage, "5" goes to teacher
     * annotations, and other types are ignored. The first exception stops the loop, so later items
     * are not saved and false is returned. An empty list returns true.
     */
    public boolean updateAnnotationDataFromServer(long UserID,ArrayList<FetchTeacherAnnotationVO> arrayList,long bookID)
    {

        boolean flag = false;
        try
        {
            for (FetchTeacherAnnotationVO fetchTeacherAnnotationVO:arrayList)
            {
                // A null type throws here and ends the whole loop.
                if(fetchTeacherAnnotationVO.getType().equalsIgnoreCase("3"))
                {
                    savePentoolFromTeacherAnnotation(UserID,fetchTeacherAnnotationVO,bookID);
                }
                else if(fetchTeacherAnnotationVO.getType().equalsIgnoreCase("5"))
                {
                    saveTeacherAnnotation(UserID,fetchTeacherAnnotationVO,bookID);
                }
            }
            flag = true;
        }
        catch (Exception ec)
        {
            ec.printStackTrace();
        }
        return flag;
    }

    /**
     * flag becomes true whenever the statement runs without throwing, whether or not a book with
     * this ID exists.
     */
    public boolean updateBookAsFavourite(long bookId){
        Cursor cursor=null;
        SQLiteDatabase db;
        String queryUpdate="";
        boolean flag= false;
        try {
            queryUpdate="UPDATE Books SET favourite= 1 WHERE BookId = "+bookId;
            db = openDatabase();
            cursor = db.rawQuery(queryUpdate, null);
            do {
                flag= true;
            } while(cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // this gets called even if there is an exception somewhere above
            if(cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
            releaseDatabase();
        }
        return  flag;
    }

    /**
     * Same as updateBookAsFavourite with favourite set to 0; flag means only that no exception
     * occurred.
     */
    public boolean updateBookAsUnFavourite(long bookId){
        Cursor cursor=null;
        SQLiteDatabase db;
        String queryUpdate="";
        boolean flag= false;
        try {
            queryUpdate="UPDATE Books SET favourite= 0 WHERE BookId = "+bookId;
            db = openDatabase();
            cursor = db.rawQuery(queryUpdate, null);
            do {
                flag= true;
            } while(cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // this gets called even if there is an exception somewhere above
            if(cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
            releaseDatabase();
        }
        return  flag;
    }

    /**
     * isUpdated is true once the update call returns, even if no Books row matched the ID.
     */
    public boolean updateBookInfo(IBook iBook) {
        SQLiteDatabase db = openDatabase();
        boolean isUpdated = false;
        try {
            ContentValues values = new ContentValues();
            values.put("PreviousVersion", iBook.getPreviousBookVersion());
            values.put("UpdatedVersion", iBook.getUpdatedBookVersion());
            values.put("BookFileSize", iBook.getBookFileSize());
            db.updateWithOnConflict("Books", values, "BookId=?", new String[]{""+iBook.getBookID()}, SQLiteDatabase.CONFLICT_IGNORE);
            isUpdated = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseDatabase();
        }
        return isUpdated;
    }

    /**
     * Returns the number of updated bookmark rows, or -1 on failure. The row is matched by user,
     * page and book. isSynced is reset to 0, so the change counts as not yet synced.
     */
    public long updateBookMark(BookMarkVO bookMarkVO, long UserID, long bookId) {
        SQLiteDatabase db = openDatabase();
        int result = -1;
        try {
            ContentValues values = new ContentValues();
            values.put("bookmarkname",  bookMarkVO.getBookmarkTitle());
            values.put("bookmarkdate", bookMarkVO.getDateTime());
            values.put("mode", bookMarkVO.getMode());
            values.put("isSynced", 0);
            result =(int) db.updateWithOnConflict("Bookmark", values, "UserID=? AND pageID=? AND BookId=?", new String[]{""+UserID,""+bookMarkVO.getBookmarkPageID(),""+bookId}, SQLiteDatabase.CONFLICT_IGNORE);
        } catch (Exception e) {
            // getMessage can be null. Log.d then throws from inside this catch, and the exception
            // leaves the method after the finally runs.
            Log.d("BookMaark", e.getMessage());
            result = -1;
        } finally {
            releaseDatabase();
        }
        return result;
    }

    /**
     * The name is bound as an argument, so quotes in it need no escaping. It returns true even if
     * no row matched.
     */
    public boolean updateCategoryName(long categoryID,long UserID,String CategoryName) {
        SQLiteDatabase db = openDatabase();
        try {
            String queryUpdate="UPDATE Categories set CategoryName=? WHERE CategoryID="+categoryID+" AND UserID="+UserID+";";
            db.execSQL(queryUpdate, new Object[]{CategoryName});

        } catch (Exception e) {
            return false;
        } finally {
            releaseDatabase();
        }
        return true;
    }

    /**
     * The row is changed only when both CBid and BookId match.
     */
    public boolean updateCategoryOfBook(long CBid,long BookID,long CategoryID ) {
        SQLiteDatabase db = openDatabase();

        try {
            String queryUpdate="UPDATE CategoriesAndBooksMapping set CategoryID="+CategoryID+" WHERE CBid="+CBid+" AND BookId="+BookID+";";
            db.execSQL(queryUpdate);

        } catch (Exception e) {
            return false;
        } finally {
            releaseDatabase();
        }
        return true;
    }
}
