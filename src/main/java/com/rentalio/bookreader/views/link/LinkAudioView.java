/*
 * Plays the audio for a book link in a popup player with play/pause, close, a seek bar, time
 * labels and a drag handle, and for audio-sync links it publishes the screen rectangle of the word
 * being spoken. The constructors resolve the audio path through setData, register a broadcast
 * receiver and add this object as a read-aloud state listener. buildView then inflates the layout,
 * creates and prepares the MediaPlayer, wires the seek bar and button listeners, and starts
 * playback. While audio plays, updateProgress re-posts itself every 100 ms to refresh the seek
 * bar, time labels and highlighted word. The MediaPlayer lives in a static field, so every
 * instance shares one player, and close stops and releases it.
 */
package com.rentalio.bookreader.views.link;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.rentalio.bookreader.encryption.ConversionUtils;
import com.rentalio.commons.Constants.PlayerUIConstants;
import com.rentalio.bookshelfdb.datamodel.AudioSyncWordInfo;
import com.rentalio.bookshelfdb.datamodel.LinkVO;
import com.rentalio.bookshelfdb.datamodel.LinkVO.LinkType;
import com.rentalio.bookreader.utils.Typefaces;
import com.rentalio.commons.notifier.GlobalDataManager;
import com.rentalio.commons.notifier.GlobalDataManager.PlayerState;
import com.rentalio.commons.sdkDatamodel.SDKManager;
import com.rentalio.commons.utils.Utils;
import com.rentalio.customui.interfaces.AudioAutoPlayControlListener;
import com.rentalio.customui.interfaces.ReadAloudStateControlListener;
import com.rentalio.epubreader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Takes numbered read-aloud commands through ReadAloudStateChanged once a constructor has added it
 * as a listener on the local book data.
 */
public class LinkAudioView implements OnErrorListener, ReadAloudStateControlListener {
	
	/** The word infos. */
	private ArrayList<AudioSyncWordInfo> wordInfos;
	
	/** The progress handler. */
	private Handler progressHandler;
	
	/** The progress runnable. */
	private Runnable progressRunnable;
	
	/** The highlight runnable. */
	private Runnable highlightRunnable;
	
	/** The highlight handler. */
	private Handler highlightHandler;
	
	/** The audio control listener. */
	private AudioAutoPlayControlListener audioControlListener;
	
	/** The link view. */
	View linkView;
	
	/** Whether the seek bar is shown. */
	private boolean seekBarVisible;
	
	/** Whether the current time and total duration are shown. */
	private boolean timeVisible;
	
	/** Whether the drag handle is shown. */
	private boolean dragHandleVisible;
	
	/** Position of the audio popup on screen: 0 top left, 1 top right, 2 bottom left, 3 bottom right, 4 center. */
	private int popupPosition;
	
