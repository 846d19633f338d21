/*
 * Drives the control bar. It turns events from the player's buses into LiveData that the view
 * observes, and it passes taps on the bar to the playback, playlist, caption and menu controllers.
 * Setup order matters: the constructor only stores collaborators and creates empty LiveData.
 * applyConfig registers every listener and sets default values. release removes those listeners,
 * and destroy then nulls the references. Several fields are shared between handlers and actions:
 * the playlist index and size, the caption index, the ad-break flag and the current seek range.
 * For example, onPlaylist and onPlaylistItem set the playlist values that next() and the next-item
 * icon read.
 */
package com.jwplayer.ui.controls;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jwplayer.events.core.bus.SeekRangeEvent;
import com.jwplayer.events.core.bus.SeekRangeEventType;
import com.jwplayer.events.core.bus.listeners.SeekRangeListener;
import com.jwplayer.events.core.models.SeekRange;
import com.jwplayer.playback.CaptionsController;
import com.jwplayer.playback.PlaybackController;
import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.UiState;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.configuration.UiConfig;
import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.BufferChangeEvent;
import com.jwplayer.pub.api.events.BufferEvent;
import com.jwplayer.pub.api.events.CaptionsChangedEvent;
import com.jwplayer.pub.api.events.CaptionsListEvent;
import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.FirstFrameEvent;
import com.jwplayer.pub.api.events.FullscreenEvent;
import com.jwplayer.pub.api.events.MuteEvent;
import com.jwplayer.pub.api.events.PauseEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.PlaybackRateChangedEvent;
import com.jwplayer.pub.api.events.PlaylistCompleteEvent;
import com.jwplayer.pub.api.events.PlaylistEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.ReadyEvent;
import com.jwplayer.pub.api.events.SeekEvent;
import com.jwplayer.pub.api.events.SeekedEvent;
import com.jwplayer.pub.api.events.SetupErrorEvent;
import com.jwplayer.pub.api.events.TimeEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.captions.CaptionType;
import com.jwplayer.pub.api.media.markers.CueMarker;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.jwplayer.pub.ui.models.VttCue;
import com.jwplayer.pub.ui.viewmodels.ControlbarViewModel;
import com.jwplayer.thumbnails.ThumbnailGenerator;
import com.jwplayer.ui.ControlsVisibilityManager;
import com.jwplayer.ui.UiModel;
import com.jwplayer.ui.delegates.ChapterController;
import com.jwplayer.ui.delegates.MenuController;
import com.jwplayer.ui.delegates.PlaylistVisibilityController;
import com.jwplayer.ui.models.ComponentState;
import com.jwplayer.ui.models.ContentType;
import com.jwplayer.ui.settings.SettingsController;
import com.longtailvideo.jwplayer.core.PlayerViewModel;
import com.longtailvideo.jwplayer.core.ViewVisibility;
import com.longtailvideo.jwplayer.core.events.CuesHandler;
import com.longtailvideo.jwplayer.core.events.buses.AdEventBus;
import com.longtailvideo.jwplayer.core.events.buses.BufferEventBus;
import com.longtailvideo.jwplayer.core.events.buses.CaptionsEventBus;
import com.longtailvideo.jwplayer.core.events.buses.ControlsEventBus;
import com.longtailvideo.jwplayer.core.events.buses.FullscreenEventBus;
import com.longtailvideo.jwplayer.core.events.buses.MuteEventBus;
import com.longtailvideo.jwplayer.core.events.buses.PlayerEventBus;
import com.longtailvideo.jwplayer.core.events.buses.PlaylistEventBus;
import com.longtailvideo.jwplayer.core.events.buses.SeekEventBus;
import com.longtailvideo.jwplayer.core.events.buses.SeekRangeEventBus;
import com.longtailvideo.jwplayer.core.events.buses.SetupEventBus;
import com.longtailvideo.jwplayer.core.events.types.AdEventType;
import com.longtailvideo.jwplayer.core.events.types.BufferEventType;
import com.longtailvideo.jwplayer.core.events.types.CaptionsEventType;
import com.longtailvideo.jwplayer.core.events.types.FullscreenEventType;
import com.longtailvideo.jwplayer.core.events.types.MuteEventType;
import com.longtailvideo.jwplayer.core.events.types.PlayerEventType;
import com.longtailvideo.jwplayer.core.events.types.PlaylistEventType;
import com.longtailvideo.jwplayer.core.events.types.SeekEventType;
import com.longtailvideo.jwplayer.core.events.types.SetupEventType;
import com.longtailvideo.jwplayer.core.js.JsBridge;
import com.longtailvideo.jwplayer.core.session.PlaybackSession;
import com.longtailvideo.jwplayer.player.PlaylistController;
import com.longtailvideo.jwplayer.related.RelatedController;
import com.longtailvideo.jwplayer.related.events.RelatedItemEvent;
import com.longtailvideo.jwplayer.related.events.RelatedPlaylistEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ControlBarViewModel has the logic for the ControlBar UI component.
 * It registers the event listeners and initialises the properties with default values.
 *
 * @see ControlbarViewModel
 */
