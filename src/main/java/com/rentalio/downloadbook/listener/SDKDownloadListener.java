/*
 * Callback that reports a new BookState together with the IBook it applies to.
 */
package com.rentalio.downloadbook.listener;

import com.rentalio.bookshelfdb.interfaces.IBook;
import com.rentalio.epubreader.fixedepubreader.enums.BookState;

public interface SDKDownloadListener {

	public void stateUpdated(BookState state, IBook book);
}
