package com.rentalio.downloadbook.listener;

import com.rentalio.commons.datamodel.IBook;
import com.rentalio.epubreader.fixedepubreader.enums.BookState;

public interface SDKDownloadListener {

	public void stateUpdated(BookState state, IBook book);
}
