package com.rentalio.bookshelfdb.manager.sub;

import android.content.Context;
import com.rentalio.bookshelfdb.datamodel.UserBookVO;
import com.rentalio.bookshelfdb.datamodel.UserCategoryVO;
import com.rentalio.bookshelfdb.interfaces.IBook;
import com.rentalio.bookshelfdb.interfaces.IUserCategory;
import com.rentalio.commons.utils.Utils;
import com.rentalio.epubreader.R;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class BookShelfDBManager {

	private Context context;

	/**
	 * Groups the given books under the given categories. A category holding more
	 * books than its stated count gets only its first book, marked as a group collection.
	 */
	public ArrayList<UserCategoryVO> getAllBooksByCategoryVoOfUserID(
			ArrayList<IUserCategory> list, ArrayList<IBook> listBooks) {
		ArrayList<UserCategoryVO> filteredBooks = new ArrayList<UserCategoryVO>();
		try {
			for (IUserCategory iUserCategory : list) {
				ArrayList<UserBookVO> listBooksVO = new ArrayList<UserBookVO>();
				for (int i = 0; i < listBooks.size(); i++) {
					if (iUserCategory.getCatagoryName().trim().equalsIgnoreCase(listBooks.get(i).getCategoryName().trim())) {
						listBooksVO.add((UserBookVO) listBooks.get(i));
					}

					// Each category is emitted only after the last book has been checked, so an
					// empty book list yields no categories at all, and a category with no matching
					// books is left out.
					if (i == listBooks.size() - 1) {
						if (listBooksVO.size() > 0) {
							UserCategoryVO usCategoryVO = new UserCategoryVO();
							usCategoryVO.setCategoryName(iUserCategory.getCatagoryName());
							usCategoryVO.setCategoryId(iUserCategory.getCategoryId());
							usCategoryVO.setNumberOfBooks(iUserCategory.getNumberOfBooks());
							// A stated count at least as large as the matched books keeps every
							// match; a smaller count collapses the category to its first match.
							if (iUserCategory.getNumberOfBooks() >= listBooksVO.size()) {
								usCategoryVO.setBooks(listBooksVO);
							} else {
								if (listBooksVO.size() > 0) {
									if (listBooksVO.get(0).getBookCollectionType().toString().equals("GROUP_COLLECTION")) {
										ArrayList<UserBookVO> groupBooks = new ArrayList<UserBookVO>();
										groupBooks.add(listBooksVO.get(0));
										usCategoryVO.setBooks(groupBooks);
									} else{
										ArrayList<UserBookVO> groupBooks = new ArrayList<UserBookVO>();
										UserBookVO book = listBooksVO.get(0);
										// This changes the caller's book object itself, so the
										// same book seen through any other list is now a group
										// collection too.
										book.setBookCollectionType("GROUP_COLLECTION");
										groupBooks.add(book);
										usCategoryVO.setBooks(groupBooks);
									}
								}
							}
							filteredBooks.add(usCategoryVO);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (context.getResources().getBoolean(R.bool.is_AAO)) {

			Collections.sort(filteredBooks, new Comparator<UserCategoryVO>() {

				@Override
				public int compare(UserCategoryVO obj1, UserCategoryVO obj2) {

					// The preference is read again on every comparison. A value matching neither
					// sort string leaves the order as built, because every pair compares equal and
					// the sort is stable.
					if (Utils.getSharedPreferenceStringValue(context, "kitabooSDKPreference", "Category_sortBy", "")
									.equalsIgnoreCase(
											context.getResources()
													.getString(
															R.string.category_sort_a_to_z))) {
						return obj1.getCatagoryName().compareTo(
								obj2.getCatagoryName());
					} else if (Utils.getSharedPreferenceStringValue(context, "kitabooSDKPreference", "Category_sortBy", "")
									.equalsIgnoreCase(
											context.getResources()
													.getString(
															R.string.category_sort_z_to_a))) {
						return obj2.getCatagoryName().compareTo(
								obj1.getCatagoryName());
					}

					return 0;
				}
			});

		}
		return filteredBooks;
	}

}
