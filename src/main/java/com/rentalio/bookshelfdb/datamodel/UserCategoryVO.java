/*
 * Groups the books of one shelf category with its display state: collapsed or not, default shelf,
 * and a DRAG or DELETE mode. Books live in a list of UserBookVO that addBook appends to and
 * several getters return directly. numberOfBooks is a separate stored count that nothing here
 * keeps in step with that list.
 */
package com.rentalio.bookshelfdb.datamodel;

import com.rentalio.bookshelfdb.interfaces.IBook;
import com.rentalio.bookshelfdb.interfaces.IUserCategory;

import java.util.ArrayList;

/**
 * The Class <code>UserCategoryVO</code> holds the details of categories
 * like books, number of books and subcategory.
 */

public class UserCategoryVO implements IUserCategory {

    private long categoryId;

    public enum SHELF_MODE {
        DRAG, DELETE
    }

    private String categoryName, subCategoryName;

    private String modifiedName;

    /**
     * No default, so getShelfMode returns null until setShelfMode is called.
     */
    private SHELF_MODE shelfMode;
    private boolean collapseState, defaultShelf;
    private long numberOfBooks;

    /**
     * Non-null after construction. setCategoryBooks and setBooks both replace it with whatever
     * they are given, including null.
     */
    private ArrayList<UserBookVO> categoryBooks;

    /**
     * Sets modifiedName to "" so its getter is non-null. categoryName, subCategoryName and
     * shelfMode stay null until set.
     */
    public UserCategoryVO() {
        categoryBooks = new ArrayList<UserBookVO>();
        this.collapseState = false;
        this.defaultShelf = false;
        modifiedName = "";
    }

    public String getModifiedName() {
        return modifiedName;
    }

    public void setModifiedName(String modifiedName) {
        this.modifiedName = modifiedName;
    }

    @Override
    public String getCatagoryName() {
        return categoryName;
    }

    public void setCategoryName(String catName) {
        this.categoryName = catName;
    }

    public void setDefault(boolean isDefault) {
        defaultShelf = isDefault;
    }

    public void setCategoryBooks(ArrayList<UserBookVO> books) {
        this.categoryBooks = books;
    }

    /*
     * Method to add books to the category
     */
    public void addBook(IBook aBook) {
        // The cast throws ClassCastException for any IBook that is not a UserBookVO. Duplicates
        // are not checked, so adding the same book twice lists it twice.
        this.categoryBooks.add((UserBookVO) aBook);
    }

    public int getNoOfBooks() {
        // This count comes from the list size and is separate from the numberOfBooks field. A list
        // holding exactly one entry is reported as 1, so sizes 0, 1, 2 and 3 report 0, 1, 2 and 3.
        int bookCount = 0;
        if (categoryBooks.size() == 1)
            bookCount = 1;
        else
            bookCount = categoryBooks.size();

        return bookCount;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public long getCategoryId() {
        return categoryId;
    }

    public boolean isCollapseState() {
        return collapseState;
    }

    public void setCollapseState(boolean collapseState) {
        this.collapseState = collapseState;
    }

    /**
     * Copies this category into the given target instead of returning a new one. The list is a new
     * ArrayList over the same UserBookVO objects, so adding to one list leaves the other alone,
     * but edits to a book show in both. modifiedName, shelfMode and numberOfBooks are not copied.
     */
    public void clone(UserCategoryVO category) {
        category.categoryName = this.categoryName;
        category.categoryId = this.categoryId;
        category.collapseState = this.collapseState;
        category.defaultShelf = this.defaultShelf;
        category.categoryBooks = new ArrayList<UserBookVO>(this.categoryBooks);
        category.subCategoryName = this.subCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    @Override
    public String getSubCategoryName() {
        return this.subCategoryName;
    }

    public ArrayList<UserBookVO> getCategoryBooks() {
        return categoryBooks;
    }


    public void setShelfMode(SHELF_MODE shelfMode) {
        this.shelfMode = shelfMode;
    }

    public SHELF_MODE getShelfMode() {
        return shelfMode;
    }

    @Override
    public long getNumberOfBooks() {
        return numberOfBooks;
    }

    @Override
    public void setNumberOfBooks(long noOfBooks) {
        this.numberOfBooks = noOfBooks;
    }

    /**
     * Returns the same live list as getCategoryBooks, typed for readers that expect IBook.
     */
    @Override
    public ArrayList<? extends IBook> getUserCategoryBooks() {
        return categoryBooks;
    }

    public void setBooks(ArrayList<UserBookVO> categoryBooks) {
        this.categoryBooks = categoryBooks;
    }
}
