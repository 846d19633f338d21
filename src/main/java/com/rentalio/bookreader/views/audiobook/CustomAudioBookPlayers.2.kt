package com.rentalio.bookreader.views.audiobook

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.media.AudioManager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.rentalio.bookreader.utils.Typefaces
import com.rentalio.bookreader.views.audiobook.controllers.HDKitabooAudioBookController
import com.rentalio.bookreader.views.audiobook.controllers.HDNarrationSpeedController
import com.rentalio.bookreader.views.audiobook.model.HDAudioBookModel
import com.rentalio.bookreader.views.audiobook.model.HDVideoBookModel
import com.rentalio.bookreader.views.audiobook.theme.AudioVideoBookThemeVo
import com.rentalio.bookreader.views.audiobook.views.AudioBookSeekBar
import com.rentalio.bookreader.views.audiobook.views.GradientTransformation
import com.rentalio.commons.Constants.PlayerUIConstants
import com.rentalio.customui.datamodel.BookMarkVO
import com.rentalio.epubreader.R
import com.rentalio.exoplayer3.Player
import com.rentalio.exoplayer3.SimpleExoPlayer
import com.sdsmdg.harjot.longshadows.LongShadowsImageView
import com.squareup.picasso.Picasso

import jp.wasabeef.picasso.transformations.BlurTransformation

import utils.TabletUtils

/**
 * This is the audiobook and videobook player view. It inflates its own controls, themes them, and
 * reacts to clicks, player events and sleep-timer callbacks.
 */
