/*
 * Maps player, playlist, seek, ad, fullscreen and cast events onto LiveData flags for the
 * controls: play and pause state, buffering, replay, next button, time slider and duration, title
 * and description, casting and idle, plus the UI layer visibility held by the superclass.
 * a(PlayerConfig) must run before events arrive, because it seeds the flags, stores the config
 * that onPlay, onPlaylistComplete and onFullscreen read, and subscribes the handlers. a_()
 * unsubscribes most of them and clears the config, and c() drops references. Most automatic layer
 * updates are held off while viewVisibility.t or b_3 is true.
 */
package com.jwplayer.ui.controls;

import androidx.lifecycle.MutableLiveData;

import com.jwplayer.pub.api.PlayReason;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.BufferEvent;
import com.jwplayer.pub.api.events.CastEvent;
import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.FullscreenEvent;
import com.jwplayer.pub.api.events.PauseEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.PlaylistCompleteEvent;
import com.jwplayer.pub.api.events.PlaylistEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.ReadyEvent;
import com.jwplayer.pub.api.events.SeekEvent;
import com.jwplayer.pub.api.events.SeekedEvent;
import com.jwplayer.pub.api.events.SetupErrorEvent;
import com.jwplayer.pub.api.events.TimeEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.CastingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.ui.b_2;
import com.jwplayer.ui.controls.b;
import com.jwplayer.ui.controls.i;
import com.longtailvideo.jwplayer.f.v;

/**
 * Holds the visibility state of the controlbar and the playlist item title and description.
 */
public final class ControlsViewModel extends b implements AdvertisingEvents.OnAdBreakEndListener, AdvertisingEvents.OnAdBreakStartListener, CastingEvents.OnCastListener, VideoPlayerEvents.OnBufferListener, VideoPlayerEvents.OnErrorListener, VideoPlayerEvents.OnFullscreenListener, VideoPlayerEvents.OnPauseListener, VideoPlayerEvents.OnPlayListener, VideoPlayerEvents.OnPlaylistCompleteListener, VideoPlayerEvents.OnPlaylistItemListener, VideoPlayerEvents.OnPlaylistListener, VideoPlayerEvents.OnReadyListener, VideoPlayerEvents.OnSeekListener, VideoPlayerEvents.OnSeekedListener, VideoPlayerEvents.OnSetupErrorListener, VideoPlayerEvents.OnTimeListener {
    public com.longtailvideo.jwplayer.player.k player;
    private com.longtailvideo.jwplayer.f.a.a.j systemEventBus;
    private com.longtailvideo.jwplayer.f.a.a.a adEventBus;
    private com.longtailvideo.jwplayer.f.a.a.n playerEventBus;
    private com.longtailvideo.jwplayer.f.a.a.o playlistEventBus;
    private com.longtailvideo.jwplayer.f.a.a.s seekEventBus;
    public v playerViewModel;
    private final com.longtailvideo.jwplayer.f.l viewVisibility;
    private com.longtailvideo.jwplayer.f.a.a.r fullscreenEventBus;
    private com.longtailvideo.jwplayer.f.a.a.e castEventBus;
    private i stateProvider;
    private PlayerConfig playerConfig;
    /**
     * Set by setup and playback errors and cleared only in resetState; while it is set, fullscreen
     * changes keep the title and description hidden.
     */
    private boolean hasError = false;
    /**
     * Last value given to setCastingActive before the player-state filter is applied; onPlay
     * copies it into castingActive unfiltered.
     */
    private boolean lastCastingActive;
    /**
     * Raised when an ad break ends and by resetState; the next onPlay consumes it to recompute the
     * layer once, since ad break start hid it.
     */
    private boolean adBreakEnded = false;
    /**
     * Raised by resetState; the first handleUiVisibility call that passes its state checks reports
     * an INTERACTION play reason and clears it. Play and playlist completion clear it without
     * reporting.
     */
    private boolean interactionPending = false;
    /**
     * True while time events report a duration of -1; onPlay and onPause then leave the time
     * slider and duration untouched.
     */
    private boolean durationUnknown = false;
    /**
     * True while time events report a duration below -1, letting onTime skip repeats of that case.
     */
    private boolean durationInvalid = false;
    public int playlistIndex = 0;
    /**
     * Size of the latest playlist; more than one item makes the next button visible.
     */
    public int playlistSize = 0;

