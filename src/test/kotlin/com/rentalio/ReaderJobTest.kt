package com.rentalio

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.rentalio.commons.KitabooSDK
import com.rentalio.customui.datamodel.BookMarkVO
import com.rentalio.epubreader.database.DatabaseManager
import com.rentalio.kitabooreader.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** Job 1: a downloaded ebook opens in the SDK's reader, and its bookmarks, highlights and notes stay in the SDK database. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ReaderJobTest {

    private val events = mutableListOf<String>()

    @Before
    fun freshDatabase() {
        // DatabaseManager is a process-wide singleton; each test gets the database of its own app.
        DatabaseManager::class.java.getDeclaredField("sDatabaseManager").apply { isAccessible = true }.set(null, null)
        KitabooSDK.setReaderCaller(object : PlayerActivity.KitabooReaderCallbacks {
            override fun onBookOpened(bookId: Long, opened: Boolean) { events.add("opened $bookId $opened") }
            override fun onBookClosed(bookId: Long) { events.add("closed $bookId") }
        })
    }

    private fun openReader(bookId: Long, userId: Long): PlayerActivity {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val book = File(app.filesDir, "books/$bookId/OEBPS").apply { mkdirs() }
        File(book, "chapter1.xhtml").writeText("<html><body><p>In the beginning</p></body></html>")
        File(book, "chapter2.xhtml").writeText("<html><body><p>Then</p></body></html>")
        val intent = Intent(app, PlayerActivity::class.java)
            .putExtra(PlayerActivity.EXTRA_BOOK_PATH, File(app.filesDir, "books/$bookId").path)
            .putExtra(PlayerActivity.EXTRA_BOOK_ID, bookId)
            .putExtra(PlayerActivity.EXTRA_USER_ID, userId)
            .putExtra(PlayerActivity.EXTRA_BOOK_TITLE, "Genesis")
        return Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
    }

    @Test
    fun opensBookAndKeepsBookmarksHighlightsAndNotes() {
        val reader = openReader(bookId = 7, userId = 3)
        assertEquals(listOf("opened 7 true"), events)
        assertEquals(2, reader.engine.pageCount)

        reader.engine.goToPage(1)
        assertTrue(reader.addBookmark("Second page", "Chapter 2") > 0)
        assertTrue(reader.addHighlight("Then", 0, 0, "#FFEB3B", "a note") > 0)

        // A reader opened again on the same book sees what was stored.
        val again = openReader(bookId = 7, userId = 3)
        val bookmark = again.bookmarks.single()
        assertEquals("Second page", bookmark.bookmarkTitle)
        assertEquals("Chapter 2", bookmark.chaptername)
        assertEquals("chapter2.xhtml", bookmark.folioID)
        val highlight = again.highlights.single()
        assertEquals("Then", highlight.highlightedText)
        assertEquals("a note", highlight.noteData)
    }

    @Test
    fun userContentIsKeptPerUserAndBook() {
        openReader(bookId = 7, userId = 3).addBookmark("mine", "Chapter 1")
        openReader(bookId = 8, userId = 3).addBookmark("other book", "Chapter 1")
        openReader(bookId = 7, userId = 4).addBookmark("other user", "Chapter 1")

        val db = DatabaseManager.getInstance(ApplicationProvider.getApplicationContext())
        assertEquals(listOf("mine"), db.getBookMarks(3, 7).map { it.bookmarkTitle })
        assertEquals(listOf("other user"), db.getBookMarks(4, 7).map { it.bookmarkTitle })
    }

    @Test
    fun deletedBookmarksAreNotListed() {
        val db = DatabaseManager.getInstance(ApplicationProvider.getApplicationContext())
        val kept = BookMarkVO().apply { bookmarkTitle = "kept"; mode = "N"; folioID = "1" }
        val deleted = BookMarkVO().apply { bookmarkTitle = "deleted"; mode = "D"; folioID = "2" }
        assertTrue(db.insertBookMark(kept, 3, 7) > 0)
        assertTrue(db.insertBookMark(deleted, 3, 7) > 0)

        assertEquals(listOf("kept"), db.getBookMarks(3, 7).map { it.bookmarkTitle })
    }

    @Test
    fun closingTheReaderTellsTheHostApp() {
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, Intent().putExtra(PlayerActivity.EXTRA_BOOK_ID, 9L)).setup()
        controller.destroy()
        assertEquals(listOf("opened 9 false", "closed 9"), events)
    }
}