class CustomAudioBookPlayers : RelativeLayout, View.OnClickListener, Player.EventListener,
        HDKitabooAudioBookController.OnSleepTimerSetListener {

    private var mAudioUrl: String? = null
    private var simpleExoPlayer: SimpleExoPlayer? = null

    private var speedPosition: Int = 0

    private lateinit var audioSeekBar: AudioBookSeekBar
    /**
     * This fixes, for the life of the view, whether the audio or the video model drives the
     * controller.
     */
    private val isAudio: Boolean
    private val audioImageUrl: String?
    lateinit var hdVideoBookModel: HDVideoBookModel
    lateinit var hdAutoBookModel: HDAudioBookModel
    private lateinit var audioVideoBookTheme: AudioVideoBookThemeVo
    private var mAudioManager: AudioManager? = null
    private lateinit var bookMarkVOs: ArrayList<BookMarkVO>

    private fun initAudioControllerView() {
        val layoutInflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater

        val orientation = resources.configuration.orientation

        val controlView: View
        // The layout depends on both the device type and the orientation, so a configuration
        // change needs this to run again to get the matching controls.
        if (TabletUtils.isTablet(context)) {
            controlView = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // With a non-null root, inflate attaches the layout to this view and returns the
                // root, so controlView is this RelativeLayout and the background color below lands
                // on the whole player.
                layoutInflater.inflate(R.layout.custom_audio_book_controller_view_mob_land, this)
            } else {
                layoutInflater.inflate(R.layout.custom_audio_book_controller_view, this)
            }
        } else {
            controlView = layoutInflater.inflate(R.layout.custom_audio_book_controller_view_tab, this)
        }
        // Color.parseColor throws IllegalArgumentException for any theme string it cannot parse,
        // so every theme color read in this method must be a valid color string such as "#RRGGBB".
        controlView.setBackgroundColor(Color.parseColor(audioVideoBookTheme.audioVideoBookPlayer.toppanel.background))

        getDecryptedFile(mAudioUrl)

        startBoundService()

        fetchAndSetBookMarkFromDB(false)
        // bookMarkVOs is lateinit, so reading it before it is assigned throws
        // UninitializedPropertyAccessException. The bookmark fetch just above comes first for that
        // reason.
        HDKitabooAudioBookController.initAllBookMarks(bookMarkVOs)
        // Only the model that matches isAudio is read here. The other lateinit model may never be
        // assigned and must not be touched on this path.
        if (isAudio) {
            HDKitabooAudioBookController.initializeAudios(
                hdAutoBookModel,
                isAudio,
                audioVideoBookTheme
            )
        } else {
            HDKitabooAudioBookController.initializeVideos(
                hdVideoBookModel,
                isAudio,
                audioVideoBookTheme
            )
        }
        // This is the only place audioSeekBar is assigned, so initSeekBar must run after this
        // method.
        audioSeekBar = controlView.findViewById(R.id.audioSeekBar)

        //Audio Settings
        val seekBarDrawable = ContextCompat.getDrawable(
            context,
            R.drawable.audio_progress_drawable
        )!!
        mAudioManager =
            this.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // The volume state is applied from the system AudioManager once, during setup.
        onVolumeDown(mAudioManager)

        seekBarDrawable.setColorFilter(
            Color.parseColor(audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.sliderColor),
            PorterDuff.Mode.SRC_ATOP
        )
        audioSeekBar.progressDrawable =
                ContextCompat.getDrawable(context, R.drawable.audio_progress_drawable)

        /* initialize views */

        findViewById<TextView>(R.id.audioBookMarkTextViewView).setOnClickListener(this)
        findViewById<TextView>(R.id.audioPlayPauseButtonTextView).setOnClickListener(this)
        findViewById<TextView>(R.id.audioForwardTextViewView).setOnClickListener(this)
        findViewById<TextView>(R.id.audioRewindTextView).setOnClickListener(this)
        findViewById<TextView>(R.id.audioSpeedTextView).setOnClickListener(this)
        findViewById<TextView>(R.id.nextAudioTextView).setOnClickListener(this)
        findViewById<TextView>(R.id.previousAudioTextView).setOnClickListener(this)
        findViewById<TextView>(R.id.tvSleepTimer).setOnClickListener(this)
        findViewById<TextView>(R.id.volume_button).setOnClickListener(this)

        //Set custom fonts
        val typeface =
            Typefaces[context, resources.getString(R.string.kitaboo_font_file_name)]

        findViewById<TextView>(R.id.audioPlayPauseButtonTextView)
                .setTypeface(typeface)

        findViewById<TextView>(R.id.audioPlayPauseButtonTextView)
                .setText(PlayerUIConstants.ONLINE_VIDIEO_PLAY_IC_TEXT)


        findViewById<TextView>(R.id.audioForwardTextViewView).setTypeface(typeface)
        findViewById<TextView>(R.id.audioRewindTextView).setTypeface(typeface)
        findViewById<TextView>(R.id.audioBookMarkTextViewView).setTypeface(typeface)
        findViewById<TextView>(R.id.nextAudioTextView).setTypeface(typeface)
        findViewById<TextView>(R.id.previousAudioTextView).setTypeface(typeface)

        // These glyphs only render correctly with the custom typeface set just above.
        findViewById<TextView>(R.id.audioForwardTextViewView).setText("\u04b8")
        findViewById<TextView>(R.id.audioRewindTextView).setText("\u04b4")
        findViewById<TextView>(R.id.audioBookMarkTextViewView).setText("\u04bc")
        findViewById<TextView>(R.id.audioBookMarkTextViewView).setTextColor(
            Color.parseColor(
                audioVideoBookTheme.audioVideoBookPlayer.toppanel.iconsColor
            )
        );
        findViewById<TextView>(R.id.tvSleepTimer).setText("Ŝ")
        findViewById<TextView>(R.id.tvSleepTimer).setTypeface(typeface)
        findViewById<TextView>(R.id.tvSleepTimer).setTextColor(
            Color.parseColor(
                audioVideoBookTheme.audioVideoBookPlayer.toppanel.iconsColor
            )
        )
        findViewById<TextView>(R.id.volume_button).setText(PlayerUIConstants.SOUND_ON)
        findViewById<TextView>(R.id.volume_button).setTypeface(typeface)

        // speedPosition indexes the narration speed list and starts at 0. It must stay within the
        // list bounds, or this throws IndexOutOfBoundsException.
        findViewById<TextView>(R.id.audioSpeedTextView)
                .setText(HDNarrationSpeedController.audioNarrationSpeedList[speedPosition].speed)
        findViewById<TextView>(R.id.previousAudioTextView)
                .setText(PlayerUIConstants.AUDIO_BOOK_PREV_CHAPTER)
        findViewById<TextView>(R.id.nextAudioTextView)
                .setText(PlayerUIConstants.AUDIO_BOOK_NEXT_CHAPTER)

        if (TabletUtils.isTablet(context)) {
            // The blurred and gradient-overlaid cover is loaded only on tablets, where the layout
            // provides the backgroundimg view.
            Picasso.get().load(audioImageUrl).transform(BlurTransformation(context, 25, 5))
                .transform(GradientTransformation())
                .into(findViewById<LongShadowsImageView>(R.id.backgroundimg))
        }

        // The placeholder shows until the cover loads, and it stays if audioImageUrl is null or
        // the load fails.
        Picasso.get().load(audioImageUrl)
            .placeholder(R.drawable.placeholder)
            .into(findViewById<ImageView>(R.id.chapterThumbnailImageView))

        findViewById<TextView>(R.id.endTimeTextView).setTextColor(
            Color.parseColor(
                audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.defaultTimetextColor
            )
        )
        findViewById<TextView>(R.id.currentTimeTextView).setTextColor(
            Color.parseColor(
                    audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.currentTimetextColor
            )
        )
        findViewById<TextView>(R.id.audioTitleTextView).setTextColor(
            Color.parseColor(
                    audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.chapterTitleColor
            )
        )
        findViewById<TextView>(R.id.chapterOfTextView).setTextColor(
            Color.parseColor(
                    audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.chapterCountTextColor
            )
        )
        findViewById<TextView>(R.id.nextAudioTextView).setTextColor(
            Color.parseColor(
                    audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.navigationArrowColor
            )
        )
        findViewById<TextView>(R.id.previousAudioTextView).setTextColor(
            Color.parseColor(
                audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.navigationArrowColor
            )
        )
        findViewById<TextView>(R.id.audioPlayPauseButtonTextView).setTextColor(
            Color.parseColor(
                audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.selectedIconColor
            )
        )
        findViewById<TextView>(R.id.audioForwardTextViewView).setTextColor(
            Color.parseColor(
                    audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.iconColor
            )
        )
        findViewById<TextView>(R.id.audioRewindTextView).setTextColor(
            Color.parseColor(
                    audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.iconColor
            )
        )
        findViewById<TextView>(R.id.audioSpeedTextView).setTextColor(
            Color.parseColor(
                audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.iconColor
            )
        )

        // The background must be set to the circle drawable first. The cast below requires the
        // background to be a GradientDrawable and throws ClassCastException otherwise.
        findViewById<TextView>(R.id.audioPlayPauseButtonTextView)
            .setBackgroundResource(R.drawable.audio_play_circle)
        val drawable = findViewById<TextView>(R.id.audioPlayPauseButtonTextView)
            .background as GradientDrawable
        // The theme's selected-icon background tints the circle behind the play/pause glyph.
        drawable.setColor(
            Color.parseColor(
                audioVideoBookTheme.audioVideoBookPlayer.audioVideoSlider.selectedIconBg
            )
        )
    }

    /**
     * This configures the seek bar for the loaded track. It depends on audioSeekBar,
     * simpleExoPlayer and bookMarkVOs already being set.
     */
    private fun initSeekBar() {
        // Taking focus lets the seek bar receive key events without the user touching it first.
        audioSeekBar.requestFocus()
        audioSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        // Progress is reset to 0 before the new max is applied, so no position from an earlier
        // track carries over.
        audioSeekBar.progress = 0
        // ExoPlayer reports duration in milliseconds, so the seek bar works in whole seconds; for
        // example, 125000 ms gives a max of 125. The player must be set before this runs, or the
        // !! throws.
        audioSeekBar.setMax(simpleExoPlayer!!.duration.toInt() / 1000)
        // Bookmarks are shown as tick marks along the seek bar.
        audioSeekBar.setTickMarkCount(bookMarkVOs)
    }
}