    public boolean castingMenuDisplayed;
    public MutableLiveData<Boolean> paused;
    public MutableLiveData<Boolean> playing;
    public MutableLiveData<Boolean> nextButtonVisible;
    public MutableLiveData<Boolean> timeSliderVisible;
    public MutableLiveData<Boolean> durationVisible;
    public MutableLiveData<Boolean> replayVisible;
    public MutableLiveData<Boolean> bufferingVisible;
    public MutableLiveData<Boolean> fullScreen;
    public MutableLiveData<String> playlistItemTitle;
    public MutableLiveData<Boolean> titleVisible;
    public MutableLiveData<String> playlistItemDescription;
    public MutableLiveData<Boolean> descriptionVisible;
    public MutableLiveData<Boolean> castingActive;
    public MutableLiveData<Boolean> fullscreenEnabled;
    public MutableLiveData<Boolean> idleVisible;
    private boolean castActive;
    public final com.jwplayer.c.e eventBus;
    public com.jwplayer.ui.j.a uiLayerCallback;
    public com.longtailvideo.jwplayer.m.b.b_2 pipIconListener;

    /**
     * Only stores collaborators and creates empty LiveData holders, so every flag stays null until
     * a(PlayerConfig) seeds it. readyEventBus is kept as systemEventBus and carries READY and
     * SETUP_ERROR.
     */
    public ControlsViewModel(com.jwplayer.ui.b.c model, v playerViewModel, com.jwplayer.c.e eventBus, com.longtailvideo.jwplayer.player.k player, com.longtailvideo.jwplayer.f.a.a.j readyEventBus, com.longtailvideo.jwplayer.f.a.a.f baseEventBus,
                             com.longtailvideo.jwplayer.f.a.a.n playerEventBus, com.longtailvideo.jwplayer.f.a.a.o playlistEventBus, com.longtailvideo.jwplayer.f.a.a.s seekEventBus,
                             com.longtailvideo.jwplayer.f.a.a.a adEventBus, com.longtailvideo.jwplayer.f.a.a.r fullscreenEventBus, com.longtailvideo.jwplayer.f.a.a.e castEventBus,
                             b_2 viewModelBridge, com.jwplayer.ui.g controller, i stateProvider,
                             com.longtailvideo.jwplayer.f.l viewVisibility, com.jwplayer.ui.j.a uiLayerCallback) {
        super(baseEventBus, controller, model, viewModelBridge);
        this.viewVisibility = viewVisibility;
        paused = new MutableLiveData<>();
        playing = new MutableLiveData<>();
        nextButtonVisible = new MutableLiveData<>();
        timeSliderVisible = new MutableLiveData<>();
        durationVisible = new MutableLiveData<>();
        replayVisible = new MutableLiveData<>();
        bufferingVisible = new MutableLiveData<>();
        fullScreen = new MutableLiveData<>();
        playlistItemTitle = new MutableLiveData<>();
        titleVisible = new MutableLiveData<>();
        playlistItemDescription = new MutableLiveData<>();
        descriptionVisible = new MutableLiveData<>();
        castingActive = new MutableLiveData<>();
        fullscreenEnabled = new MutableLiveData<>();
        idleVisible = new MutableLiveData<>();
        this.uiLayerCallback = uiLayerCallback;

        this.playerViewModel = playerViewModel;
        this.eventBus = eventBus;
        this.player = player;

        this.playerEventBus = playerEventBus;
        this.playlistEventBus = playlistEventBus;
        this.seekEventBus = seekEventBus;
        this.systemEventBus = readyEventBus;
        this.adEventBus = adEventBus;
        this.stateProvider = stateProvider;
        this.fullscreenEventBus = fullscreenEventBus;
        this.castEventBus = castEventBus;
    }