public final class ControlBarViewModelImpl extends BaseUiViewModel implements SeekRangeListener, JWPlayer.PlayerInitializationListener, AdvertisingEvents.OnAdBreakEndListener, AdvertisingEvents.OnAdBreakStartListener, VideoPlayerEvents.OnBufferChangeListener, VideoPlayerEvents.OnBufferListener, VideoPlayerEvents.OnCaptionsChangedListener, VideoPlayerEvents.OnCaptionsListListener, VideoPlayerEvents.OnErrorListener, VideoPlayerEvents.OnFirstFrameListener, VideoPlayerEvents.OnFullscreenListener, VideoPlayerEvents.OnMuteListener, VideoPlayerEvents.OnPauseListener, VideoPlayerEvents.OnPlayListener, VideoPlayerEvents.OnPlaybackRateChangedListener, VideoPlayerEvents.OnPlaylistCompleteListener, VideoPlayerEvents.OnPlaylistItemListener, VideoPlayerEvents.OnPlaylistListener, VideoPlayerEvents.OnReadyListener, VideoPlayerEvents.OnSeekListener, VideoPlayerEvents.OnSeekedListener, VideoPlayerEvents.OnSetupErrorListener, VideoPlayerEvents.OnTimeListener, ControlbarViewModel, CuesHandler.Listener, RelatedController.Listener {
  /**
   * Set by onError and cleared at the start of each playlist item.
   */
  private boolean errorOccurred = false;
  private JWPlayer playerInstance;
  /**
   * Set by onAdBreakStart and onReady, and cleared only by onPlay. While it is true, onBuffer
   * hides the bar and onPlay restores it.
   */
  public boolean adBreakActive = false;
  /**
   * Together with playlistSize, this decides whether a next item exists: the index must be below
   * size minus one. With 3 items, index 1 has a next item and index 2 does not.
   */
  private int currentItemIndex = 0;
  private int playlistSize = 0;
  /**
   * Both menu flags are copied from UiConfig in applyConfig.
   */
  public boolean chapterMenuDisplayed;
  public boolean menuDisplayed;
  /**
   * Index of the selected caption track. Index 0 is treated as captions off, because
   * closedCaptionActive is set to index > 0.
   */
  private int currentCaptionIndex = 0;
  private boolean captionsEnabled = false;
  private PlayerEventBus videoEvents;
  private PlaylistEventBus playlistEvents;
  private MuteEventBus muteEvents;
  private FullscreenEventBus fullscreenEvents;
  private SeekEventBus seekEvents;
  private CaptionsEventBus captionEvents;
  private BufferEventBus bufferEvents;
  private SetupEventBus setupEvents;
  private final JsBridge jsBridge;
  private AdEventBus adEvents;
  private PlayerViewModel playerViewModel;
  /**
   * The ViewVisibility taken from playerViewModel in the constructor. The code reads its state,
   * hideControls and buffering fields to decide whether the bar may show.
   */
  private ViewVisibility playerModel;
  private final PlaybackController playbackController;
  private PlaylistController playlistController;
  private RelatedController playerEventsModel;
  private PlaylistVisibilityController playlistVisibilityController;
  private MenuController controlBarMenus;
  private TabsViewModel tabsViewModel;
  /**
   * Used by applyConfig to move the observeForever call onto the main thread when applyConfig runs
   * on another thread.
   */
  private Handler mainHandler;
  private ThumbnailGenerator thumbnailGenerator;
  private ChapterSource chapterSource;
  private SeekRangeEventBus seekRangeEvents;
  private ChapterController chapterViewModel;
  private CaptionsController captionsController;
  private final SettingsController settingsController;
  //Controlbar LiveData properties
  private MutableLiveData<Double> playbackPosition;
  /**
   * Besides the length, the sign carries the content type: -1 means live, below -1 means DVR, and
   * any other value means VOD (see updatePlaybackPosition).
   */
  private MutableLiveData<Double> playbackDuration;
  private MutableLiveData<Boolean> muted;
  private MutableLiveData<Boolean> closedCaptionsToggleVisible;
  private MutableLiveData<Boolean> closedCaptionActive;
  private MutableLiveData<Boolean> settingsAvailable;
  private MutableLiveData<Boolean> live;
  private MutableLiveData<Boolean> dvr;
  private MutableLiveData<ContentType> contentType;
  /**
   * True when live, or when the position has reached the end of the seek range (30 if no range is
   * known yet).
   */
  private MutableLiveData<Boolean> atLiveEdge;
  private MutableLiveData<Boolean> multiItemPlaylist;
  private MutableLiveData<Boolean> relatedShelf;
  private MutableLiveData<Boolean> relatedModeNone;
  private MutableLiveData<Boolean> playlistVisible;
  private MutableLiveData<Boolean> nextItemIconVisible;
  private MutableLiveData<Boolean> fullScreen;
  private MutableLiveData<Integer> bufferProgress;
  private MutableLiveData<List<CueMarker>> cueMarkers;
  /**
   * Set to 101 on each playlist item, and to 103 when that item has a thumbnails track.
   */
  private MutableLiveData<Integer> thumbnailPreview;
  private MutableLiveData<Bitmap> thumbnailOnSeek;
  private MutableLiveData<List<Caption>> closedCaptionList;
  private MutableLiveData<Double> playbackRate;
  /**
   * Latest range from onSeekRange. jumpToLiveEdge reads it, and updatePlaybackPosition uses it as
   * the live-edge threshold.
   */
  private MutableLiveData<SeekRange> seekRange;
  private MutableLiveData<Boolean> errorMode;
  private MutableLiveData<Boolean> seeking;
  private MutableLiveData<String> chapterTitle;
  private MutableLiveData<String> chapterDescription;

