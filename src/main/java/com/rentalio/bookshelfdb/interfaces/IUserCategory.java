/*
 * Exposes a category's name, subcategory name, ID, books and book count; only the count can be
 * set.
 */
package com.rentalio.bookshelfdb.interfaces;

import java.util.ArrayList;

public interface IUserCategory {

	public String getCatagoryName();

	public long getNumberOfBooks();

	public String getSubCategoryName();

	public void setNumberOfBooks(long numberOfBooks);

	public ArrayList<? extends IBook> getUserCategoryBooks();

	public long getCategoryId();
}