    /**
     * Initialize the view model
     */
    @Override
    public void a(PlayerConfig playerConfig) {
        super.a(playerConfig);

        // Kept for the handlers that read the display title and description settings, and cleared
        // again in a_().
        this.playerConfig = playerConfig;

        paused.setValue(false);
        playing.setValue(false);
        nextButtonVisible.setValue(false);
        timeSliderVisible.setValue(false);
        replayVisible.setValue(false);
        durationVisible.setValue(false);
        bufferingVisible.setValue(false);
        fullScreen.setValue(false);
        fullscreenEnabled.setValue(false);
        // Idle is the only flag that starts true; onPlay, onPlaylistComplete and handleError clear
        // it.
        idleVisible.setValue(true);

        systemEventBus.a(com.longtailvideo.jwplayer.f.a.b.g.READY, this);
        systemEventBus.a(com.longtailvideo.jwplayer.f.a.b.g.SETUP_ERROR, this);
        playerEventBus.a(com.longtailvideo.jwplayer.f.a.b.k.ERROR, this);
        playerEventBus.a(com.longtailvideo.jwplayer.f.a.b.k.PLAY, this);
        playerEventBus.a(com.longtailvideo.jwplayer.f.a.b.k.PAUSE, this);
        playerEventBus.a(com.longtailvideo.jwplayer.f.a.b.k.BUFFER, this);
        playlistEventBus.a(com.longtailvideo.jwplayer.f.a.b.l.PLAYLIST_COMPLETE, this);
        playlistEventBus.a(com.longtailvideo.jwplayer.f.a.b.l.PLAYLIST_ITEM, this);
        playlistEventBus.a(com.longtailvideo.jwplayer.f.a.b.l.PLAYLIST, this);
        seekEventBus.a(com.longtailvideo.jwplayer.f.a.b.p.SEEKED, this);
        seekEventBus.a(com.longtailvideo.jwplayer.f.a.b.p.SEEK, this);
        seekEventBus.a(com.longtailvideo.jwplayer.f.a.b.p.TIME, this);
        adEventBus.a(com.longtailvideo.jwplayer.f.a.b.a.AD_BREAK_START, this);
        adEventBus.a(com.longtailvideo.jwplayer.f.a.b.a.AD_BREAK_END, this);
        fullscreenEventBus.a(com.longtailvideo.jwplayer.f.a.b.o.FULLSCREEN, this);
        castEventBus.a(com.longtailvideo.jwplayer.f.a.b.e.CAST, this);

        // Set defaults for display title/description
        playlistItemTitle.setValue("");
        playlistItemDescription.setValue("");
        // Before any play these follow the config alone; later handlers also require fullscreen.
        titleVisible.setValue(playerConfig.getDisplayTitle());
        descriptionVisible.setValue(playerConfig.getDisplayDescription());
        castActive = false;
        castingMenuDisplayed = playerConfig.getUiConfig().isCastingMenuDisplayed();
    }

    public void onUserInteraction() {
        // Same two steps that handleUiVisibility runs for a pending interaction.
        eventBus.a(PlayReason.INTERACTION);
        f();
    }

    public void handleUiVisibility(boolean visible) {
        // Touch-driven visibility is ignored when viewVisibility.b_3 is ERROR or COMPLETE, or
        // while a_6.c or a_6.f is set, so in those cases the layer keeps whatever the event
        // handlers gave it.
        if (viewVisibility.b_3 != PlayerState.ERROR && viewVisibility.b_3 != PlayerState.COMPLETE && !a_6.c && !a_6.f) {

            setUiLayerVisibility(visible);

            if (visible) {
                f();
            }

            // A pending interaction from resetState is reported at most once, here, even when
            // visible is false.
            if (interactionPending) {
                interactionPending = false;
                eventBus.a(PlayReason.INTERACTION);
                f();
            }
        }
    }

