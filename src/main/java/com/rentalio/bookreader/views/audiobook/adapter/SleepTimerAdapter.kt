/*
 * Lists sleep timer modes in the same row layout as the speed list. The row whose index equals
 * timePosition gets a checked radio button and the theme's selected text color, while other rows
 * use its plain speed text color. timePosition starts from timeSelected and changes through
 * setSelected, which redraws every row. Taps go to the OnTimerModeClickListener given to
 * setListener, which must be set first.
 */
package com.rentalio.bookreader.views.audiobook.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentalio.bookreader.utils.Typefaces
import com.rentalio.bookreader.views.audiobook.CustomAudioBookPlayers
import com.rentalio.bookreader.views.audiobook.model.AudioSleepTimerModel
import com.rentalio.bookreader.views.audiobook.theme.PopUpAudioVideo
import com.rentalio.epubreader.R
import java.util.ArrayList

open class SleepTimerAdapter(
    val activity: CustomAudioBookPlayers,
    private val audioNarrationSpeedList: ArrayList<AudioSleepTimerModel>,
    val timeSelected: Int, val popupTheme: PopUpAudioVideo
) : RecyclerView.Adapter<SleepTimerAdapter.ViewHolder>() {
    /**
     * Row index of the selected mode; a value outside the list leaves every row unchecked.
     */
    var timePosition:Int
    private lateinit var listener: OnTimerModeClickListener
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return audioNarrationSpeedList.size
    }

    fun setListener(listener: OnTimerModeClickListener) {
        this.listener = listener

    }

    init {
        timePosition = timeSelected
    }
    /**
     * Redraws all rows so that both the old and the new selected rows update: moving from 1 to 3
     * unchecks row 1 and checks row 3.
     */
    fun setSelected(timePosition:Int){
        this.timePosition = timePosition
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.audioTitleTextView).text=audioNarrationSpeedList[position].mode

        holder.itemView.findViewById<TextView>(R.id.audioTitleTextView).typeface =
            Typefaces.get(activity.context, activity.resources?.getString(R.string.kitaboo_font_file_name))
        holder.itemView.findViewById<RadioButton>(R.id.selectedRadioButton).isChecked=position==timePosition

        // Color.parseColor in either branch throws IllegalArgumentException if the theme color
        // string is not a valid color.
        if (position==timePosition) {
            holder.itemView.findViewById<TextView>(R.id.audioTitleTextView)
                .setTypeface(Typeface.DEFAULT_BOLD)
            holder.itemView.findViewById<TextView>(R.id.audioTitleTextView)
                .setTextColor(Color.parseColor(popupTheme.selectedSpeedTextColor))

        } else {
            holder.itemView.findViewById<TextView>(R.id.audioTitleTextView)
                .setTypeface(Typeface.DEFAULT_BOLD)
            holder.itemView.findViewById<TextView>(R.id.audioTitleTextView)
                .setTextColor(Color.parseColor(popupTheme.speedTextColor))
        }
        // Passes the bind-time position with the item at the holder's current adapter position.
        // The adapter never changes timePosition on a tap, so the listener must call setSelected
        // to move the check mark.
        holder.itemView.setOnClickListener {
            listener.onTimerSelected(position, audioNarrationSpeedList[holder.adapterPosition])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.audio_speed_row, parent, false)
        return ViewHolder(view)
    }
    interface OnTimerModeClickListener {
        fun onTimerSelected(position: Int, audioSpeedModel: AudioSleepTimerModel)

    }


}