	/**
	 * On a configuration change it repositions the popup, but only when neither auto-play nor
	 * read-to-me is active. An action equal, ignoring case, to the home category string closes the
	 * player. The orientation action either closes the player or only unregisters the receiver,
	 * depending on whether an external markup was clicked. The constructors register the receiver
	 * for only the first two actions.
	 */
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context receiverContext, Intent intent) {

			if (intent.getAction().equals(Intent.ACTION_CONFIGURATION_CHANGED)) {
				if (!GlobalDataManager.getInstance().getLocalBookData().isIsReadAloudAutoPlay()  
						&& !GlobalDataManager.getInstance().getLocalBookData().isReadToMe()) {
					setAudioPlayerPosition();
				}
			} else if (intent.getAction().equalsIgnoreCase(Intent.CATEGORY_HOME)) {

				close();
			} else if (intent.getAction().contains(".com.rentalio.bookreader.views.link.LinkAudioView.onChangeOrientation")) {
				if (GlobalDataManager.getInstance().getLocalBookData().isExternalMarkUpClicked()) {
					close();
				} else {
					// Unregistering here stops further broadcasts but leaves playback running. A
					// later close still works because it catches the IllegalArgumentException that
					// a second unregister throws.
					context.unregisterReceiver(receiver);
				}
			}

		}
	};
	/**
	 * Instantiates a new link audio view.
	 *
	 * @param context the context
	 * @param audioPath the audio path
	 * @param link the link
	 * @param initialPos the initial pos
	 * @param targetFolioID the target folio id
	 * @param blockCode the block code
	 */
	public LinkAudioView(Context context, String audioPath, LinkVO link, long initialPos, String targetFolioID, String blockCode) {

		// Both handlers bind to the looper of the constructing thread, so posted progress and
		// highlight work runs there. context must be assigned before setData, because the asset
		// conversion inside it uses context.
		progressHandler = new Handler();
		highlightHandler = new Handler();
		this.context = context;
		setData(audioPath, link, targetFolioID);
		
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
		// The home category string is added as an action, so the receiver's equalsIgnoreCase
		// branch matches broadcasts whose action carries that same string.
		filter.addAction(Intent.CATEGORY_HOME);
		this.context.registerReceiver(receiver, filter);
		GlobalDataManager.getInstance().getLocalBookData().addReadAloudStateChangedListener(this);
		
	}
	
	/**
	 * Instantiates a new link audio view.
	 *
	 * @param context the context
	 * @param audioPath the audio path
	 * @param link the link
	 * @param initialPos the initial pos
	 * @param targetFolioID the target folio id
	 * @param blockCode the block code
	 * @param seekBarVisible the seekBarVisible
	 * @param timeVisible the timeVisible
	 * @param dragHandleVisible the dragHandleVisible
	 * @param popupPosition the popupPosition
	 */
	public LinkAudioView(Context context, String audioPath, LinkVO link, long initialPos, String targetFolioID,String blockCode,
	boolean seekBarVisible, boolean timeVisible,boolean dragHandleVisible,int popupPosition) {

		// Same as the first constructor, plus the four display flags. The first constructor leaves
		// them at Java defaults: seek bar, time and handle hidden, and popupPosition 0, which is
		// top left.
		progressHandler = new Handler();
		highlightHandler = new Handler();
		this.context = context;
		this.seekBarVisible=seekBarVisible;
		this.timeVisible=timeVisible;
		this.dragHandleVisible=dragHandleVisible;
		this.popupPosition=popupPosition;
		setData(audioPath, link, targetFolioID);
		
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
		filter.addAction(Intent.CATEGORY_HOME);
		this.context.registerReceiver(receiver, filter);
		GlobalDataManager.getInstance().getLocalBookData().addReadAloudStateChangedListener(this);
		
	}

	/** The current time and total time views. */
	private TextView currentTimeView, totalTimeView;
	/**
	 * These buttons are bound only in buildView and stay null until then, which is why playAudio,
	 * pauseAudio and the completion listener check playButton before using it.
	 */
	private Button playButton, closeButton, dragHandle;
	/**
	 * Bound by setSeekBar rather than by buildView's first lookups, so it stays null if no player
	 * was created.
	 */
	private SeekBar seekBar;
	/**
	 * Sets the data.
	 *
	 * @param audioPath the audio path
	 * @param link the link
	 * @param targetFolioID the target folio id
	 */
	public void setData(String audioPath, LinkVO link, String targetFolioID) {
		// External links keep the given path. Otherwise, when the file exists,
		// ConversionUtils.getAssetFromPath is called with targetFolioID joined to the file name,
		// and its result cast to String becomes the playable path. If that throws or yields null,
		// the raw path is used instead.
		this.link = link;
		if (link.isExternal())
			this.audioPath = audioPath;
		else {
			try {
				java.io.File oSrcFile = new java.io.File(audioPath);
				if (oSrcFile.exists()) {
					this.audioPath = (String) ConversionUtils.getAssetFromPath(context, audioPath, 0, targetFolioID + oSrcFile.getName());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (this.audioPath == null) {
				this.audioPath = audioPath;
			}
		}
	}

	/**
	 * Plays the audio
	 */
	public void playAudio() {
		
		// Works as a toggle. A playing player is paused and the button shows the play icon. A
		// stopped player is started, the button shows "K", and the 100 ms progress loop begins.
		// With no player at all, it only creates a bare MediaPlayer with no data source.
		GlobalDataManager.getInstance().setCurrMode(PlayerState.AUDIOMODE);
		synchronized (this) {
			if (mediaPlayer != null) {
				if (mediaPlayer.isPlaying()) {
					if (playButton != null)
						playButton.setText(context.getResources().getString(R.string.online_audio_play_icon));
					mediaPlayer.pause();
				} else {
					if (playButton != null)
						playButton.setText("K");
					mediaPlayer.start();
					// Starting the loop here is what drives the seek bar, the time labels and the
					// word highlighting during playback.
					updateProgress();
				}
			} else
				mediaPlayer = new MediaPlayer();
		}
	}
	
	/**
	 * sets the audio player popup.
	 *
	 * @param popup the new audio player popup
	 */
	public void setAudioPlayerPopup(PopupWindow popup) {
		// The popup must be set before setAudioPlayerPosition, dragging or close can move or
		// dismiss it.
		this.popupWindow = popup;
	}

	/**
	 * Close the audio player.
	 */
	public void close() {
		// Callbacks are removed before release so that no queued progress or highlight work runs
		// against a released player. Nulling the static field makes repeated close calls skip the
		// player block.
		GlobalDataManager.getInstance().setCurrMode(PlayerState.NAVIGATION);
		if (mediaPlayer != null) {
			GlobalDataManager.getInstance().getLocalBookData().setAudioIsPlaying(false);
			mediaPlayer.stop();
			highlightHandler.removeCallbacks(highlightRunnable);
			progressHandler.removeCallbacks(progressRunnable);
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (popupWindow != null)
			popupWindow.dismiss();
		// unregisterReceiver throws IllegalArgumentException when the receiver is not registered.
		// That happens on a second close, or after the receiver already unregistered itself.
		try {
			this.context.unregisterReceiver(receiver);
		}catch (IllegalArgumentException e) {
			// ignore
		}
	}

	/**
	 * Gets the popup audio view.
	 *
	 * @return the audio player popup
	 */
	public PopupWindow getAudioPlayerPopup() {
		return this.popupWindow;
	}

	public void setLinkView(View linkView) {
		this.linkView = linkView;
	}

	/** The context. */
	private Context context;

	/** The popup window. */
	private PopupWindow popupWindow;

	/** The view. */
	private View view;
	
	/**
	 * Sets the audio player position.
	 */
	public void setAudioPlayerPosition() {

		// First shows the popup with its top-left corner at the screen centre, so its content view
		// gets laid out and measured. A runnable posted 1 ms later then moves it according to
		// popupPosition. Example with a 1080x1920 display and 400x150 content in case 4: start
		// (540,960), final (340,885). Any exception, including a null view when buildView has not
		// run, is swallowed.
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point position = null;
		try {
			Point size = new Point();
			display.getSize(size);
			position = new Point(size.x / 2, size.y / 2);
			if (popupWindow != null) {
				popupWindow.showAtLocation(new View(context), Gravity.TOP | Gravity.LEFT, position.x, position.y);	
				final Point finalPos = position;
				// The short delay lets layout finish, so the measured width and height read inside
				// the runnable are the real content size.
				this.getView().postDelayed(new Runnable() 
				{
					public void run() {
						// Cases 1 to 3 use the pages container size from GlobalDataManager, not
						// the display size. A value outside 0 to 4 leaves the popup at the centre
						// point.
						switch (popupPosition) {
						case 0:
							//setting the popup to show on top left side
							finalPos.x = (int)LinkAudioView.this.context.getResources().getDimension(R.dimen.highlightpopup_btn_height);
							finalPos.y = (int)LinkAudioView.this.context.getResources().getDimension(R.dimen.highlightpopup_btn_height);
							break;
						case 1:
							//setting the popup to show on top right side
							finalPos.x = GlobalDataManager.getInstance().getPagesContainerWidth()-popupWindow.getContentView().getMeasuredWidth();
							finalPos.y = 5;
							break;
						case 2:
							//setting the popup to show on bottom left side
							finalPos.x = 5;
							finalPos.y = GlobalDataManager.getInstance().getPagesContainerHeight()-popupWindow.getContentView().getMeasuredHeight();
							break;
						case 3:
							//setting the popup to show on bottom right side
							finalPos.x = GlobalDataManager.getInstance().getPagesContainerWidth()-popupWindow.getContentView().getMeasuredWidth();
							finalPos.y = GlobalDataManager.getInstance().getPagesContainerHeight()-popupWindow.getContentView().getMeasuredHeight();
							break;
						case 4:
							//setting the popup to show on center
							finalPos.x -= popupWindow.getContentView().getMeasuredWidth() / 2;
							finalPos.y -= popupWindow.getContentView().getMeasuredHeight() / 2;
							break;
						}
					// Passing -1 for width and height tells PopupWindow.update to keep the current
					// size and move only the position.
					popupWindow.update(finalPos.x, finalPos.y, -1, -1);
					}
				}, 1L);
			}
		} catch (Exception e) {
		// Positioning failures are ignored.
		}
	}
	/** The link. */
	private LinkVO link;
	/**
	 * Needs buildView to have bound both buttons, and needs setAudioControlListener to have run
	 * before a click or completion arrives. The completion handler is attached only when a player
	 * exists.
	 */
	public void onActionListener() {
		closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				close();
				GlobalDataManager.getInstance().getLocalBookData().setLastReadAloudType();
				GlobalDataManager.getInstance().setAutoPlay(false);
				audioControlListener.AudioStateChanged(linkView);
			}
		});
		playButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				playAudio();
			}
		});
		if (mediaPlayer != null)
			mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

				public void onCompletion(MediaPlayer mp) {

					Log.d("TAG", "OnCompletion");
					// The show_audio_popup resource flag decides whether completion closes the
					// popup before the listener is told.
					if (context.getResources().getBoolean(R.bool.show_audio_popup)) {
						if (popupWindow != null) {
							close();
							GlobalDataManager.getInstance().getLocalBookData().setLastReadAloudType();
						}
						
					}
					
					audioControlListener.AudioStateChanged(linkView);
					if(progressHandler != null){
						progressHandler.removeCallbacks(progressRunnable);	
					}
					if (seekBar != null) {
						seekBar.setProgress(0);
					}
					if (currentTimeView != null) {
						currentTimeView.setText("00:00");
					}
					if (playButton != null) {
						playButton.setText(PlayerUIConstants.VIDEO_PLAY_TEXT);
					}
					GlobalDataManager.getInstance().setCurrAudioSyncRect(null);
					// For plain AUDIO links, completion increments SDKManager's link sequence,
					// asks the listener for the sync list of the folio now playing, and marks
					// audio sync as completed.
					if (link.getType().equals(LinkVO.LinkType.AUDIO)) {
						SDKManager.getInstance().setLinkSequence(SDKManager.getInstance().getLinkSequence()+1);
						Log.d("JDOE", ""+SDKManager.getInstance().getLinkSequence());
						audioControlListener.getCurrentPageAudioSyncList(SDKManager.getInstance().getCurrentAudioPlayingFolioID());
						SDKManager.getInstance().setAudioSyncCompleted(true);
					}
					// When the earlier branch already closed the player, this second close is
					// harmless: the player is null and the unregister exception is caught.
					close();
				}
			});
	}
	
	public void setAudioControlListener(AudioAutoPlayControlListener audioControlListener) {
		this.audioControlListener = audioControlListener;
		
	}
	public View getView(){
		return this.view;
	}
	
	/**
	 * Collects the current page's audio sync links for the folio that is playing.
	 */
	
	public void getCurrentPageAllAudioLinks() {
		// Rebuilds SDKManager's current-page audio link list in place. The list is cleared first,
		// then filled with the AUDIO_SYNC links whose folio ID matches the playing folio, ignoring
		// case. A null sync list leaves it empty.
		ArrayList<LinkVO> currentPageAudioSyncList = SDKManager.getInstance().getCurrentPageAudioSyncList();
		SDKManager.getInstance().getCurrentPageAudioLinkList().clear();
		if(currentPageAudioSyncList != null){
			for (LinkVO audio: currentPageAudioSyncList) {
				if (audio.getType() == LinkType.AUDIO_SYNC) {
					if (audio.getFolioID().equalsIgnoreCase(SDKManager.getInstance().getCurrentAudioPlayingFolioID())) {
						SDKManager.getInstance().getCurrentPageAudioLinkList().add(audio);
					}
				}
			}	
		}
	}
	/**
	 * Returns the ID of the next audio sync page, or -1 if there is none.
	 */
	
	public int nextAudioSyncPageID() {
		// The page ID read here is discarded and -1 is returned every time, so
		// flipAndPlayNextPageForAutoPlayMode always takes its end-of-reading branch.
		GlobalDataManager.getInstance().getLocalBookData().getCurrentPageID();
		return -1;
	}
	
	/**
	 * After current link it navigates to next link on current page in read aloud	.
	 */
	public void playReadAloudNextLinkOnCurrentPage() {
		ArrayList<LinkVO> linksList = SDKManager.getInstance().getCurrentPageAudioSyncList();
		// The link sequence is used 1-based. Sequence 3 selects index 2, and a sequence of 0 or
		// one past the list size throws.
		SDKManager.getInstance().setTocSelectLinkId(linksList.get(SDKManager.getInstance().getLinkSequence()-1).getLinkID());
		SDKManager.getInstance().setAutoPlay(true);
	}

	/**
	 * After current page audio play finishes it plays the another page on read to me.
	 */
	public void playCurrentPageForReadToMeMode() {
		GlobalDataManager.getInstance().getLocalBookData().notifyReadAloudPlayingEnd(true);
	}
	
	public void flipAndPlayNextPageForAutoPlayMode(){
		int nextPageId = nextAudioSyncPageID();
		if (nextPageId == -1) {
			// With no next page, auto-scroll is turned on and read-aloud end is reported with
			// true.
			GlobalDataManager.getInstance().getLocalBookData().setAutoScroll(true);
			GlobalDataManager.getInstance().getLocalBookData().notifyReadAloudPlayingEnd(true);
			return;
		}
	}
	/**This method is used to synchronize audio with audio highlighting on the word.
	 * 
	 */
	
	/**
	 * Highlight current word.
	 */
	private void highlightCurrentWord() {
		// Loads word timings lazily through sortWords when none are loaded. The player position is
		// converted from milliseconds to seconds, so 2500 becomes 2.5. Each word whose inclusive
		// interval contains that time overwrites the published rectangle, so with words [2.0,2.5]
		// and [2.5,3.0] the later one wins at 2.5.
		if (wordInfos == null) {
			sortWords();
		}
		if (link.isAudioSync()) {
			float currentPos = mediaPlayer.getCurrentPosition() / 1000f;
			for (AudioSyncWordInfo aso : wordInfos){
				if (aso.startPoint <= currentPos && aso.endPoint >= currentPos) {
					GlobalDataManager.getInstance().setCurrAudioSyncRect(
							new Pair<>((long) link.getPageID(), aso.rectWord));
				}	
			}
		}
	}

	/** The media player. */
	private static MediaPlayer mediaPlayer;

	/**
	 * Returns the static player shared by every instance, or null after close.
	 */
	public MediaPlayer getMediaPlayer(){
		return mediaPlayer;
	}
	/** The audio path. */
	private String audioPath;
	
	@Override
	public void ReadAloudStateChanged(int state) {
		// Commands: 1 plays once a player exists, 2 pauses and shows the play label, 3 closes and
		// clears the highlight, 4 prepares and starts the progress loop. Any other value is
		// ignored.
		switch (state) {
		case 1:
			playWhenReady();
			Log.d("State called :", " play");
			break;
		case 2:
			synchronized (this) {
				if (mediaPlayer != null) {
					if (playButton != null){
						playButton.setText(PlayerUIConstants.VIDEO_PLAY_TEXT);
					}
					mediaPlayer.pause();
					Log.d("State called :", " pause");
				}

			}
			break;
		case 3:
			close();
			Log.d("State called :", " stop");
			GlobalDataManager.getInstance().setCurrAudioSyncRect(null);
			break;
			
		case 4:
			// prepare throws when the player is null or already prepared. The exception is only
			// printed, and the progress loop is then skipped.
			try {
				mediaPlayer.prepare();
				updateProgress();
				Log.d("State called :", " prepare n start");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
		
	}
	
	public void buildView(int linkAudioRes) {

		// Uses the configured font file, or the bundled kitabooread.ttf font when the path is null
		// or empty.
		String id = Utils.getFontFilePath();
		Typeface typeface = null;
		if (id == null || id.isEmpty()) {
			typeface = Typefaces.get(context, "kitabooread.ttf");
		} else {
			typeface   = Typefaces.get(context, id);
		}
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(linkAudioRes, null);
		playButton = (Button) view.findViewById(R.id.play);
		closeButton = (Button) view.findViewById(R.id.close);
		dragHandle = (Button) view.findViewById(R.id.draghandle);
		currentTimeView = (TextView) view.findViewById(R.id.currentTime);
		totalTimeView = (TextView) view.findViewById(R.id.totaltime);

		playButton.setTypeface(typeface);
		playButton.setAllCaps(false);
		closeButton.setTypeface(typeface);
		closeButton.setAllCaps(false);
		dragHandle.setTypeface(typeface);
		dragHandle.setAllCaps(false);

		// On press it records the touch offset inside the handle. On move the popup's x is the raw
		// x minus that offset minus the content width plus 45, and its y is the raw y minus the
		// offset. Example: raw (600,800), offset (20,10), width 400 gives (225,790). A move
		// applies only while y stays between 0 and screen height minus 100. Every event is
		// consumed.
		dragHandle.setOnTouchListener(new View.OnTouchListener() {
			private int downX = 0;
			private int downY = 0;
			private int rawX = 0;
			private int rawY = 0;
			int posX = -120, posY = 100;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				GlobalDataManager.getInstance().setCurrMode(PlayerState.AUDIOMODE);

				switch (event.getAction())
				{
                	case MotionEvent.ACTION_DOWN:
                        downX = (int) event.getX();
                        downY = (int) event.getY();
                        break;
		                case MotionEvent.ACTION_MOVE: {
		                    rawX = (int) event.getRawX();
		                    rawY = (int) event.getRawY();
		                    posX = rawX - downX;
		                    posY = rawY - downY;
		                    if (posY > 0 && posY < context.getResources().getDisplayMetrics().heightPixels-100) {
		                    	popupWindow.update(posX - popupWindow.getContentView().getMeasuredWidth() + 45, posY, -1, -1, true);
		                    }
		                    break;
		                }
		                default:
		                    break;
				}
			return true;
			}
		});
		
		// A new player is built only when the shared player is absent or not playing. Otherwise
		// only the views are inflated, and no seek bar or listeners are wired.
		if (mediaPlayer == null || !mediaPlayer.isPlaying() || mediaPlayer == null) {
			if (link.isExternal()) {
				
				mediaPlayer = new android.media.MediaPlayer();
				try {
					// External audio gets a synchronous prepare, so the duration is known before
					// setSeekBar. Any failure closes the view and returns before listeners are
					// attached.
					mediaPlayer.setDataSource(audioPath);
					mediaPlayer.prepare();
					mediaPlayer.setOnPreparedListener(new OnPreparedListener() {

						@Override
						public void onPrepared(MediaPlayer mp) {
							mp.start();
						}
					});
					setSeekBar();

				} catch (Exception e) {
					e.printStackTrace();
					close();
					return;
				}
				playAudio();
				onActionListener();
			} else {
				File mAudioFile = new File(audioPath);
				// The local file is made readable by all before MediaPlayer.create, which returns
				// an already prepared player, or null on failure.
				mAudioFile.setReadable(true, false);
				mediaPlayer = MediaPlayer.create(context, Uri.parse(audioPath));
				if (mediaPlayer != null) {
					mediaPlayer.setOnPreparedListener(new OnPreparedListener() {

						@Override
						public void onPrepared(MediaPlayer mp) {
							mp.start();
						}
					});
						setSeekBar();
						// Word timings are loaded only for audio-sync links, so highlighting has
						// sorted data from the first progress tick.
						if(link.isAudioSync()){
							if(link.isLineAudioSync()){
								sortLineWords();
							} else {
								sortWords();
							}
						}
						playAudio();
				} else {
					close();
				}
				onActionListener();
			}
		}
	}
	
	/**
	 * Sets the Seekbar
	 */
	public void setSeekBar() {
			
		// Needs an inflated view and a prepared player. The maximum is the duration in
		// milliseconds, so seek bar progress maps directly to playback position. The visibility
		// flags take effect here, only when a player was created.
		seekBar = (SeekBar) view.findViewById(R.id.seekbar);
		seekBar.setVisibility(seekBarVisible ? View.VISIBLE : View.GONE);

		// Timer is shown only if timeVisible is set
		totalTimeView.setVisibility(timeVisible ? View.VISIBLE : View.GONE);
		currentTimeView.setVisibility(timeVisible ? View.VISIBLE : View.GONE);
		
		// Drag handle is shown only if dragHandleVisible is set
		dragHandle.setVisibility(dragHandleVisible ? View.VISIBLE : View.GONE);
		
		seekBar.setMax(mediaPlayer.getDuration());
		seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

				// Releasing the thumb resumes playback and restarts the progress loop, undoing the
				// pause made when tracking started.
				playButton.setText("K");
				mediaPlayer.start();
				updateProgress();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				mediaPlayer.pause();
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Only user drags seek the player. Programmatic progress set by updateProgress is
				// ignored, so refreshing the bar never triggers a seek.
				if (fromUser) {
					mediaPlayer.seekTo(progress);
					LinkAudioView.this.seekBar.setProgress(progress);
				}
			}
		});
	}
	
	/**
	 * Plays the audio when the media player is ready
	 */
	private void playWhenReady() {
		// Polls every 100 ms until the shared player exists, then toggles it through playAudio.
		if (mediaPlayer == null && progressHandler != null) {
			progressHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					playWhenReady();
				}
			}, 100);
		} else {
			playAudio();
        }
    }
	
		/**
		 * Updates the progress of the Seekbar
		 */
	
	private void updateProgress() {
		// The seek bar and time labels are refreshed only in manual mode, when auto-play,
		// read-to-me and let-me-read are all off. Highlighting runs in every mode. The re-posted
		// runnable continues only while the player plays, so pausing ends the loop and a later
		// start begins a new one.
		if(!GlobalDataManager.getInstance().getLocalBookData().isIsReadAloudAutoPlay() &&!GlobalDataManager.getInstance().getLocalBookData().isReadToMe() &&
				!GlobalDataManager.getInstance().getLocalBookData().isLetMeRead()){
			seekBar.setProgress(mediaPlayer.getCurrentPosition());
			totalTimeView.setText(getUpdatedTime(mediaPlayer.getDuration()));
			currentTimeView.setText(getUpdatedTime(mediaPlayer.getCurrentPosition()));
			}
		highlightCurrentWord();
		progressRunnable = new Runnable() {
			@Override
			public void run() {
				if (mediaPlayer != null && mediaPlayer.isPlaying()) {
					updateProgress();
				}
			}
		};
		progressHandler.postDelayed(progressRunnable, 100);
	}
	
	/**
	 * Sorts the words of Line in ascending order
	 */
	private void sortLineWords(){
		
		// Loads the link's word timings and sorts them in place by ascending startPoint. Equal
		// start points compare as 0, and Collections.sort is stable, so their order is kept.
		wordInfos = GlobalDataManager.getInstance().getLocalBookData().
				_getAudioSyncWordInfosByLinkId(link.getLinkID());
        Collections.sort(wordInfos, new Comparator<AudioSyncWordInfo>() {
            public int compare(AudioSyncWordInfo wordInfo1, AudioSyncWordInfo wordInfo2) {
                if (wordInfo1.startPoint > wordInfo2.startPoint) {
                    return 1;
                } else if (wordInfo1.startPoint < wordInfo2.startPoint) {
                    return -1;
                }
                return 0;
            }
        });
        
		
	}
	
	/**
	 * Sorts the words of Page in ascending order
	 */
	private void sortWords(){
		
		// Same data source and ordering as sortLineWords. highlightCurrentWord falls back to this
		// one when nothing is loaded yet.
		wordInfos = GlobalDataManager.getInstance().getLocalBookData().
				_getAudioSyncWordInfosByLinkId(link.getLinkID());
        Collections.sort(wordInfos, new Comparator<AudioSyncWordInfo>() {
            public int compare(AudioSyncWordInfo wordInfo1, AudioSyncWordInfo wordInfo2) {
                if (wordInfo1.startPoint > wordInfo2.startPoint) {
                    return 1;
                } else if (wordInfo1.startPoint < wordInfo2.startPoint) {
                    return -1;
                }
                return 0;
            }
        });
        
		
	}

	/**
	 * Pause audio.
	 */
	public void pauseAudio() {
		// Unlike playAudio, this never starts or creates a player. It only pauses one that is
		// currently playing.
		GlobalDataManager.getInstance().setCurrMode(PlayerState.AUDIOMODE);
		synchronized (this) {
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				if (playButton != null)
					playButton.setText(context.getResources().getString(R.string.online_audio_play_icon));
				mediaPlayer.pause();
			}
		}
	}
	
	/**
	 * Gets the updating time for seekBar
	 * 
	 * @param ms
	 *            the milliseconds
	 */
	
	public String getUpdatedTime(long ms) {
		// Splits milliseconds into hours, minutes and seconds. Example: 3,725,000 gives 1 h, then
		// 2 min from the 125,000 left, then 5 s, so "01:02:05". Under an hour the hours part is
		// left out, so 65,000 gives "01:05".
		StringBuffer time = new StringBuffer();
		int hrs = (int) (ms / (60 * 60 * 1000));
		ms %= (60 * 60 * 1000);
		int mins = (int) (ms / (60 * 1000));
		ms %= (60 * 1000);
		int secs = (int) ((ms) % (60 * 1000)) / 1000;
		if (hrs > 0) {
			time.append(String.format("%02d", hrs)).append(":");
		}
		time.append(String.format("%02d", mins)).append(":").append(String.format("%02d", secs));
		return time.toString();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning false tells MediaPlayer the error was not handled, and the player then calls
		// its completion listener.
		return false;
	}

}
