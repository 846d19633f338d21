/*
 * Shows the chapter list of an audio or video book in a RecyclerView, and takes its data set from
 * HDAudioTOCController depending on HDKitabooAudioBookController.isAudio. onCreateView inflates a
 * phone or tablet layout. onActivityCreated then sets up the layout manager, adapter, divider and
 * click listener on that view, so the adapter exists only after that step. A tapped chapter is
 * stored on the adapter, the list is redrawn and the chapter is passed with a one-based number to
 * HDAudioTOCController. updateList lets outside code push the current chapter and play state, and
 * does nothing before the adapter is built.
 */
package com.rentalio.bookreader.views.audiobook.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentalio.bookreader.views.audiobook.adapter.AudioBookChaptersAdapter
import com.rentalio.bookreader.views.audiobook.controllers.HDAudioTOCController
import com.rentalio.bookreader.views.audiobook.controllers.HDKitabooAudioBookController
import com.rentalio.bookreader.views.audiobook.model.Content
import com.rentalio.bookreader.views.audiobook.model.TocItem
import com.rentalio.epubreader.R
import utils.TabletUtils

class AudioChaptersFragment : Fragment() {

    /**
     * Assigned only in onActivityCreated, which is why updateList checks isInitialized before
     * touching it.
     */
    private lateinit var chaptersAdapter: AudioBookChaptersAdapter
    private var isAudioPlaying: Boolean = false

    /**
     * -1 marks that no chapter has been tapped yet; the value is handed to the adapter when it is
     * built and is overwritten on each tap.
     */
    private var playingChapterPosition: Int = -1

    /**
     * This is an instance method, so the caller needs an existing fragment to get a fresh one; the
     * new fragment starts with the default field values.
     */
    fun newInstance(): AudioChaptersFragment {
        return AudioChaptersFragment()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // requireView throws unless onCreateView has already returned a view, so this setup
        // depends on the layout being inflated first.
        requireView().findViewById<RecyclerView>(R.id.chaptersRecyclerView).layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // The two branches differ only in the last argument, audio chapter data or video chapter
        // data; the isAudio flag is passed as well so the adapter knows which kind it holds.
        chaptersAdapter = if (HDKitabooAudioBookController.isAudio) {
            AudioBookChaptersAdapter(activity!!, playingChapterPosition, isAudioPlaying, HDAudioTOCController.getTheme(), false, HDKitabooAudioBookController.isAudio,HDAudioTOCController.getAudioChapterData())
        } else {
            AudioBookChaptersAdapter(activity!!, playingChapterPosition, isAudioPlaying, HDAudioTOCController.getTheme(), false, HDKitabooAudioBookController.isAudio,HDAudioTOCController.getVideoChapterData() )
        }
        requireView().findViewById<RecyclerView>(R.id.chaptersRecyclerView).adapter = chaptersAdapter
        requireView().findViewById<RecyclerView>(R.id.chaptersRecyclerView).setDivider(R.drawable.recycler_view_divider)

        chaptersAdapter.setChaptersClick(object : AudioBookChaptersAdapter.AudioChaptersClick {
            override fun onAudioChapterClick(position: Int, content: TocItem) {
                playingChapterPosition = position
                chaptersAdapter.apply {
                    chapterPosition = position

                    // Redraws every row so the highlight moves to the newly set chapterPosition.
                    notifyDataSetChanged()
                    // The flag tells playPause whether the tapped row equals the adapter's
                    // selectedPosition, and position + 1 turns the zero-based row into a one-based
                    // number, so row 0 is sent as 1.
                    if (selectedPosition == position) {
                        HDAudioTOCController.playPause(content,position + 1, true)
                    } else {
                        HDAudioTOCController.playPause(content,position + 1, false)
                    }
                }
            }

            // Same flow as the audio handler, but for video entries routed to
            // playPauseVideoFromToC.
            override fun onVideoChapterClick(position: Int, content: Content) {
                playingChapterPosition = position
                chaptersAdapter.apply {
                    chapterPosition = position

                    notifyDataSetChanged()
                    if (selectedPosition == position) {
                        HDAudioTOCController.playPauseVideoFromToC(content,position + 1, true)

                    } else {
                        HDAudioTOCController.playPauseVideoFromToC(content,position + 1, false)
                    }
                }
            }

        })

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The phone and tablet layouts must both contain chaptersRecyclerView, because
        // onActivityCreated looks it up by id.
        return if (TabletUtils.isMobile(context)) {
            inflater.inflate(R.layout.audio_book_chapter, container, false)
        } else {
            inflater.inflate(R.layout.audio_book_chapter_tab, container, false)
        }
    }

    /**
     * When the drawable resource resolves to null, no decoration is added and the list has no
     * dividers.
     */
    fun RecyclerView.setDivider(drawableRes: Int) {
        val divider = DividerItemDecoration(
            this.context,
            DividerItemDecoration.VERTICAL
        )
        val drawable = ContextCompat.getDrawable(
            this.context,
            drawableRes
        )
        drawable?.let {
            divider.setDrawable(it)
            addItemDecoration(divider)
        }
    }

    /**
     * Before onActivityCreated has run, the call is dropped, so state sent that early is not kept.
     */
    fun updateList(index:Int,isPlaying:Boolean){
        if(this::chaptersAdapter.isInitialized) {
            chaptersAdapter.chapterPosition = index
            chaptersAdapter.isPlaying=isPlaying
            chaptersAdapter.notifyDataSetChanged()
        }

    }
}
