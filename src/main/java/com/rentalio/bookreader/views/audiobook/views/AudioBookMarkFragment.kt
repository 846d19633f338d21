/*
 * Shows an audiobook's bookmarks in a vertical list and lets the user play or delete each one. The
 * bookmark list and popup theme come from HDAudioTOCController in onActivityCreated, which also
 * builds the AudioBookMarksAdapter. The adapter's callbacks send play requests back to the
 * controller and open a delete confirmation dialog. Confirming the delete sets the bookmark's
 * mode, writes it through DatabaseManager, closes the dialog and tells the controller. Every
 * method that touches the lateinit fields needs onActivityCreated to have run first; only
 * updateBookMarks checks for this.
 */
package com.rentalio.bookreader.views.audiobook.views

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.rentalio.bookreader.utils.Typefaces
import com.rentalio.bookreader.views.audiobook.adapter.AudioBookMarksAdapter
import com.rentalio.bookreader.views.audiobook.controllers.HDAudioTOCController
import com.rentalio.bookreader.views.audiobook.controllers.HDKitabooAudioBookController
import com.rentalio.bookreader.views.audiobook.theme.AllPopups
import com.rentalio.customui.datamodel.BookMarkVO
import com.rentalio.epubreader.R
import com.rentalio.epubreader.database.DatabaseManager

import java.util.Formatter
import java.util.Locale

import utils.TabletUtils

/**
 * Fragment hosting the bookmark RecyclerView; its data and theme are read from static-style
 * controller calls rather than fragment arguments.
 */
class AudioBookMarkFragment : Fragment() {

    /**
     * Set in onActivityCreated and replaced by updateBookMarks; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bookMarkList: ArrayList<BookMarkVO>
    /**
     * Created once per onActivityCreated; the delete dialog's click handlers refresh it after
     * changing a bookmark.
     */
    private lateinit var bookMarkAdapter:AudioBookMarksAdapter
    /**
     * Supplies every color string parsed in showDeleteBookMarkPopUp, so that dialog cannot open
     * before onActivityCreated has run.
     */
    private lateinit var allPopupsTheme: AllPopups

    private fun deleteBookMark() {
        val bookId = HDKitabooAudioBookController.bookID
        val userId = HDKitabooAudioBookController.userId
        val bookVersion = HDKitabooAudioBookController.bookVersions
        val userToken = HDKitabooAudioBookController.userToken
        getLastSyncedDateTime(
            bookId,
            userId
        )
    }