  /**
   * No listener is registered here. Every LiveData starts with a null value until applyConfig or
   * the first matching event sets it.
   */
  public ControlBarViewModelImpl(Handler mainHandler, ComponentState baseState, PlayerViewModel playerViewModel, PlaybackController playbackController, PlaylistController playlistController, RelatedController playerEventsModel, SetupEventBus setupEvents, PlayerEventBus videoEvents, PlaylistEventBus playlistEvents, MuteEventBus muteEvents, FullscreenEventBus fullscreenEvents, SeekEventBus seekEvents, CaptionsEventBus captionEvents, BufferEventBus bufferEvents, ControlsEventBus events, JsBridge jsBridge, AdEventBus adEvents, PlaylistVisibilityController playlistVisibilityController, MenuController controlBarMenus, TabsViewModel tabsViewModel, ControlsVisibilityManager visibilityManager, UiModel uiModel, ThumbnailGenerator thumbnailGenerator, ChapterSource chapterSource,
                                 SeekRangeEventBus seekRangeEvents, ChapterController chapterViewModel, CaptionsController captionsController, SettingsController settingsController) {
    super(events, uiModel, baseState, visibilityManager);
    this.videoEvents = videoEvents;
    this.playlistEvents = playlistEvents;
    this.muteEvents = muteEvents;
    this.fullscreenEvents = fullscreenEvents;
    this.seekEvents = seekEvents;
    this.captionEvents = captionEvents;
    this.bufferEvents = bufferEvents;
    this.setupEvents = setupEvents;
    this.jsBridge = jsBridge;
    this.adEvents = adEvents;
    this.playerViewModel = playerViewModel;
    this.playerModel = playerViewModel.viewVisibility;
    this.playbackController = playbackController;
    this.playlistController = playlistController;
    this.playerEventsModel = playerEventsModel;
    this.playlistVisibilityController = playlistVisibilityController;
    this.controlBarMenus = controlBarMenus;
    this.tabsViewModel = tabsViewModel;
    this.mainHandler = mainHandler;
    this.thumbnailGenerator = thumbnailGenerator;
    this.chapterSource = chapterSource;
    this.seekRangeEvents = seekRangeEvents;
    this.chapterViewModel = chapterViewModel;
    this.captionsController = captionsController;
    this.settingsController = settingsController;

    // The LiveData are created empty. atLiveEdge, cueMarkers, bufferProgress, thumbnailPreview,
    // thumbnailOnSeek, errorMode and seeking stay null until their first event.
    playbackPosition = new MutableLiveData<>();
    playbackDuration = new MutableLiveData<>();
    muted = new MutableLiveData<>();
    closedCaptionsToggleVisible = new MutableLiveData<>();
    closedCaptionActive = new MutableLiveData<>();
    settingsAvailable = new MutableLiveData<>();
    live = new MutableLiveData<>();
    dvr = new MutableLiveData<>();
    contentType = new MutableLiveData<>();
    multiItemPlaylist = new MutableLiveData<>();
    relatedShelf = new MutableLiveData<>();
    relatedModeNone = new MutableLiveData<>();
    playlistVisible = new MutableLiveData<>();
    fullScreen = new MutableLiveData<>();
    atLiveEdge = new MutableLiveData<>();
    cueMarkers = new MutableLiveData<>();

    nextItemIconVisible = new MutableLiveData<>();
    bufferProgress = new MutableLiveData<>();
    thumbnailPreview = new MutableLiveData<>();
    thumbnailOnSeek = new MutableLiveData<>();
    closedCaptionList = new MutableLiveData<>();
    errorMode = new MutableLiveData<>();
    seeking = new MutableLiveData<>();
    playbackRate = new MutableLiveData<>();
    seekRange = new MutableLiveData<>();
    chapterTitle = new MutableLiveData<>();
    chapterDescription = new MutableLiveData<>();
  }