    @Override
    public void a_() {
        super.a_();
        systemEventBus.b(com.longtailvideo.jwplayer.f.a.b.g.SETUP_ERROR, this);
        systemEventBus.b(com.longtailvideo.jwplayer.f.a.b.g.READY, this);
        playerEventBus.b(com.longtailvideo.jwplayer.f.a.b.k.PLAY, this);
        playerEventBus.b(com.longtailvideo.jwplayer.f.a.b.k.PAUSE, this);
        playerEventBus.b(com.longtailvideo.jwplayer.f.a.b.k.ERROR, this);
        playerEventBus.b(com.longtailvideo.jwplayer.f.a.b.k.BUFFER, this);
        playlistEventBus.b(com.longtailvideo.jwplayer.f.a.b.l.PLAYLIST_COMPLETE, this);
        playlistEventBus.b(com.longtailvideo.jwplayer.f.a.b.l.PLAYLIST_ITEM, this);
        playlistEventBus.b(com.longtailvideo.jwplayer.f.a.b.l.PLAYLIST, this);
        seekEventBus.b(com.longtailvideo.jwplayer.f.a.b.p.SEEK, this);
        seekEventBus.b(com.longtailvideo.jwplayer.f.a.b.p.SEEKED, this);
        seekEventBus.b(com.longtailvideo.jwplayer.f.a.b.p.TIME, this);
        adEventBus.b(com.longtailvideo.jwplayer.f.a.b.a.AD_BREAK_START, this);
        adEventBus.b(com.longtailvideo.jwplayer.f.a.b.a.AD_BREAK_END, this);
        fullscreenEventBus.b(com.longtailvideo.jwplayer.f.a.b.o.FULLSCREEN, this);
        // Cleared only after the unsubscriptions above, since onPlay, onPlaylistComplete and
        // onFullscreen dereference it.
        playerConfig = null;
    }

    @Override
    public void c() {
        super.c();
        playerViewModel = null;
        player = null;
        playerEventBus = null;
        playlistEventBus = null;
        seekEventBus = null;
        systemEventBus = null;
        adEventBus = null;
        fullscreenEventBus = null;
        uiLayerCallback = null;
    }

    @Override
    public void onReady(ReadyEvent readyEvent) {
        // A ready event resets every flag through resetState, which also forces the layer visible.
        resetState();
    }

    @Override
    public void onSetupError(SetupErrorEvent setupErrorEvent) {
        hasError = true;
        handleError();
    }

    @Override
    public void onPlaylist(PlaylistEvent playlistEvent) {
        playlistSize = playlistEvent.getPlaylist().size();
    }

    @Override
    public void onPlaylistItem(PlaylistItemEvent playlistItemEvent) {
        String title = playlistItemEvent.getPlaylistItem().getTitle();
        // A missing title or description becomes an empty string, so observers get text rather
        // than null.
        title = title == null ? "" : title;
        String description = playlistItemEvent.getPlaylistItem().getDescription();
        description = description == null ? "" : description;
        playlistItemTitle.setValue(title);
        playlistItemDescription.setValue(description);
        playlistIndex = playlistItemEvent.getIndex();
        // Each new item clears b_3, which otherwise blocks the layer in shouldShowUiLayer and in
        // the visibility checks in the handlers below.
        b_3 = false;
    }

    @Override
    public void onPlay(PlayEvent playEvent) {
        interactionPending = false;
        idleVisible.setValue(false);
        paused.setValue(false);
        playing.setValue(true);
        // With a duration reported as -1, the slider and duration keep the hidden state onTime
        // gave them.
        if (!durationUnknown) {
            timeSliderVisible.setValue(true);
            durationVisible.setValue(true);
        }
        bufferingVisible.setValue(false);
        replayVisible.setValue(false);
        nextButtonVisible.setValue(playlistSize > 1);

        // The title shows during playback only when the config allows it, fullscreen is on (null
        // counts as off), and j() on the playerViewModel.f value returns false; the description
        // uses the same rule.
        titleVisible.setValue(playerConfig.getDisplayTitle() && (fullscreenEnabled.getValue() != null ? fullscreenEnabled.getValue() : false) && !((com.longtailvideo.jwplayer.f.b.c) playerViewModel.f.a()).j());
        descriptionVisible.setValue(playerConfig.getDisplayDescription() && (fullscreenEnabled.getValue() != null ? fullscreenEnabled.getValue() : false) && !((com.longtailvideo.jwplayer.f.b.c) playerViewModel.f.a()).j());
        castingActive.setValue(lastCastingActive);
        // After an ad break or a reset, the first play recomputes the layer once: it becomes
        // visible unless viewVisibility.t or b_3 is true.
        if (adBreakEnded) {
            adBreakEnded = false;
            setUiLayerVisibility(!(viewVisibility.t || b_3));
            f();
        }
    }

