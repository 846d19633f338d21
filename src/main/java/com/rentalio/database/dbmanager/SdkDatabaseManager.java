/*
 * Provides a single shared ReaderDbManager that forwards calls to two stores: a BookPlayerDb for
 * book info, bookmarks, spine, table of contents and encrypted search entries, and a
 * FixedLayoutPackageDb for one book's links, PDF pages and search. Each store is created by its
 * init method, which must run before the queries that use it. BookPlayerDb calls are made one at a
 * time by locking on the store object, while fixed-layout calls take no lock.
 */
package com.rentalio.database.dbmanager;

import android.content.Context;
import android.database.Cursor;

import com.rentalio.bookshelfdb.datamodel.LinkVO;
import com.rentalio.commons.datamodel.PDFPage;
import com.rentalio.customui.datamodel.SearchItemVO;
import com.rentalio.bookshelfdb.datamodel.WordRectVO;
import com.rentalio.database.datamodels.BookInfo;
import com.rentalio.database.datamodels.BookMarkVO;
import com.rentalio.database.datamodels.HighlightVO;
import com.rentalio.database.datamodels.TableOfContent;

import java.util.ArrayList;

import manager.ReaderDbManager;

import storage.BookPlayerDb;

import storage.FixedLayoutPackageDb;

public class SdkDatabaseManager implements ReaderDbManager {

	private static SdkDatabaseManager sharedInstance;
	private BookPlayerDb bookPlayerDb;
	/**
	 * Static and created together with the shared instance, so every caller sees the same list.
	 */
	private static ArrayList<WordRectVO> searchHighlightRects;
	private FixedLayoutPackageDb fixedLayoutPackageDb;

	private SdkDatabaseManager(Context context) {
	}

	/**
	 * Only the first call's context matters; later calls return the existing instance whatever
	 * context is passed.
	 */
	public static SdkDatabaseManager getInstance(Context context) {
		if (sharedInstance == null) {
			sharedInstance = new SdkDatabaseManager(context);
			searchHighlightRects = new ArrayList<WordRectVO>();
		}
		return sharedInstance;
	}

	public BookInfo getBookInfo(String bookName) {
		// Entering the block needs a non-null store, so initBookPlayerDB must have run first or a
		// NullPointerException is thrown.
		synchronized (bookPlayerDb) {
			return bookPlayerDb.getBookInfo(bookName);

		}
	}

	public ArrayList<BookMarkVO> getBookMarkOnPage(long bookID, String pageID, long bookInfoID) {
		synchronized (bookPlayerDb) {
			return bookPlayerDb.getBookMarkOnPage(bookID, pageID, bookInfoID);

		}
	}

	public ArrayList<LinkVO> getLinksForPage(String pageNumber) {
		// Reads from the package store opened by the most recent initKitabooFixedLayoutPackageDb
		// call.
		return fixedLayoutPackageDb.getLinksForPage(pageNumber);
	}

	public ArrayList<PDFPage> getPagesFromBookPDF() {
		return fixedLayoutPackageDb.getPagesFromBookPDF();
	}

	@Override
	public ArrayList<WordRectVO> getPdfExtractForSearchHighlightRecord(String searchTxt, int end) {
		return fixedLayoutPackageDb.getPdfExtractForSearchHighlightRecord(searchTxt, end);
	}

	@Override
	public ArrayList<WordRectVO> getSearchHightlightRectsForCurrentPage() {
		// Returns the shared list itself, so changes made by one caller are seen by later callers.
		return searchHighlightRects;
	}

	@Override
	public ArrayList<SearchItemVO> getSearchList(String searchtext) {
		return fixedLayoutPackageDb.getSearchList(searchtext);
	}

	public void initBookPlayerDB(Context context) {
		// Replaces any earlier store; it must run before any method that locks on bookPlayerDb.
		bookPlayerDb = BookPlayerDb.create(context);
	}

	public void initKitabooFixedLayoutPackageDb(Context context, String bookName) {
		// Opens the package store for the named book; calling it again for another book moves all
		// link, page and search queries to that book.
		fixedLayoutPackageDb = FixedLayoutPackageDb.create(context, bookName);
	}

	public long insertBookInfo(BookInfo bookInfo) {
		synchronized (bookPlayerDb) {
			return bookPlayerDb.insertBookInfo(bookInfo);
		}
	}

	public long insertEncryptedSearch(long bookID, SearchItemVO search) {
		synchronized (bookPlayerDb) {
			return bookPlayerDb.insertEncryptedSearch(bookID, search);
		}
	}

	public void insertSpine(BookInfo bookInfo, long bookID) {
		synchronized (bookPlayerDb) {
			bookPlayerDb.insertSpine(bookInfo, bookID);
		}
	}

	public void insertTableOfContents(TableOfContent tableContents, long bookInfoID) {
		synchronized (bookPlayerDb) {
			bookPlayerDb.insertTableOfContents(tableContents, bookInfoID);
		}
	}

	public boolean isBookInited(String bookName) {
		synchronized (bookPlayerDb) {
			return bookPlayerDb.isBookInited(bookName);
		}
	}

	@Override
	public boolean deleteHighlight(HighlightVO highlightVO) {
		return false;
	}

	@Override
	public ArrayList<HighlightVO> getHighlight(long bookID, long bookInfoID) {
		return null;
	}

	@Override
	public ArrayList<HighlightVO> getHighlightByID(int highlightID, int updateCount, long bookID, long bookInfoID,
			int pageNumber) {
		return null;
	}

	@Override
	public int getHighlightCount(long bookID, long bookInfoID) {
		return 0;
	}

	@Override
	public long insertHighlight(Object highlight, long bookID, long bookInfoID) {
		return 0;
	}

	@Override
	public ArrayList<HighlightVO> prepareHighlight(Cursor cursor) {
		return null;
	}

}
