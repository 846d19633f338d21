/*
 * Lists narration speeds with a radio button per row, checking only the row whose index equals
 * speedPosition. That index starts from the playingSpeed value given to the constructor. A tap on
 * a row goes to the NarrationSpeedsClick given to setOnSpeedClick, which must be set before any
 * tap.
 */
package com.rentalio.bookreader.views.audiobook.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentalio.bookreader.utils.Typefaces
import com.rentalio.bookreader.views.audiobook.CustomAudioBookPlayers
import com.rentalio.bookreader.views.audiobook.model.AudioNarrationSpeedModel
import com.rentalio.bookreader.views.audiobook.theme.PopUpAudioVideo
import com.rentalio.epubreader.R
import java.util.ArrayList

open class NarrationSpeedAdapter(
    val activity: CustomAudioBookPlayers,
    private val audioNarrationSpeedList: ArrayList<AudioNarrationSpeedModel>,
    val playingSpeed: Int, val popupTheme: PopUpAudioVideo
) : RecyclerView.Adapter<NarrationSpeedAdapter.ViewHolder>() {
    /**
     * Read only during bind; assigning it does not redraw rows, so the caller must notify the
     * adapter for the check mark to move.
     */
    var speedPosition: Int
    private lateinit var speedClick: NarrationSpeedsClick

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return audioNarrationSpeedList.size
    }

    fun setOnSpeedClick(onSpeedClick: NarrationSpeedsClick) {
        speedClick = onSpeedClick

    }

    interface NarrationSpeedsClick {
        fun onSpeedClick(position: Int, audioSpeedModel: AudioNarrationSpeedModel)

    }

    init {
        speedPosition = playingSpeed
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.audioTitleTextView).text =
            audioNarrationSpeedList[position].speed
        Typefaces.get(activity.context, activity.resources?.getString(R.string.kitaboo_font_file_name))

        holder.itemView.findViewById<RadioButton>(R.id.selectedRadioButton).isChecked = position==speedPosition
        // Reports the position captured when the row was bound, paired with the item at the
        // holder's current adapter position.
        holder.itemView.setOnClickListener {
            speedClick.onSpeedClick(position, audioNarrationSpeedList[holder.adapterPosition])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Reuses the audio_speed_row layout, the same one the sleep timer list inflates.
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.audio_speed_row, parent, false)
        return ViewHolder(view)
    }
}