    /**
     * This is an instance method, so a caller needs an existing fragment to get a new one; the
     * result holds none of this instance's state.
     */
    fun newInstance(): AudioBookMarkFragment {
        return AudioBookMarkFragment()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The same list reference is handed to the adapter below, so changes made later to these
        // objects show up in the rows after a notify call.
        bookMarkList = HDAudioTOCController.getBookMArkData()
        allPopupsTheme = HDAudioTOCController.getAllPopUpTheme()

        // requireView succeeds here because onCreateView has already returned the inflated layout,
        // which must contain chaptersRecyclerView.
        requireView().findViewById<RecyclerView>(R.id.chaptersRecyclerView).layoutManager =
            LinearLayoutManager(
                activity, RecyclerView.VERTICAL, false
            )
        bookMarkAdapter = AudioBookMarksAdapter(
            requireActivity(),
            bookMarkList,
            HDAudioTOCController.getTheme()
        )
        requireView().findViewById<RecyclerView>(R.id.chaptersRecyclerView).adapter =
            bookMarkAdapter

        // Calls the member extension below; if the divider drawable cannot be loaded, the list
        // simply has no dividers.
        requireView().findViewById<RecyclerView>(R.id.chaptersRecyclerView).setDivider(R.drawable.recycler_view_divider)

        // Delete clicks open a confirmation dialog first, while play clicks go straight to the
        // controller with the bookmark.
        bookMarkAdapter.setBookMarkDeleteClick(object : AudioBookMarksAdapter.AudioBookMarkClick {
            override fun onBookMarkDeleteClick(position: Int, bookMark: BookMarkVO) {
                showDeleteBookMarkPopUp(position, bookMark)
            }

            override fun playBookMark(position: Int, bookMark: BookMarkVO) {
                HDAudioTOCController.playBookMark(bookMark)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates audio_book_chapter when TabletUtils.isTablet is true and audio_book_chapter_tab
        // otherwise; onActivityCreated expects chaptersRecyclerView in both layouts.
        return if (TabletUtils.isTablet(context)) {
            inflater.inflate(R.layout.audio_book_chapter, container, false)
        } else {
            inflater.inflate(R.layout.audio_book_chapter_tab, container, false)
        }
    }


    /**
     * Declared inside the fragment, so it can only be called within this class; each call adds
     * another decoration, so it should run once per RecyclerView.
     */
    fun RecyclerView.setDivider(@DrawableRes drawableRes: Int) {
        val divider = DividerItemDecoration(
            this.context,
            DividerItemDecoration.VERTICAL
        )
        val drawable = ContextCompat.getDrawable(
            this.context,
            drawableRes
        )
        if (drawable != null) {
            divider.setDrawable(drawable)
            this.addItemDecoration(divider)
        }
    }

    /**
     * Both branches build the same themed confirm/cancel dialog. They differ in layout file,
     * window background (plain transparent or 140 px transparent inset) and gravity
     * (CENTER_HORIZONTAL or TOP). Color.parseColor throws IllegalArgumentException if any theme
     * color string cannot be parsed.
     */
    fun showDeleteBookMarkPopUp(position: Int, audioBookMarkChapter: BookMarkVO) {
        if (TabletUtils.isTablet(context)) {
            val dialog = Dialog(requireActivity(), R.style.Theme_Dialog)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val view =
                LayoutInflater.from(activity).inflate(R.layout.delete_bookmark_dialog_layout, null, false)
            dialog.setContentView(view)
            dialog.setCanceledOnTouchOutside(true)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // The theme background is applied to the root view because the window background was
            // made transparent just above.
            view.setBackgroundColor(Color.parseColor(allPopupsTheme.popup.background))
            val deleteBookMarkButton = view.findViewById<Button>(R.id.deleteBookMarkButton)
            deleteBookMarkButton.setBackgroundColor(Color.parseColor(allPopupsTheme.popup.background))
            val bookMarkText = view.findViewById<TextView>(R.id.bookMarkTextView)
            bookMarkText.setTextColor(Color.parseColor(allPopupsTheme.popup.titleTextColor))
            val titleLayout = view.findViewById<RelativeLayout>(R.id.rl_layout)
            titleLayout.setBackgroundResource(R.drawable.audio_view_border)
            // Looks up the same id as deleteBookMarkButton, so the resource background set here
            // replaces the plain color applied a few lines up.
            val removeBookMark = view.findViewById<Button>(R.id.deleteBookMarkButton)
            removeBookMark.setTextColor(Color.parseColor(allPopupsTheme.popup.deleteButton.textColor))
            removeBookMark.setBackgroundResource(R.drawable.blue_rounded_square)
            // The cast needs blue_rounded_square to load as a GradientDrawable; any other drawable
            // type throws ClassCastException, and a null background fails at the !! below.
            val gradientDrawable: GradientDrawable? =
                removeBookMark.background as GradientDrawable?
            gradientDrawable!!.setColor(Color.parseColor(allPopupsTheme.popup.deleteButton.background))
            val typefaces =
                Typefaces[activity, resources.getString(R.string.kitaboo_font_file_name)]
            val cross = view.findViewById<TextView>(R.id.bookMarkDeleteView)
            cross.typeface = typefaces
            // The glyph drawn for "C" depends on the font file loaded into typefaces just above.
            cross.text = "C"
            val cancel = view.findViewById<Button>(R.id.deleteCancelButton)
            cancel.setTextColor(Color.parseColor(allPopupsTheme.popup.actionButton.cancel.textColor))
            cancel.setBackgroundResource(R.drawable.roundedwhitebuttons)
            // Same requirement as the delete button: roundedwhitebuttons must load as a
            // GradientDrawable for the 3 px themed stroke to be applied.
            val cancelBackground: GradientDrawable? = cancel.background as GradientDrawable?
            cancelBackground!!.setStroke(3, Color.parseColor(allPopupsTheme.popup.actionButton.cancel.borderColor))
            val bookTitle = view.findViewById<TextView>(R.id.audioBookMarkTextView)
            val bookDuration = view.findViewById<TextView>(R.id.audioBookMarkDurationTextView)
            bookTitle.text = audioBookMarkChapter.bookmarkTitle
            // currentTime is in seconds and is scaled to milliseconds for stringForTime; for
            // example 75.5 becomes 75500, which shows as "01:15". Fractions of a millisecond are
            // dropped by toInt.
            bookDuration.text = stringForTime((audioBookMarkChapter.currentTime * 1000).toInt())
            bookDuration.setTextColor(Color.parseColor(allPopupsTheme.popup.titleTextColor))
            bookTitle.setTextColor(Color.parseColor(allPopupsTheme.popup.titleTextColor))
            removeBookMark.setOnClickListener(View.OnClickListener {
                // The mode change is made on the shared bookmark object before the database call,
                // so deleteORUpdateUGCData and the adapter both see it.
                audioBookMarkChapter.mode = "D"
                bookMarkAdapter.notifyDataSetChanged()
                DatabaseManager.getInstance(activity).deleteORUpdateUGCData(
                    audioBookMarkChapter,
                    HDKitabooAudioBookController.userId,
                    HDKitabooAudioBookController.bookID
                )
                bookMarkAdapter.notifyDataSetChanged()
                dialog.dismiss()
                // The controller is told only after the database write and dismissal, so its own
                // follow-up runs on an already-updated record.
                HDAudioTOCController.deleteBookMark(audioBookMarkChapter)
            })
            cancel.setOnClickListener( View.OnClickListener {  dialog.dismiss() })
            val windowLayout = dialog.window
            val layoutParams = windowLayout!!.attributes
            // Dims the screen behind the dialog to 80 percent.
            layoutParams.dimAmount = 0.8f
            dialog.window!!.attributes = layoutParams
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
            dialog.show()
        } else {
            val dialog = Dialog(requireActivity(), R.style.Theme_Dialog)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val view = LayoutInflater.from(activity).inflate(R.layout.delete_bookmark_dialog_layout_tab, null, false)
            val back = ColorDrawable(Color.TRANSPARENT)
            // Leaves a 140 px transparent margin on every side, so the dialog content never
            // touches the screen edges.
            val inset = InsetDrawable(back, 140)
            dialog.window!!.setBackgroundDrawable(inset)
            dialog.setContentView(view)
            dialog.setCanceledOnTouchOutside(true)
            val titleLayout = view.findViewById<RelativeLayout>(R.id.rl_layout)
            titleLayout.setBackgroundResource(R.drawable.audio_view_border)
            val deleteBookMarkButton = view.findViewById<Button>(R.id.deleteBookMarkButton)
            deleteBookMarkButton.setBackgroundColor(Color.parseColor(allPopupsTheme.popup.background))
            val bookMarkText = view.findViewById<TextView>(R.id.bookMarkTextView)
            bookMarkText.setTextColor(Color.parseColor(allPopupsTheme.popup.titleTextColor))
            val removeBookMark = view.findViewById<Button>(R.id.deleteBookMarkButton)
            removeBookMark.setTextColor(Color.parseColor(allPopupsTheme.popup.deleteButton.textColor))
            removeBookMark.setBackgroundResource(R.drawable.blue_rounded_square)
            val gradientDrawable: GradientDrawable? =
                removeBookMark.background as GradientDrawable?
            gradientDrawable!!.setColor(Color.parseColor(allPopupsTheme.popup.deleteButton.background))
            val typefaces =
                Typefaces[activity, resources.getString(R.string.kitaboo_font_file_name)]
            val cross = view.findViewById<TextView>(R.id.bookMarkDeleteView)
            cross.typeface = typefaces
            cross.text = "C"
            val cancel = view.findViewById<Button>(R.id.deleteCancelButton)
            cancel.setTextColor(Color.parseColor(allPopupsTheme.popup.actionButton.cancel.textColor))
            cancel.setBackgroundResource(R.drawable.roundedwhitebuttons)
            val cancelBackground: GradientDrawable? = cancel.background as GradientDrawable?
            cancelBackground!!.setStroke(3, Color.parseColor(allPopupsTheme.popup.actionButton.cancel.borderColor))
            val bookTitle = view.findViewById<TextView>(R.id.audioBookMarkTextView)
            val bookDuration = view.findViewById<TextView>(R.id.audioBookMarkDurationTextView)
            bookTitle.text = audioBookMarkChapter.bookmarkTitle
            bookDuration.text = stringForTime((audioBookMarkChapter.currentTime*1000).toInt())
            bookDuration.setTextColor(Color.parseColor(allPopupsTheme.popup.titleTextColor))
            bookTitle.setTextColor(Color.parseColor(allPopupsTheme.popup.titleTextColor))
            removeBookMark.setOnClickListener(View.OnClickListener {
                audioBookMarkChapter.mode = "D"
                bookMarkAdapter.notifyDataSetChanged()
                DatabaseManager.getInstance(activity).deleteORUpdateUGCData(
                    audioBookMarkChapter,
                    HDKitabooAudioBookController.userId,
                    HDKitabooAudioBookController.bookID
                )
                bookMarkAdapter.notifyDataSetChanged()
                dialog.dismiss()
                HDAudioTOCController.deleteBookMark(audioBookMarkChapter)
            })
            cancel.setOnClickListener( View.OnClickListener {  dialog.dismiss() })
            val window = dialog.window!!
            val wlp = window.attributes
            wlp.dimAmount = 0.8f
            dialog.window?.attributes = wlp
            wlp.gravity = Gravity.TOP
            dialog.show()
        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds with integer division. Example: 3725000
     * gives 3725 s, so 1 hour, 2 minutes and 5 seconds, shown as "1:02:05". 75000 has no hours and
     * shows as "01:15". Digits follow the default locale.
     */
    fun stringForTime(timeMs: Int): String? {
        val mFormatBuilder: StringBuilder = StringBuilder()
        val mFormatter: Formatter = Formatter(mFormatBuilder, Locale.getDefault())
        val totalSeconds = timeMs / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        mFormatBuilder.setLength(0)
        return if (hours > 0) mFormatter.format(
            "%d:%02d:%02d", hours, minutes, seconds
        )
            .toString() else mFormatter.format(
            "%02d:%02d", minutes, seconds
        ).toString()
    }

    /**
     * Re-reads the list from the controller each time. If the adapter does not exist yet, only the
     * field changes, and onActivityCreated later reads the data itself.
     */
    fun updateBookMarks(){
        bookMarkList = HDAudioTOCController.getBookMArkData()
        if (::bookMarkAdapter.isInitialized){
            bookMarkAdapter.updateBookMark(bookMarkList)
        }
    }

    /**
     * Returns the stored sync time for this user and book. When the stored value is null or at
     * most one character long, the fixed default string is returned instead.
     */
    private fun getLastSyncedDateTime(bookId: Long, userId: Long): String? {
        val databaseManager = DatabaseManager.getInstance(activity)
        val lastSyncedDateTime = databaseManager.getLastSyncedDateTime(userId, bookId)
        return if (lastSyncedDateTime == null || lastSyncedDateTime.length <= 1) {
            "1970-01-01 00:00:01"
        } else lastSyncedDateTime
    }
}