    @Override
    public void onPause(PauseEvent pauseEvent) {
        // Pausing brings the layer back unless viewVisibility.t or b_3 blocks it; buffering and
        // playlist completion use the same rule.
        setUiLayerVisibility(!(viewVisibility.t || b_3));
        paused.setValue(true);
        playing.setValue(false);
        bufferingVisible.setValue(false);
        replayVisible.setValue(false);
        nextButtonVisible.setValue(playlistSize > 1);
        if (!durationUnknown) {
            timeSliderVisible.setValue(true);
            durationVisible.setValue(true);
        }
    }

    @Override
    public void onBuffer(BufferEvent bufferEvent) {
        setUiLayerVisibility(!(viewVisibility.t || b_3));
        replayVisible.setValue(false);
        paused.setValue(false);
        playing.setValue(false);
        bufferingVisible.setValue(true);
    }

    @Override
    public void onError(ErrorEvent errorEvent) {
        hasError = true;
        handleError();
    }

    @Override
    public void onTime(TimeEvent timeEvent) {
        // A repeated -1 duration after durationUnknown is set, or a repeated duration below -1
        // after durationInvalid is set, is ignored. Example: durations 30, -1, -1, 45 run like
        // this: 30 clears both flags and touches no LiveData, the first -1 sets durationUnknown
        // and hides slider and duration, the second -1 returns early, and 45 clears the flag but
        // leaves them hidden until the next play or pause shows them.
        if ((timeEvent.getDuration() == -1 && durationUnknown) || (timeEvent.getDuration() < -1 && durationInvalid)) {
            return;
        }

        // A duration below -1 forces the slider and duration visible instead.
        if (timeEvent.getDuration() < -1) {
            durationInvalid = true;
            timeSliderVisible.setValue(true);
            durationVisible.setValue(true);
        } else {
            durationInvalid = false;
        }

        if (timeEvent.getDuration() == -1) {
            durationUnknown = true;
            timeSliderVisible.setValue(false);
            durationVisible.setValue(false);
        } else {
            durationUnknown = false;
        }
    }

    @Override
    public void onPlaylistComplete(PlaylistCompleteEvent playlistCompleteEvent) {
        interactionPending = false;
        setUiLayerVisibility(!(viewVisibility.t || b_3));
        replayVisible.setValue(true);
        paused.setValue(false);
        playing.setValue(false);
        nextButtonVisible.setValue(false);
        timeSliderVisible.setValue(false);
        durationVisible.setValue(false);
        bufferingVisible.setValue(false);
        // Unlike onPlay, the end-screen title ignores the j() check and depends only on config and
        // fullscreen.
        titleVisible.setValue(playerConfig.getDisplayTitle() && (fullscreenEnabled.getValue() != null ? fullscreenEnabled.getValue() : false));
        descriptionVisible.setValue(playerConfig.getDisplayDescription() && (fullscreenEnabled.getValue() != null ? fullscreenEnabled.getValue() : false));
        idleVisible.setValue(false);
    }

    @Override
    public void a(boolean visible) {
        // A request equal to the current b_3 value is dropped, so the superclass update and the
        // layer recompute run only on a real change.
        if (b_3 == visible) {
            return;
        }

        super.a(visible);
        setUiLayerVisibility(shouldShowUiLayer());
    }

    @Override
    public void onAdBreakStart(AdBreakStartEvent adBreakStartEvent) {
        // Ad breaks hide the layer at once; onAdBreakEnd only records the end, so the next onPlay
        // restores the layer.
        setUiLayerVisibility(false);
    }

    @Override
    public void onAdBreakEnd(AdBreakEndEvent adBreakEndEvent) {
        adBreakEnded = true;
    }

    @Override
    public void onFullscreen(FullscreenEvent fullscreenEvent) {

        fullscreenEnabled.setValue(fullscreenEvent.getFullscreen());
        fullScreen.setValue(fullscreenEvent.getFullscreen());

        // Title and description appear in fullscreen only while hasError is false, and disappear
        // on leaving fullscreen.
        titleVisible.setValue(playerConfig.getDisplayTitle() && fullscreenEvent.getFullscreen() && !hasError);
        descriptionVisible.setValue(playerConfig.getDisplayDescription() && fullscreenEvent.getFullscreen() && !hasError);
    }