  /**
   * initializes the ControlBarViewModel
   * Adds the event listeners then sets default values for all the properties
   *
   * @param config {@link PlayerConfig}
   */
  @Override
  public final void applyConfig(PlayerConfig config) {
    super.applyConfig(config);

    // Chapter title and description are blank until onPlaylistItem fills them from the item.
    chapterTitle.setValue("");
    chapterDescription.setValue("");

    // Joins the related controller's listeners so that onRelatedPlaylist and onRelatedItem run.
    playerEventsModel.listeners.add(this);

    // Each listener added here has a matching removeListener in release. Add any new one there
    // too, or it will keep calling this object after release.
    setupEvents.addListener(SetupEventType.SETUP_ERROR, this);
    setupEvents.addListener(SetupEventType.READY, this);

    videoEvents.addListener(PlayerEventType.FIRST_FRAME, this);
    videoEvents.addListener(PlayerEventType.PLAYBACK_RATE_CHANGED, this);
    videoEvents.addListener(PlayerEventType.PLAY, this);
    videoEvents.addListener(PlayerEventType.BUFFER, this);
    videoEvents.addListener(PlayerEventType.PAUSE, this);
    videoEvents.addListener(PlayerEventType.ERROR, this);
    playlistEvents.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
    playlistEvents.addListener(PlaylistEventType.PLAYLIST, this);
    playlistEvents.addListener(PlaylistEventType.PLAYLIST_COMPLETE, this);
    muteEvents.addListener(MuteEventType.MUTE, this);
    fullscreenEvents.addListener(FullscreenEventType.FULLSCREEN, this);
    seekEvents.addListener(SeekEventType.SEEKED, this);
    seekEvents.addListener(SeekEventType.SEEK, this);
    seekEvents.addListener(SeekEventType.TIME, this);

    captionEvents.addListener(CaptionsEventType.CAPTIONS_LIST, this);
    captionEvents.addListener(CaptionsEventType.CAPTIONS_CHANGED, this);
    bufferEvents.addListener(BufferEventType.BUFFER_CHANGE, this);
    adEvents.addListener(AdEventType.AD_BREAK_START, this);
    adEvents.addListener(AdEventType.AD_BREAK_END, this);
    seekRangeEvents.addListener(SeekRangeEventType.SEEK_RANGE, this);

    // May be null. The multiItemPlaylist check below treats null like a single item.
    List<PlaylistItem> playlist = config.getPlaylist();

    playbackDuration.setValue(0.0);
    playbackPosition.setValue(0.0);
    muted.setValue(config.getMute());
    closedCaptionsToggleVisible.setValue(false);
    closedCaptionActive.setValue(false);
    settingsAvailable.setValue(false);
    fullScreen.setValue(false);
    live.setValue(false);
    dvr.setValue(false);
    // A 2-item playlist gives true, while a null or 1-item playlist gives false. onPlaylist and
    // the related callbacks update it later.
    multiItemPlaylist.setValue(playlist != null && playlist.size() > 1);
    relatedShelf.setValue(false);
    relatedModeNone.setValue(false);
    UiConfig uiConfig = config.getUiConfig();
    chapterMenuDisplayed = uiConfig.isChapterMenuDisplayed();
    menuDisplayed = uiConfig.isMenuDisplayed();
    boolean playlistDisplayed = uiConfig.isPlaylistDisplayed();
    playlistVisible.setValue(playlistDisplayed);
    nextItemIconVisible.setValue(false);

    // Copied into locals so the lambdas below capture them directly.
    TabsViewModel tabsViewModel = this.tabsViewModel;
    Handler mainHandler = this.mainHandler;
    // LiveData.observeForever must be called on the main thread. The code calls it directly when
    // already there, and otherwise posts the call to mainHandler. From then on, settingsAvailable
    // follows whether any settings tab is visible.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      tabsViewModel.getHasAtLeastOneVisibleTab().observeForever(visible -> settingsAvailable.setValue(visible));
    } else {
      mainHandler.post(() -> tabsViewModel.getHasAtLeastOneVisibleTab().observeForever(visible -> settingsAvailable.setValue(visible)));
    }

    contentType.setValue(ContentType.UNKNOWN);

    // Registers with the cue handler of the player view model as a CuesHandler.Listener.
    playerViewModel.cues.listeners.add(this);

