/*
 * Runs the reader activity under Robolectric. Before each test it resets two database singletons
 * and registers callbacks that record open and close events into a list. Each reader test writes
 * an unpacked three-chapter book into app storage and launches PlayerActivity on it through an
 * Intent. It then acts through the views as a user would: it finds TextViews by their exact text,
 * clicks them and idles the main looper. Afterwards it reopens the reader, or queries
 * DatabaseManager and BookShelfDBManager directly, to check what was kept. Recorded events are
 * compared as an ordered list.
 */
package com.rentalio

import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.rentalio.bookshelfdb.manager.sub.BookShelfDBManager
import com.rentalio.commons.KitabooSDK
import com.rentalio.customui.datamodel.BookMarkVO
import com.rentalio.customui.datamodel.HighlightVO
import com.rentalio.customui.datamodel.UserVO
import com.rentalio.database.datamodels.UserSettingVO
import com.rentalio.epubreader.database.DatabaseManager
import com.rentalio.kitabooreader.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** Job 1: a downloaded ebook opens in the SDK's reader; the bookmarks, highlights and notes made with its controls stay in the SDK database. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ReaderJobTest {

    /**
     * Filled by the callbacks registered in freshDatabase; each test gets a new instance, so the
     * list starts empty and holds only that test's events.
     */
    private val events = mutableListOf<String>()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun freshDatabase() {
        // DatabaseManager and BookShelfDBManager are process-wide singletons; each test gets the databases of its own app.
        DatabaseManager::class.java.getDeclaredField("sDatabaseManager").apply { isAccessible = true }.set(null, null)
        // Clearing the static fields by reflection makes the next getInstance build a new manager,
        // instead of reusing one created for an earlier test's application.
        BookShelfDBManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Registered before any reader opens, so the first launch's onBookOpened is recorded too.
        KitabooSDK.setReaderCaller(object : PlayerActivity.KitabooReaderCallbacks {
            override fun onBookOpened(bookId: Long, opened: Boolean) { events.add("opened $bookId $opened") }
            override fun onBookClosed(bookId: Long, percentageRead: Int) { events.add("closed $bookId $percentageRead") }
        })
    }

    /** The reader on an unpacked book of three chapters, as the app hands it over. */
    private fun openReader(bookId: Long, userId: Long): ActivityController<PlayerActivity> {
        // mkdirs creates books/<id>/OEBPS. Opening the same book id again rewrites the same
        // chapter files and leaves what the databases keep untouched.
        val book = File(app.filesDir, "books/$bookId/OEBPS").apply { mkdirs() }
        // Each chapter text is split on ". " and every sentence becomes its own paragraph. For
        // example, "These are the names. They came" yields the paragraphs "These are the names"
        // and "They came", which the tests tap separately.
        listOf("Genesis" to "In the beginning. God created", "Exodus" to "These are the names. They came", "Leviticus" to "The Lord called").forEachIndexed { i, (title, text) ->
            File(book, "chapter${i + 1}.xhtml").writeText("<html><body><h1>$title</h1>" + text.split(". ").joinToString("") { "<p>$it</p>" } + "</body></html>")
        }
        // The book path extra points at the book folder, not at the OEBPS folder inside it.
        val intent = Intent(app, PlayerActivity::class.java)
            .putExtra(PlayerActivity.EXTRA_BOOK_PATH, File(app.filesDir, "books/$bookId").path)
            .putExtra(PlayerActivity.EXTRA_BOOK_ID, bookId)
            .putExtra(PlayerActivity.EXTRA_USER_ID, userId)
            .putExtra(PlayerActivity.EXTRA_BOOK_TITLE, "Pentateuch")
        // setup drives the activity through create, start, post-create, resume and visible, so the
        // returned activity is already laid out for taps.
        return Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
    }

    /**
     * Lists the view and all its descendants depth-first, parent before children.
     */
    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * single throws unless exactly one TextView shows this text, so a missing or duplicated label
     * fails the test at the lookup.
     */
    private fun text(root: View, text: String) = views(root).filterIsInstance<TextView>().single { it.text.toString() == text }

    private fun PlayerActivity.tap(text: String) {
        text(window.decorView, text).performClick()
        // Runs the main-thread work the click posted, so the next lookup sees its effects.
        ShadowLooper.idleMainLooper()
    }

    /** Taps an item of the highlight pop-up that a tapped paragraph opened. */
    private fun tapPopup(text: String) {
        // Looks the label up in the latest pop-up window's content and clicks the label's parent,
        // not the TextView itself.
        text(shadowOf(app).latestPopupWindow.contentView, text).parent.let { it as View }.performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Unlike text, any accepts zero or several matches, so it can also check that a label is
     * absent.
     */
    private fun PlayerActivity.shows(text: String) = views(window.decorView).filterIsInstance<TextView>().any { it.text.toString() == text }

    /**
     * Null when the matching view's background is not a ColorDrawable.
     */
    private fun PlayerActivity.colour(text: String) = (text(window.decorView, text).background as? ColorDrawable)?.color

    @Test
    fun bookmarksHighlightsAndNotesMadeWithTheControlsAreShownWhenTheBookIsReopened() {
        val reader = openReader(bookId = 7, userId = 3).get()
        // So far only one event: the launch of book 7 reported success and no close.
        assertEquals(listOf("opened 7 true"), events)
        assertTrue(reader.shows("Genesis") && reader.shows("Page 1 of 3"))

        // Moves to the second chapter, so the bookmark and the two annotations that follow are
        // made on page 2.
        reader.tap("Next")
        reader.tap("Bookmark")
        reader.tap("These are the names")
        tapPopup("Highlight")
        reader.tap("They came")
        tapPopup("Note")
        // The note is typed into the dialog's only EditText and confirmed with the positive
        // button.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        views(dialog.window!!.decorView).filterIsInstance<EditText>().single().setText("a note")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        // A second reader on the same book and user reads what the first one saved, because the
        // databases are reset only before each test, not between opens.
        val again = openReader(bookId = 7, userId = 3).get()
        // The reopened book starts on page 1, which shows the unset label; the bookmark on page 2
        // appears only after Next.
        assertTrue(again.shows("Bookmark"))
        again.tap("Next")
        assertTrue(again.shows("Exodus") && again.shows("Bookmarked"))
        // Both paragraphs expect the same background colour value, so a paragraph given a note is
        // coloured like a highlighted one.
        assertEquals(0xFFFFEB3B.toInt(), again.colour("These are the names"))
        assertEquals(0xFFFFEB3B.toInt(), again.colour("They came"))
        assertTrue(again.shows("a note"))
    }

    @Test
    fun aBookmarkBelongsToItsUserAndBookAndASecondTapRemovesIt() {
        // Sets a bookmark on page 1 of book 7 for user 3; the next two opens check that it shows
        // neither for another book of the same user nor for the same book of another user.
        openReader(bookId = 7, userId = 3).get().tap("Bookmark")
        assertTrue(openReader(bookId = 8, userId = 3).get().shows("Bookmark"))
        assertTrue(openReader(bookId = 7, userId = 4).get().shows("Bookmark"))

        val reader = openReader(bookId = 7, userId = 3).get()
        // A second tap on the set bookmark removes it, and the reopen that follows confirms the
        // removal was stored.
        reader.tap("Bookmarked")
        assertTrue(reader.shows("Bookmark"))
        assertTrue(openReader(bookId = 7, userId = 3).get().shows("Bookmark"))
    }

    @Test
    fun deletedBookmarksAreNotListed() {
        val db = DatabaseManager.getInstance(ApplicationProvider.getApplicationContext())
        // Mode "D" marks a deleted row: both rows insert, but getBookMarks lists only the one with
        // mode "N".
        val kept = BookMarkVO().apply { bookmarkTitle = "kept"; mode = "N"; folioID = "1" }
        val deleted = BookMarkVO().apply { bookmarkTitle = "deleted"; mode = "D"; folioID = "2" }
        assertTrue(db.insertBookMark(kept, 3, 7) > 0)
        assertTrue(db.insertBookMark(deleted, 3, 7) > 0)

        assertEquals(listOf("kept"), db.getBookMarks(3, 7).map { it.bookmarkTitle })
    }

    @Test
    fun aHighlightWhoseSharingIsStillToBeSyncedIsReadBackSo() {
        val db = DatabaseManager.getInstance(ApplicationProvider.getApplicationContext())
        // Only pending sets isSharedDataChanged, so the read-back map must show true for it and
        // false for synced; the flag must survive the round trip in both states.
        val pending = HighlightVO().apply { highlightedText = "pending"; folioID = "1"; mode = "N"; isSharedDataChanged = true }
        val synced = HighlightVO().apply { highlightedText = "synced"; folioID = "1"; mode = "N" }
        assertTrue(db.insertHighlight(pending, 7, 3) > 0)
        assertTrue(db.insertHighlight(synced, 7, 3) > 0)

        assertEquals(mapOf("pending" to true, "synced" to false), db.getHighlightByChapter(7, 3, "1").associate { it.highlightedText to it.isSharedDataChanged })
    }

    @Test
    fun aUsersPasswordKeptOnTheShelfIsReadBackAsItWasGiven() {
        val shelf = BookShelfDBManager.getInstance(app)
        shelf.insertUser(UserVO().apply { userID = 3; password = "Demo1234" })

        // logInUserVO reads back the stored user, and the password must come back exactly as it
        // was given.
        assertEquals("Demo1234", shelf.logInUserVO.password)
    }

    @Test
    fun aUsersBookmarkSettingKeptOnTheShelfIsReadBackOn() {
        val shelf = BookShelfDBManager.getInstance(app)
        // Only the bookmark flag is set; reading the settings back for user 3 must report it on.
        shelf.insertUserSettings(UserSettingVO().apply { setmBookmarkEnable(true) }, 3)

        assertEquals(true, shelf.getUserSettings(3).getIsmBookmarkEnable())
    }

    @Test
    fun closingTheReaderTellsTheHostAppHowFarTheUserReadAndTheBookReopensAtThatPage() {
        val controller = openReader(bookId = 7, userId = 3)
        // Next, Next, Previous leaves the reader on page 2 of 3 when it is closed.
        controller.get().tap("Next")
        controller.get().tap("Next")
        controller.get().tap("Previous")
        controller.get().onBackPressed()
        // Back and then pause, stop and destroy close the reader, which fires onBookClosed.
        controller.pause().stop().destroy()

        val again = openReader(bookId = 7, userId = 3)
        assertTrue(again.get().shows("Exodus") && again.get().shows("Page 2 of 3"))
        again.pause().stop().destroy()
        // The saved page is kept per user: user 4 opening book 7 starts at page 1.
        assertTrue(openReader(bookId = 7, userId = 4).get().shows("Page 1 of 3"))

        // An Intent with a book id but no book path; the expected events show this open reported
        // as failed and its close reported with 0.
        Robolectric.buildActivity(PlayerActivity::class.java, Intent().putExtra(PlayerActivity.EXTRA_BOOK_ID, 9L)).setup().destroy()
        // User 4's reader is never destroyed, so its open adds no close event to the list.
        assertEquals(listOf("opened 7 true", "closed 7 100", "opened 7 true", "closed 7 66", "opened 7 true", "opened 9 false", "closed 9 0"), events)
    }

    // The highlight pop-up over tapped paragraphs

    @Test
    fun tappingParagraphsOneAfterAnotherLeavesOnePopupAnchorOnTheScreen() {
        val reader = openReader(bookId = 7, userId = 3).get()
        // Besides the content view, the test expects exactly one extra child in
        // android.R.id.content, the pop-up anchor.
        val content = reader.findViewById<ViewGroup>(android.R.id.content)
        // Six taps alternate between two paragraphs; if a tap left its previous anchor behind, the
        // child count would grow past 2.
        repeat(3) {
            reader.tap("In the beginning")
            reader.tap("God created")
        }
        assertEquals(2, content.childCount)
    }
}