    private void handleError() {
        // shouldShowUiLayer decides the layer, showing it in ERROR state unless viewVisibility.t
        // or b_3 is set; every playback control flag is then cleared.
        setUiLayerVisibility(shouldShowUiLayer());
        nextButtonVisible.setValue(false);
        timeSliderVisible.setValue(false);
        durationVisible.setValue(false);
        replayVisible.setValue(false);
        bufferingVisible.setValue(false);
        paused.setValue(false);
        playing.setValue(false);
        castingActive.setValue(false);
        idleVisible.setValue(false);
    }

    public void setCastingActive(boolean castingActive) {
        lastCastingActive = castingActive;
        // The icon stays hidden in ERROR or IDLE state even when casting is on, while the
        // unfiltered value goes to lastCastingActive for onPlay. Example: true while IDLE stores
        // true but shows false.
        this.castingActive.setValue(castingActive && (viewVisibility.b_3 != PlayerState.ERROR && viewVisibility.b_3 != PlayerState.IDLE));
    }

    // Handle cast transition cases
    @Override
    public void onCast(CastEvent castEvent) {
        // Whether replay was showing decides the time controls. After playlist completion (replay
        // true) slider and duration stay hidden; otherwise they are shown, and replay is cleared
        // in both cases.
        boolean resume = replayVisible.getValue() != null ? replayVisible.getValue() : false;
        nextButtonVisible.setValue(playlistSize > 1);
        timeSliderVisible.setValue(!resume);
        durationVisible.setValue(!resume);
        replayVisible.setValue(false);

        // Set some sane starting defaults
        paused.setValue(false);
        playing.setValue(false);
        bufferingVisible.setValue(true);

        castActive = castEvent.isActive();
        // An active cast leaves the controls in buffering; an ended cast switches them to paused
        // instead.
        if (!castActive) {
            // if was casting and stopped casting, set paused
            paused.setValue(true);
            playing.setValue(false);
            bufferingVisible.setValue(false);
        }

        setUiLayerVisibility(shouldShowUiLayer());
    }

    private boolean shouldShowUiLayer() {
        // True in BUFFERING, ERROR, PAUSED or COMPLETE state, or when viewVisibility.y is set, but
        // only while viewVisibility.t and b_3 are both false. Example: PLAYING with y false gives
        // false; PAUSED with t true also gives false.
        return (viewVisibility.b_3 == PlayerState.BUFFERING
                || viewVisibility.b_3 == PlayerState.ERROR
                || viewVisibility.y
                || viewVisibility.b_3 == PlayerState.PAUSED
                || viewVisibility.b_3 == PlayerState.COMPLETE) && !viewVisibility.t && !b_3;
    }

    // Forces the ui layer to reset its state
    public void resetState() {
        // interactionPending and adBreakEnded are raised so the first handleUiVisibility call and
        // the first play after a reset each run their one-time step.
        hasError = false;
        b_3 = false;
        interactionPending = true;
        castActive = false;
        adBreakEnded = true;

        paused.setValue(true);
        playing.setValue(false);
        replayVisible.setValue(false);
        bufferingVisible.setValue(false);
        nextButtonVisible.setValue(false);
        timeSliderVisible.setValue(false);
        durationVisible.setValue(false);
        idleVisible.setValue(true);

        titleVisible.setValue(false);
        descriptionVisible.setValue(false);
        castingActive.setValue(false);
        // The layer is forced visible here without consulting shouldShowUiLayer or b_3.
        setUiLayerVisibility(true);
    }

    @Override
    public void onSeek(SeekEvent seekEvent) {
        // Seeking hides the layer and onSeeked shows it again; both are skipped when
        // playerViewModel.i exists and its a() returns true.
        if (playerViewModel.i == null || (!playerViewModel.i.a()))
            setUiLayerVisibility(false);
    }

    @Override
    public void onSeeked(SeekedEvent seekedEvent) {
        if (playerViewModel.i == null || (!playerViewModel.i.a()))
            setUiLayerVisibility(true);
    }
}