    // Caption list and playback rate stay null until CAPTIONS_LIST, PLAYLIST_ITEM or
    // PLAYBACK_RATE_CHANGED events arrive.
    closedCaptionList.setValue(null);
    playbackRate.setValue(null);
    // Resets to 0 so that the first toggleCaptions call turns captions on.
    currentCaptionIndex = 0;
  }

  @Override
  public final LiveData<UiState> getUiState() {
    return super.getUiState();
  }

  @Override
  public final LiveData<Integer> getBufferProgressPosition() {
    return bufferProgress;
  }

  @Override
  public final LiveData<Double> getCurrentPlaybackPosition() {
    return playbackPosition;
  }

  @Override
  public final LiveData<Double> getPlaybackDuration() {
    return playbackDuration;
  }

  @Override
  public final LiveData<Boolean> isMuted() {
    return muted;
  }

  @Override
  public final LiveData<Boolean> isClosedCaptionsToggleVisible() {
    return closedCaptionsToggleVisible;
  }

  @Override
  public final LiveData<Boolean> isClosedCaptionActive() {
    return closedCaptionActive;
  }

  @Override
  public final LiveData<Boolean> isSettingsAvailable() {
    return settingsAvailable;
  }

  @Override
  public final LiveData<Boolean> isLive() {
    return live;
  }

  @Override
  public final LiveData<Boolean> isDVR() {
    return dvr;
  }

  @Override
  public final LiveData<ContentType> getContentType() {
    return contentType;
  }

  @Override
  public final LiveData<Boolean> isMultiItemPlaylist() {
    return multiItemPlaylist;
  }

  @Override
  public final LiveData<Boolean> isRelatedShelf() {
    return relatedShelf;
  }

  @Override
  public final LiveData<Boolean> isRelatedModeNone() {
    return relatedModeNone;
  }

  @Override
  public final LiveData<Boolean> isPlaylistVisible() {
    return playlistVisible;
  }

  @Override
  public final LiveData<Boolean> isFullScreen() {
    return fullScreen;
  }

  @Override
  public final MutableLiveData<Boolean> isAtLiveEdge() {
    return atLiveEdge;
  }

  @Override
  public final LiveData<List<CueMarker>> getCueMarkers() {
    return cueMarkers;
  }

  @Override
  public final LiveData<Boolean> isNextPlaylistItemIconVisible() {
    return nextItemIconVisible;
  }

  @Override
  public final LiveData<Integer> thumbnailPreview() {
    return thumbnailPreview;
  }

  @Override
  public final LiveData<Bitmap> thumbnailOnSeek() {
    return thumbnailOnSeek;
  }

  @Override
  public final LiveData<List<Caption>> getClosedCaptionList() {
    return closedCaptionList;
  }

  @Override
  public final MutableLiveData<Boolean> isErrorMode() {
    return errorMode;
  }

  @Override
  public final void setControlBarVisibility(Boolean controlBarVisible) {
    setUiLayerVisibility(controlBarVisible);
  }

  /**
   * Closes any open menu before playing, then restarts auto-hide so the bar can hide once playback
   * runs.
   */
  @Override
  public final void play() {
    if (controlBarMenus.isMenuVisible()) {
      controlBarMenus.setMenuVisible(false);
    }

    playbackController.play();

    startAutoHide();
  }

  /**
   * Unlike play, this does not restart auto-hide, so the bar stays up while paused.
   */
  @Override
  public final void pause() {
    if (controlBarMenus.isMenuVisible()) {
      controlBarMenus.setMenuVisible(false);
    }

    playbackController.pause();
  }

  /**
   * Cancels auto-hide first so the bar stays visible during the jump, and closes any open menu.
   */
  @Override
  public final void seekBack10Seconds() {
    if (playbackPosition != null) {
      cancelAutoHide();

      if (controlBarMenus.isMenuVisible()) {
        controlBarMenus.setMenuVisible(false);
      }

      playbackController.seekBack();
    }
  }

  @Override
  public final void jumpToLiveEdge() {
    // A null DVR value counts as false, so the jump is ignored before the first time update.
    Boolean dvrValue = dvr.getValue();
    if (dvrValue != null ? dvrValue : false) {
      // This seeks to the end of the current seek range, and does nothing until a range has
      // arrived through onSeekRange.
      SeekRange range = seekRange.getValue();
      if (range != null) {
        playbackController.seek(range.end);
      }
    }
  }

  /**
   * The fullScreen LiveData is not set here. It changes only when onFullscreen receives the
   * resulting event.
   */
  @Override
  public final void setFullscreen(boolean fullscreen) {
    playerViewModel.setFullscreen(fullscreen);
    startAutoHide();
  }

  /**
   * Ignored on the last item. With playlistSize 3 and index 2, 2 < 2 fails and nothing plays.
   */
  @Override
  public final void next() {
    if (currentItemIndex < playlistSize - 1) {
      playlistController.playItem(currentItemIndex + 1);
    }
  }

  @Override
  public final void seek(double position) {
    playbackController.seek(position);
  }

  @Override
  public final void openPlaylistView() {
    // Cancels auto-hide so the controls stay while the playlist is open, and closes any menu that
    // was open.
    playlistVisibilityController.togglePlaylistVisibility();
    cancelAutoHide();
    if (controlBarMenus.isMenuVisible()) {
      controlBarMenus.setMenuVisible(false);
    }
  }

  /**
   * Track 0 is off, so index 0 selects track 1 and any other index (say 3) selects track 0.
   * currentCaptionIndex itself is updated only when onCaptionsChanged reports the switch.
   */
  @Override
  public final void toggleCaptions() {
    if (currentCaptionIndex == 0) {
      captionsEnabled = true;
      captionsController.setCurrentCaption(1);
    } else {
      captionsController.setCurrentCaption(0);
      captionsEnabled = false;
    }
  }

  @Override
  public final void openCaptionsMenu() {
    controlBarMenus.openCaptionsMenu();
  }

  @Override
  public final void openPlaybackRatesMenu() {
    controlBarMenus.openPlaybackRatesMenu();
  }

  /**
   * Toggles the settings menu: an open menu is closed, a closed one is opened.
   */
  @Override
  public final void onSettingsClicked() {
    if (controlBarMenus.isMenuVisible()) {
      if (controlBarMenus.isMenuVisible()) {
        controlBarMenus.setMenuVisible(false);
      }
    } else {
      controlBarMenus.setMenuVisible(true);
    }
  }

  @Override
  public final void pauseControlsAutoHide() {
    cancelAutoHide();
  }

  @Override
  public final void resumeControlsAutoHide() {
    startAutoHide();
  }

  /**
   * Taps on the display are ignored in the ERROR or COMPLETE state, while controls are locked, and
   * while the settings menu or playlist is open. Showing the bar restarts auto-hide, but hiding it
   * does not.
   */
  @Override
  public final void displayClick(boolean visible) {
    PlayerState state = playerModel.state;
    if (state != PlayerState.ERROR && state != PlayerState.COMPLETE && !interactionState.controlsLocked && !interactionState.settingsMenuOpen && !interactionState.playlistOpen) {
      setUiLayerVisibility(visible);
      if (visible) {
        startAutoHide();
      }
    }
  }

  /**
   * Builds {"visible":true} (or false) and evaluates
   * playerInstance.trigger('controlbarVisibility', {"visible":true}); in the JavaScript player. A
   * JSONException is only printed, and the script still runs with whatever the object holds.
   */
  @Override
  public final void dispatchControlBarVisibilityEvent(boolean visible) {
    JsBridge jsBridge = this.jsBridge;
    JSONObject object = new JSONObject();
    try {
      object.put("visible", visible);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    jsBridge.executor.evaluateJavascript(String.format("playerInstance.%s", String.format("trigger('%s', %s);", "controlbarVisibility", object.toString())), true, true);
  }

  /**
   * Undoes every bus registration made in applyConfig, plus the cue and related listeners. It
   * needs the bus fields, so it must run before destroy nulls them.
   */
  @Override
  public final void release() {
    super.release();

    setupEvents.removeListener(SetupEventType.SETUP_ERROR, this);
    setupEvents.removeListener(SetupEventType.READY, this);
    videoEvents.removeListener(PlayerEventType.FIRST_FRAME, this);
    videoEvents.removeListener(PlayerEventType.PLAYBACK_RATE_CHANGED, this);
    videoEvents.removeListener(PlayerEventType.PLAY, this);
    videoEvents.removeListener(PlayerEventType.BUFFER, this);
    videoEvents.removeListener(PlayerEventType.PAUSE, this);
    videoEvents.removeListener(PlayerEventType.ERROR, this);
    playlistEvents.removeListener(PlaylistEventType.PLAYLIST, this);
    playlistEvents.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
    playlistEvents.removeListener(PlaylistEventType.PLAYLIST_COMPLETE, this);
    muteEvents.removeListener(MuteEventType.MUTE, this);
    fullscreenEvents.removeListener(FullscreenEventType.FULLSCREEN, this);
    seekEvents.removeListener(SeekEventType.SEEK, this);
    seekEvents.removeListener(SeekEventType.SEEKED, this);
    seekEvents.removeListener(SeekEventType.TIME, this);
    captionEvents.removeListener(CaptionsEventType.CAPTIONS_LIST, this);
    captionEvents.removeListener(CaptionsEventType.CAPTIONS_CHANGED, this);
    bufferEvents.removeListener(BufferEventType.BUFFER_CHANGE, this);
    adEvents.removeListener(AdEventType.AD_BREAK_START, this);
    adEvents.removeListener(AdEventType.AD_BREAK_END, this);
    seekRangeEvents.removeListener(SeekRangeEventType.SEEK_RANGE, this);
    playerViewModel.cues.listeners.remove(this);
    playerEventsModel.listeners.remove(this);
  }

  /**
   * Drops references to buses and controllers. After this, any event handler or action that uses
   * playerViewModel, the buses or captionsController would hit a null field.
   */
  @Override
  public final void destroy() {
    super.destroy();

    videoEvents = null;
    playlistEvents = null;
    muteEvents = null;
    seekEvents = null;
    captionEvents = null;
    bufferEvents = null;
    setupEvents = null;
    adEvents = null;
    seekRangeEvents = null;
    playerViewModel = null;
    captionsController = null;
    playlistController = null;
    playerEventsModel = null;
  }

  /**
   * Works on a copy, so the caller's list is not changed. A begin given as a percentage becomes
   * seconds of the current duration. With duration 200, begin "25%" becomes "50.0" and end "50%"
   * becomes "100.0". A null duration counts as 0, so every percentage maps to 0.0. An end is
   * converted only when its begin is a percentage, and cues with plain begins pass through
   * unchanged.
   */
  @Override
  public final void setCueMarkers(List<CueMarker> cueMarkerList) {
    Double duration = getPlaybackDuration().getValue();
    if (duration == null) {
      duration = 0.0;
    }

    MutableLiveData<List<CueMarker>> cueMarkers = this.cueMarkers;
    List list = new ArrayList(cueMarkerList);
    for (int i = 0; i < list.size(); i++) {
      CueMarker cue = (CueMarker) list.get(i);
      if (cue.getBegin().contains("%")) {
        String begin = cue.getBegin().replace("%", "");
        double beginValue = Double.parseDouble(begin) * duration / 100;

        String end = cue.getEnd();
        if (end != null && end.contains("%")) {
          String result = cue.getEnd().replace("%", "");
          end = String.valueOf(Double.parseDouble(result) * duration / 100);
        }
        list.set(i, new CueMarker(String.valueOf(beginValue), end, cue.getText(), cue.getCueType()));
      }
    }
    cueMarkers.setValue(list);
  }

  /**
   * Setup errors take the same error path as playback errors, but do not set errorOccurred.
   */
  @Override
  public final void onSetupError(SetupErrorEvent event) {
    showErrorState();
  }

  /**
   * Stores the size for next() and updateNextItemIcon. Only more than one item enables multi-item
   * mode.
   */
  @Override
  public final void onPlaylist(PlaylistEvent event) {
    this.playlistSize = event.getPlaylist().size();
    if (event.getPlaylist().size() > 1) {
      multiItemPlaylist.setValue(true);
      return;
    }
    multiItemPlaylist.setValue(false);
  }

  /**
   * Locks the controls whenever the current PlaybackSession reports itself active. After an ad
   * break, or after onReady set adBreakActive, it clears the flag and shows the bar unless
   * hideControls or hidden forbid it.
   */
  @Override
  public final void onPlay(PlayEvent event) {
    interactionState.setControlsLocked(((PlaybackSession) playerViewModel.sessions.getCurrent()).isActive());

    updateNextItemIcon();
    if (adBreakActive) {
      adBreakActive = false;
      setUiLayerVisibility(!playerModel.hideControls && !hidden);
    }
  }

  /**
   * Shows the bar on pause, unless hideControls or hidden forbid it.
   */
  @Override
  public final void onPause(PauseEvent event) {
    setUiLayerVisibility(!playerModel.hideControls && !hidden);
    updateNextItemIcon();
  }

  /**
   * Records the error, then shows the bar, locks the controls and switches on error mode.
   */
  @Override
  public final void onError(ErrorEvent event) {
    errorOccurred = true;
    showErrorState();
  }

  /**
   * Publishes the generator's bitmap for the given seek percentage, so the scrubber can preview
   * that frame.
   */
  public final void updateThumbnailOnSeek(double seekPercentage) {
    thumbnailOnSeek.setValue(thumbnailGenerator.getThumbnail(seekPercentage));
  }

  /**
   * Reuses the last known duration, so the live, DVR or VOD classification stays the same. Seeking
   * is cleared only when no playback override is active, and the bar is always shown after a seek.
   */
  @Override
  public final void onSeeked(SeekedEvent event) {
    Double duration = playbackDuration.getValue();
    duration = duration != null ? duration : 0.0;
    updatePlaybackPosition(event.getPosition(), duration);

    PlayerViewModel playerViewModel = this.playerViewModel;
    if (playerViewModel.playbackOverride == null || !playerViewModel.playbackOverride.isActive()) {
      seeking.setValue(false);
    }

    setUiLayerVisibility(true);
  }

  @Override
  public final void onTime(TimeEvent event) {
    // Time events carry both values, so each tick also reclassifies the content and refreshes the
    // live-edge flag.
    updatePlaybackPosition(event.getPosition(), event.getDuration());
  }

  /**
   * A duration of -1 marks live and one below -1 marks DVR; any other value is VOD. A negative DVR
   * position is shifted by the window length: duration -120 and position -30 give 90. The
   * live-edge threshold is the seek range end, or 30 without a range. So with no range, position
   * 90 counts as at the edge, and a live stream always does.
   */
  private void updatePlaybackPosition(double position, double duration) {
    if (duration == -1.0) {
      live.setValue(true);
      dvr.setValue(false);
      contentType.setValue(ContentType.LIVE);
    } else if (duration < -1.0) {
      dvr.setValue(true);
      live.setValue(false);
      contentType.setValue(ContentType.DVR);
    } else {
      contentType.setValue(ContentType.VOD);
      live.setValue(false);
      dvr.setValue(false);
    }

    playbackDuration.setValue(duration);

    SeekRange currentSeekRange = seekRange.getValue();
    long liveEdgeThreshold = currentSeekRange != null ? currentSeekRange.end : 30;

    if (position < 0) {
      position += Math.abs(duration);
    }
    playbackPosition.setValue(position);
    atLiveEdge.setValue(duration == -1 || position >= liveEdgeThreshold);
  }

  /**
   * Refreshes the next-item icon as well, because that icon only appears in fullscreen.
   */
  @Override
  public final void onFullscreen(FullscreenEvent event) {
    boolean fullscreen = event.getFullscreen();
    this.fullScreen.setValue(fullscreen);

    updateNextItemIcon();
  }

  @Override
  public final void onMute(MuteEvent event) {
    this.muted.setValue(event.getMute());
  }

  /**
   * The toggle needs at least two entries, such as an off entry plus one track. For example, [Off,
   * English] with index 0 shows the toggle as inactive. With fewer entries the toggle hides, and
   * closedCaptionActive keeps its old value.
   */
  @Override
  public final void onCaptionsList(CaptionsListEvent event) {
    List<Caption> captions = event.getCaptions();
    closedCaptionList.setValue(captions);

    currentCaptionIndex = event.getCurrentCaptionIndex();

    if (captions.size() >= 2) {
      closedCaptionsToggleVisible.setValue(true);
      closedCaptionActive.setValue(currentCaptionIndex > 0);
    } else {
      closedCaptionsToggleVisible.setValue(false);
    }
  }

  /**
   * Keeps the index that toggleCaptions reads in step with the track the player actually selected.
   */
  @Override
  public final void onCaptionsChanged(CaptionsChangedEvent event) {
    currentCaptionIndex = event.getCurrentTrack();
    closedCaptionActive.setValue(currentCaptionIndex > 0);
  }

  /**
   * Skipped for live streams (duration -1). Otherwise it converts the percentage into an amount of
   * the duration: 40% of 120 gives 48. The cast truncates toward zero, and abs makes DVR values
   * positive, so 40% of -120 also gives 48.
   */
  @Override
  public final void onBufferChange(BufferChangeEvent event) {
    if (event.getDuration() != -1.0) {
      double tempProgress = event.getBufferPercent() * event.getDuration() / 100;

      bufferProgress.setValue(Math.abs((int) tempProgress));
    }
  }

  /**
   * Shows the bar when the playlist ends, unless hideControls or hidden forbid it.
   */
  @Override
  public final void onPlaylistComplete(PlaylistCompleteEvent event) {
    setUiLayerVisibility(!playerModel.hideControls && !hidden);
  }

  @Override
  public final void onFirstFrame(FirstFrameEvent event) {
    // Asks the JavaScript player for its cues and passes them, as a JSON string, to
    // WebResultHandler.getCues.
    playerViewModel.javascriptExecutor.evaluateJavascript("WebResultHandler.getCues(JSON.stringify(playerInstance.getCues()));", true, true);
  }

  @Override
  public final void onPlaylistItem(PlaylistItemEvent event) {
    // Markers from the previous item are cleared before the new item's cues arrive.
    cueMarkers.setValue(new ArrayList<>());
    // Position and duration are reset only when the index changes, so reloading the same item
    // keeps the old values until the next time event.
    if (currentItemIndex != event.getIndex()) {
      playbackDuration.setValue(0.0);
      playbackPosition.setValue(0.0);
    }
    currentItemIndex = event.getIndex();

    // Starts at 101 and is switched to 103 below if any track of the item is of the thumbnails
    // kind.
    thumbnailPreview.setValue(101);
    List<Caption> tracks = event.getPlaylistItem().getTracks();
    if (tracks != null) {
      for (Caption caption : tracks) {
        if (caption.getKind().equals(CaptionType.THUMBNAILS)) {
          thumbnailPreview.setValue(103);
        }
      }
    }

    // The caption toggle and settings flag are cleared for the new item. Error mode is cleared
    // too, although the controls lock set by showErrorState stays until onPlay recalculates it.
    closedCaptionsToggleVisible.setValue(false);
    settingsAvailable.setValue(false);
    errorOccurred = false;
    errorMode.setValue(false);
    // Takes the rate from the player, so a rate kept across items shows at once.
    playbackRate.setValue(event.getPlayer().getPlaybackRate());
    applyThumbnailTracks(event.getPlaylistItem().getTracks());
    // Null title or description become empty strings, so observers never get null.
    String title = event.getPlaylistItem().getTitle();
    title = title != null ? title : "";
    String description = event.getPlaylistItem().getDescription();
    description = description != null ? description : "";
    chapterTitle.setValue(title);
    chapterDescription.setValue(description);

  }

  @Override
  public final void setHidden(boolean hidden) {
    // Ignored when the value is unchanged, so repeated calls do not disturb the current
    // visibility.
    if (this.hidden == hidden) {
      return;
    }

    super.setHidden(hidden);

    PlayerState state = playerModel.state;
    boolean errorState = state == PlayerState.ERROR;
    boolean playbackComplete = state == PlayerState.COMPLETE;

    // The bar may show while the session is active, on error, when paused, buffering or complete.
    // Even then, hideControls or hidden keep it hidden, so setting hidden to true always hides it.
    boolean visible = ((PlaybackSession) playerViewModel.sessions.getCurrent()).isActive()
            || errorState
            || playerModel.state == PlayerState.PAUSED
            || playerModel.state == PlayerState.BUFFERING
            || playerModel.buffering
            || playbackComplete;

    setUiLayerVisibility(visible && !playerModel.hideControls && !this.hidden);
  }

  /**
   * The icon shows only in fullscreen and only when a next item exists. A null fullscreen value
   * counts as windowed.
   */
  private void updateNextItemIcon() {
    boolean nextItem = currentItemIndex < playlistSize - 1;
    Boolean fs = fullScreen.getValue();
    boolean isFullscreen = fs != null ? fs : false;
    nextItemIconVisible.setValue(isFullscreen && nextItem);
  }

  /**
   * A related playlist turns multi-item mode on. These callbacks never turn it off.
   */
  @Override
  public final void onRelatedPlaylist(RelatedPlaylistEvent event) {
    if (event.playlist != null) {
      multiItemPlaylist.setValue(true);
    }
  }

  @Override
  public final void onRelatedItem(RelatedItemEvent event) {
    if (event.item != null) {
      multiItemPlaylist.setValue(true);
    }
  }

  @Override
  public final void onPlayerInitialized(JWPlayer playerInstance) {
    this.playerInstance = playerInstance;
  }

  /**
   * Only sets the flag. onPlay restores visibility, and onAdBreakEnd shows the bar without
   * clearing the flag.
   */
  @Override
  public final void onAdBreakStart(AdBreakStartEvent event) {
    adBreakActive = true;
  }

  @Override
  public final void onAdBreakEnd(AdBreakEndEvent event) {
    setUiLayerVisibility(!playerModel.hideControls && !hidden);
  }

  @Override
  public final LiveData<Double> getPlaybackRate() {
    return playbackRate;
  }

  @Override
  public final LiveData<SeekRange> getSeekRange() {
    return seekRange;
  }

  @Override
  public final LiveData<Boolean> isSeeking() {
    return seeking;
  }

  /**
   * The chapter getters delegate to chapterViewModel, separately from the chapterTitle and
   * chapterDescription fields set in onPlaylistItem.
   */
  @Override
  public final LiveData<Boolean> isChapterTitleVisible() {
    return chapterViewModel.isChapterTitleVisible();
  }

  @Override
  public final LiveData<String> getCurrentChapterTitle() {
    return chapterViewModel.getCurrentChapterTitle();
  }

  @Override
  public final void showChapterMenu() {
    chapterViewModel.showChapterMenu();
  }

  @Override
  public final LiveData<List<VttCue>> getChapterList() {
    return chapterViewModel.getChapterList();
  }

  @Override
  public final void onPlaybackRateChanged(PlaybackRateChangedEvent event) {
    // Keeps the displayed rate in step with the player after the rates menu or any other source
    // changes it.
    playbackRate.setValue(event.getPlaybackRate());
  }

  /**
   * Shows the bar unless hideControls or hidden forbid it, and locks the controls so taps on the
   * display are ignored. The lock holds until onPlay sets it from the session again.
   */
  private void showErrorState() {
    setUiLayerVisibility(!playerModel.hideControls && !hidden);
    interactionState.setControlsLocked(true);
    errorMode.setValue(true);
  }

  @Override
  public final void onSeekRange(SeekRangeEvent event) {
    // Stores the range so the live-edge checks can read it.
    seekRange.setValue(event.seekRange);
  }

  /**
   * Gives thumbnailPreview the value 103 when any track is of the thumbnails kind. A null list
   * leaves the value unchanged.
   */
  private void applyThumbnailTracks(List<Caption> tracks) {
    if (tracks == null) {
      return;
    }
    for (Caption caption : tracks) {
      if (caption.getKind() == CaptionType.THUMBNAILS) {
        thumbnailPreview.setValue(103);
      }
    }
  }

  @Override
  public final void onBuffer(BufferEvent event) {
    // Shows the bar while buffering, except during an ad break, when it hides it instead.
    setUiLayerVisibility(!adBreakActive);
  }

  @Override
  public final void onSeek(SeekEvent event) {
    PlayerViewModel playerViewModel = this.playerViewModel;
    // Seeking is flagged only when no playback override is active, matching the check in onSeeked
    // that clears it.
    if (playerViewModel.playbackOverride == null || !playerViewModel.playbackOverride.isActive()) {
      seeking.setValue(true);
    }
  }

  @Override
  public final void onReady(ReadyEvent event) {
    // Starts in the same state as an ad break, with the bar hidden. The first onPlay clears the
    // flag and reveals the controls.
    adBreakActive = true;
    setUiLayerVisibility(false);
  }
}
