/*
 * Drives Android picture-in-picture for a player view. Once setActivity gives it an activity, it
 * listens to play, pause and ad break events and keeps the PiP window's rewind, play/pause and
 * fast forward actions in step with that state. It also hides or restores the player UI around
 * entering and leaving PiP. The actions are broadcasts whose action string is the app's package
 * name, and an inner receiver turns them back into PlaybackController calls. enterPipMode builds
 * parameters from a cached aspect ratio and source rectangle, onPipModeChanged undoes the UI
 * changes on exit, and unsupported or failed requests go to ErrorDispatcher with numeric codes.
 */
package com.longtailvideo.jwplayer.pip;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Rational;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.jwplayer.controller.PlaybackController;
import com.jwplayer.lifecycle.LifecycleEvent;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.lifecycle.LifecyclePauseHandler;
import com.jwplayer.lifecycle.LifecycleResumeHandler;
import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.PauseEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.view.JWPlayerView;
import com.jwplayer.ui.UiModule;
import com.jwplayer.ui.controls.AdsControlViewModel;
import com.jwplayer.ui.controls.CenterControlsViewModel;
import com.jwplayer.ui.controls.PlayerControlsContainerViewModel;
import com.longtailvideo.jwplayer.R;
import com.longtailvideo.jwplayer.core.ViewVisibilityController;
import com.longtailvideo.jwplayer.core.bridge.PlayerBridge;
import com.longtailvideo.jwplayer.core.events.bus.AdEventBus;
import com.longtailvideo.jwplayer.core.events.bus.PlayerEventBus;
import com.longtailvideo.jwplayer.core.events.errors.ErrorDispatcher;
import com.longtailvideo.jwplayer.core.events.types.AdEventType;
import com.longtailvideo.jwplayer.core.events.types.PlayerEventType;

import java.util.ArrayList;

/**
 * Picture in Pip Mode Helper.
 * This class is used to enter Activity into PiP Mode.
 */
public final class PictureInPictureController implements LifecycleResumeHandler, LifecyclePauseHandler,
        AdvertisingEvents.OnAdBreakEndListener, AdvertisingEvents.OnAdBreakStartListener,
        VideoPlayerEvents.OnPauseListener, VideoPlayerEvents.OnPlayListener, PipControl {
    /**
     * Bounds used by setAspectRatio: a requested ratio whose float value falls outside them is
     * replaced by the player view's own width-to-height ratio.
     */
    private final Rational maxAspectRatio;
    private final Rational minAspectRatio;
    /**
     * Stays null until setActivity receives a non-null activity; while it is null,
     * hasPipPermission returns false, so every PiP path bails out.
     */
    public Activity activity;
    private ActionBar actionBar;
    /**
     * Created and registered on the activity by setActivity, and unregistered when setActivity is
     * later called with null.
     */
    private BroadcastReceiver pipReceiver;
    private final ViewVisibilityController viewVisibility;
    private PlayerControlsContainerViewModel playerControlsContainer;
    private CenterControlsViewModel centerControls;
    private AdsControlViewModel adsControl;
    private final UiModule uiModule;
    private final JWPlayerView playerView;
    private final PlaybackController playbackController;
    private final AdEventBus adEventBus;
    private final PlayerEventBus playerEventBus;
    /**
     * When this or sourceRectHint is null, enterPipMode derives it from the player view and then
     * keeps it for later entries until a setter replaces it.
     */
    private Rational aspectRatio;
    private Rect sourceRectHint;
    /**
     * Only gates the automatic entry triggered by the close-system-dialogs broadcast; direct
     * enterPipMode calls from the icons ignore it.
     */
    private boolean pipEnabled;
    /**
     * Despite its name, only the activity lifecycle changes this flag: true after onActivityPause,
     * false after onActivityResume. While true, the broadcast-triggered entry is blocked.
     */
    private boolean inAdBreak;
    /**
     * Holds 0, 1 or 2. It indexes the icon array in updatePipActions and travels as the play/pause
     * action's extra. It starts at 1 (paused), so the first action set shows the play icon.
     */
    private int playerState;
    private final int statePlaying = 0;
    private final int statePaused = 1;
    /**
     * The receiver compares the "player_state" extra against these. Because actionPlay equals
     * statePlaying (0), a button built while playing carries 0 and the receiver pauses. A button
     * built while paused carries 1 and the receiver plays. stateAdBreak (2) matches no action, so
     * the button does nothing during an ad break.
     */
    private final int actionPause = 1;
    private final int actionPlay = 0;
    private final int stateAdBreak = 2;
    private final int actionRewind = 3;
    private final int actionFastForward = 4;
    private final PlayerBridge playerBridge;
    private PictureInPictureParams.Builder pipParamsBuilder;
    private final ErrorDispatcher controlsState;
    /**
     * Static, so all instances share it; each setActivity call with an activity overwrites it with
     * that activity's package name. The filter, the action intents and the receiver all compare
     * against this value.
     */
    private static String mediaControlAction = "media_control";
    private PipIconListener pipIconListener;
    /**
     * Set by every hasPipPermission call that finds the permission granted, and cleared only by
     * the exit path of onPipModeChanged. It lets that exit path run even if the permission check
     * fails at that moment.
     */
    private boolean pipStarted;

    /**
     * Listener for clicks on the picture in picture icon.
     */
    public interface PipIconListener {
        /**
         * Method called when the picture in picture icon is clicked.
         */
        boolean onClickedPipIcon();
    }

    /**
     * Broadcast receiver for the PiP icons
     */
    public final class PipBroadcastReceiver extends BroadcastReceiver {
        /**
         * Called when the broadcast receiver has gotten an action
         * @param context the context
         * @param intent the pending intent to gather the button event
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // A press on one of the PiP window's remote actions arrives with this action.
            if (mediaControlAction.equals(intent.getAction())) {
                if (intent.hasExtra("player_state")) {
                    // A missing extra or null extras leaves 0, which the receiver treats like a
                    // press while playing and so pauses.
                    int state = 0;
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        state = extras.getInt("player_state", 0);
                    }
                    if (state == actionPlay) {
                        playbackController.pause();
                    } else if (state == actionPause) {
                        playbackController.play();
                    } else if (state == actionRewind) {
                        playbackController.rewind();
                    } else if (state == actionFastForward) {
                        playbackController.fastForward();
                    }
                }
            } else if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS) && pipEnabled && !inAdBreak) {
                if (!isInPipMode()) {
                    enterPipMode();
                }
            }
        }
    }

    /**
     *
     * @param playbackController playback controller
     * @param uiModule the ui module
     * @param viewVisibility the ui view visibility
     * @param controlsState the controls state
     * @param playerEventBus the player event bus
     * @param adEventBus the ad event bus
     * @param playerBridge the player bridge
     * @param playerView the player view
     * @param minAspectRatio the minimum aspect ratio
     * @param maxAspectRatio the maximum aspect ratio
     * @param lifecycleEventDispatcher the lifecycle event dispatcher
     */
    public PictureInPictureController(PlaybackController playbackController, UiModule uiModule,
                                      ViewVisibilityController viewVisibility,
                                      ErrorDispatcher controlsState,
                                      PlayerEventBus playerEventBus, AdEventBus adEventBus,
                                      PlayerBridge playerBridge, JWPlayerView playerView,
                                      Rational minAspectRatio, Rational maxAspectRatio,
                                      LifecycleEventDispatcher lifecycleEventDispatcher) {

        // 1 is statePaused, so the first action set built before any play event shows the play
        // icon.
        this.playerState = 1;
        this.pipEnabled = true;
        this.inAdBreak = false;
        this.pipStarted = false;
        this.aspectRatio = null;
        this.sourceRectHint = null;
        this.playerBridge = playerBridge;
        this.activity = null;
        this.controlsState = controlsState;
        this.uiModule = uiModule;
        this.viewVisibility = viewVisibility;
        this.playerView = playerView;
        this.playbackController = playbackController;
        this.playerEventBus = playerEventBus;
        this.adEventBus = adEventBus;
        // Only created on API 26+; every method that touches the builder first checks the same SDK
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.pipParamsBuilder = new PictureInPictureParams.Builder();
        }

        this.minAspectRatio = minAspectRatio;
        this.maxAspectRatio = maxAspectRatio;

        // Registers for both events; onActivityPause and onActivityResume toggle inAdBreak and
        // refresh the icons.
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_PAUSE, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_RESUME, this);
    }

    @Override
    public void onActivityResume() {
        // Re-running updatePipUi re-checks the app op, so the icons follow a permission change
        // made while the activity was paused.
        this.inAdBreak = false;
        this.updatePipUi();
    }

    private void updatePipUi() {
        // Icons are shown and wired to enterPipMode only when the API level, permission and
        // attached activity all hold. Otherwise the listeners are cleared, so a click cannot reach
        // enterPipMode.
        boolean pipMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this.hasPipPermission() && this.activity != null;
        if (this.centerControls != null) {
            this.centerControls.setPipIconVisible(pipMode);
            this.centerControls.pipIconListener = pipMode ? () -> {
                return this.enterPipMode();
            } : null;
        }

        if (this.adsControl != null) {
            // The ads control's icon is additionally hidden when the device model string starts
            // with "AFT".
            this.adsControl.pipIconVisible = pipMode && !Build.MODEL.startsWith("AFT");
            this.adsControl.pipIconListener = pipMode ? () -> {
                return this.enterPipMode();
            } : null;
        }

    }

    @Override
    public void onActivityPause() {
        // Blocks the close-system-dialogs auto entry while the activity is paused.
        this.inAdBreak = true;
    }

    @Override
    public void setActivity(Activity activity, ActionBar actionBar) {
        // View models are re-read on every call. A missing one stays null, and every later use
        // checks for null.
        this.centerControls = (CenterControlsViewModel) (this.uiModule.viewModels.containsKey(UiGroup.CENTER_CONTROLS)
                ? this.uiModule.viewModels.get(UiGroup.CENTER_CONTROLS) : null);
        this.adsControl = (AdsControlViewModel) (this.uiModule.viewModels.containsKey(UiGroup.ADS_CONTROL)
                ? this.uiModule.viewModels.get(UiGroup.ADS_CONTROL) : null);
        this.playerControlsContainer = (PlayerControlsContainerViewModel) (this.uiModule.viewModels.containsKey(UiGroup.PLAYER_CONTROLS_CONTAINER)
                ? this.uiModule.viewModels.get(UiGroup.PLAYER_CONTROLS_CONTAINER) : null);
        if (activity != null) {
            this.activity = activity;
            // The package name becomes the action before the filter is built, so the filter, the
            // pending intents and the receiver all agree on it.
            mediaControlAction = this.activity.getPackageName();
            this.playerEventBus.addListener(PlayerEventType.PLAY, this);
            this.playerEventBus.addListener(PlayerEventType.PAUSE, this);
            this.pipReceiver = new PipBroadcastReceiver();
            this.adEventBus.addListener(AdEventType.AD_BREAK_START, this);
            this.adEventBus.addListener(AdEventType.AD_BREAK_END, this);
            this.actionBar = actionBar;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(mediaControlAction);
            intentFilter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
            this.activity.registerReceiver(this.pipReceiver, intentFilter);
            this.pipIconListener = () -> {
                return this.enterPipMode();
            };
            this.updatePipUi();
        } else {
            this.playerEventBus.removeListener(PlayerEventType.PLAY,  this);
            this.playerEventBus.removeListener(PlayerEventType.PAUSE,  this);
            this.adEventBus.removeListener(AdEventType.AD_BREAK_START, this);
            this.adEventBus.removeListener(AdEventType.AD_BREAK_END, this);
            // The receiver is unregistered from the previous activity before that reference is
            // overwritten. If no activity was attached, there is nothing to unregister.
            if (this.activity != null) {
                this.activity.unregisterReceiver(this.pipReceiver);
            }

            this.activity = activity;
            this.actionBar = null;
            this.pipReceiver = null;
            // With activity now null, updatePipUi hides both icons and clears their listeners.
            this.updatePipUi();
            this.pipIconListener = null;
        }

        // Runs on both branches. With a null activity the permission check is false, so detaching
        // also dispatches 272101.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !this.hasPipPermission()) {
            this.controlsState.dispatchError("Error Code: 272101 Picture in picture is not supported", 272101);
        }

    }

    @Override
    public boolean isInPipMode() {
        // Returns false without asking the activity when there is no activity, the API level is
        // below 26, or the app op is not allowed.
        return this.activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this.hasPipPermission() ? this.activity.isInPictureInPictureMode() : false;
    }

    /**
     * Checks whether the app may use picture in picture; a granted permission also marks PiP as started.
     */
    public boolean hasPipPermission() {
        boolean hasPipPermission = false;
        if (this.activity != null) {
            // Checks the picture-in-picture app op for this app's uid and package; only
            // MODE_ALLOWED counts as permitted, and below API 26 the result stays false.
            AppOpsManager appOps = (AppOpsManager)this.activity.getSystemService(Context.APP_OPS_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                hasPipPermission = appOps.checkOpNoThrow("android:picture_in_picture", this.activity.getApplicationInfo().uid, this.activity.getPackageName()) == AppOpsManager.MODE_ALLOWED;
            }
        }

        if (hasPipPermission) {
            this.pipStarted = true;
        }

        return hasPipPermission;
    }

    @Override
    public boolean enterPipMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this.hasPipPermission()) {
            if (this.activity != null && this.pipParamsBuilder != null && !this.isInPipMode()) {
                // With a 1080x608 view this becomes Rational(1080, 608). The value is cached, so a
                // later resize is ignored until setAspectRatio replaces it.
                if (this.aspectRatio == null) {
                    this.aspectRatio = new Rational(this.playerView.getWidth(), this.playerView.getHeight());
                }

                this.pipParamsBuilder.setAspectRatio(this.aspectRatio);
                if (this.sourceRectHint == null) {
                    int[] loc = new int[2];
                    this.playerView.getLocationOnScreen(loc);
                    // The view's on-screen top-left plus its size: a 1080x608 view at (0, 200)
                    // gives Rect(0, 200, 1080, 808). It is cached like the ratio.
                    this.sourceRectHint = new Rect(loc[0], loc[1], loc[0] + this.playerView.getWidth(), loc[1] + this.playerView.getHeight());
                }

                this.pipParamsBuilder.setSourceRectHint(this.sourceRectHint);
                // Installs the actions for the current player state and pushes the parameters to
                // the activity before entry.
                this.updatePipActions(this.playerState);
                // Controls and the player view are hidden before the window shrinks; the refusal
                // branch and onPipModeChanged turn them back on.
                this.uiModule.controlsVisibility.setEnabled(false);
                this.viewVisibility.setVisible(false);

                if (this.playerControlsContainer != null){
                    if (activity instanceof Activity) {
                        // Subtitles stay visible in PiP only on screens with a diagonal of 7 inches or more
                        DisplayMetrics metrics = new DisplayMetrics();
                        ((Activity) activity).getWindowManager()
                                .getDefaultDisplay()
                                .getMetrics(metrics);
                        // Pixels divided by dpi give inches. A 1080x2400 screen at 400 dpi is 2.7
                        // by 6.0 inches, a diagonal of about 6.58, so subtitles are hidden. A
                        // 1600x2560 screen at 320 dpi gives 5 by 8, about 9.43, so they stay.
                        float height = metrics.heightPixels / metrics.ydpi;
                        float width = metrics.widthPixels / metrics.xdpi;
                        double screenDiagonal = Math.sqrt(height * height + width * width);
                        if (screenDiagonal >= 7.0) {
                            this.playerControlsContainer.setSubtitleViewVisibility(true);
                        } else {
                            this.playerControlsContainer.setSubtitleViewVisibility(false);
                        }
                    } else {
                        this.playerControlsContainer.setSubtitleViewVisibility(false);
                    }
                }

                if (this.actionBar != null) {
                    this.actionBar.hide();
                }

                // The web player is told PiP opened only when the system accepted the request; on
                // refusal the controls, view and action bar are shown again.
                if (this.activity.enterPictureInPictureMode(this.pipParamsBuilder.build())) {
                    // The two formats produce "playerInstance.trigger('open', {});", which runs in
                    // the web player through the bridge's script runner.
                    Object[] args = {String.format("trigger('%s', %s);", "open", "{}")};
                    this.playerBridge.scriptRunner.evaluate(String.format("playerInstance.%s", args), true, true);
                    return true;
                } else {
                    if (this.actionBar != null) {
                        this.actionBar.show();
                    }
                    this.uiModule.controlsVisibility.setEnabled(true);
                    this.viewVisibility.setVisible(true);
                    if (this.playerControlsContainer != null) {
                        this.playerControlsContainer.setSubtitleViewVisibility(true);
                    }
                    return false;
                }
            } else {
                if (this.activity == null) {
                    this.controlsState.dispatchError("Error Code: 272102 Activity was not registered for picture in picture", 272102);
                } else if (this.isInPipMode()) {
                    this.controlsState.dispatchError("Error code 272105 Attempting to enter PIP mode while PIP mode was already enabled.", 272105);
                } else {
                    this.controlsState.dispatchError("Error Code: 272103 There was an error entering picture in picture", 272103);
                }

                return false;
            }
        } else {
            this.controlsState.dispatchError("Error Code: 272101 Picture in picture is not supported", 272101);
            return false;
        }
    }

    @Override
    public boolean exitPipMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this.hasPipPermission()) {
            if (this.activity != null && this.isInPipMode()) {
                if (this.actionBar != null) {
                    this.actionBar.show();
                }

                // Starts the activity's own class from itself with the given flag; this is how the
                // method leaves the small window. Restoring the controls is left to
                // onPipModeChanged.
                Intent intent = new Intent();
                intent.setClass(this.activity, this.activity.getClass());
                intent.setFlags(131072);
                this.activity.startActivity(intent);
                this.playerBridge.notifyPipClosed();
                return true;
            } else {
                if (this.activity == null) {
                    this.controlsState.dispatchError("Error Code: 272102 Activity was not registered for picture in picture", 272102);
                }

                return false;
            }
        } else {
            this.controlsState.dispatchError("Error Code: 272101 Picture in picture is not supported", 272101);
            return false;
        }
    }

    @Override
    public void onPipModeChanged(boolean inPipMode) {

        // hasPipPermission runs first and sets pipStarted when permission is granted. So on API
        // 26+ with permission the flag is already true by the next check, and any exit report runs
        // the restore path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && hasPipPermission()
                || this.pipStarted) {
            // Only leaving PiP is handled; a report of entering does nothing here.
            if (!inPipMode && this.pipStarted) {
                if (this.pipStarted) {
                    this.pipStarted = false;
                }

                if (this.actionBar != null) {
                    this.actionBar.show();
                }

                this.uiModule.controlsVisibility.setEnabled(true);
                // Refreshes the UI module after re-enabling controls so its views reflect current
                // state.
                this.uiModule.refresh();
                this.viewVisibility.setVisible(true);

                if (this.playerControlsContainer != null) {
                    this.playerControlsContainer.setSubtitleViewVisibility(true);
                }

                if (this.activity instanceof AppCompatActivity) {
                    AppCompatActivity activity = (AppCompatActivity) this.activity;
                    // A CREATED lifecycle state means the activity is no longer started. Playback
                    // is paused rather than left running with nothing on screen.
                    if (activity.getLifecycle().getCurrentState() == Lifecycle.State.CREATED) {
                        this.playbackController.pause();
                    }
                }

                // Tells the web player PiP closed, matching the "open" trigger sent on entry.
                this.playerBridge.notifyPipClosed();
            }
        } else {
            this.controlsState.dispatchError("Error Code: 272101 Picture in picture is not supported", 272101);
        }
    }

    @Override
    public void setPipEnabled(boolean pipEnabled) {
        // Takes effect only for the close-system-dialogs auto entry; direct enterPipMode calls
        // don't read this flag.
        this.pipEnabled = pipEnabled;
    }

    @Override
    public void setAspectRatio(Rational aspectRatio) {
        // With bounds 0.41 and 2.39, Rational(3, 1) gives 3.0 and exceeds the maximum. It is
        // replaced by the view's ratio, for example 1920x1080, after error 272104 is dispatched.
        float min = this.minAspectRatio.floatValue();
        float max = this.maxAspectRatio.floatValue();
        if (aspectRatio.floatValue() < min || aspectRatio.floatValue() > max) {
            this.controlsState.dispatchError("Error Code: 272104 The provided aspect ratio is too extreme " +
                    " and must be greater then 0.41. and less than 2.39. It will be replaced with the closest viable ratio", 272104);
            aspectRatio = new Rational(this.playerView.getWidth(), this.playerView.getHeight());
        }

        // Stored only; it reaches the PiP window at the next enterPipMode.
        this.aspectRatio = aspectRatio;
    }

    @Override
    public void setSourceRectHint(Rect sourceRectHint) {
        // Applied at the next enterPipMode; null makes that call recompute the rectangle from the
        // view's screen position.
        this.sourceRectHint = sourceRectHint;
    }

    private void updatePipActions(int playerState) {
        // A granted permission implies a non-null activity, so the activity calls below need no
        // separate null check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this.hasPipPermission()) {
            ArrayList<RemoteAction> actions = new ArrayList<>();
            // Indexed by playerState: 0 (playing) shows pause, 1 (paused) shows play, 2 (ad break)
            // shows a transparent color with no visible button.
            int[] resources = new int[]{R.drawable.exo_icon_pause, R.drawable.exo_icon_play, R.color.jw_transparent};
            Icon pauseImg = Icon.createWithResource(this.activity.getApplicationContext(), resources[playerState]);
            Icon rewindImg = Icon.createWithResource(this.activity.getApplicationContext(), R.drawable.exo_icon_rewind);
            Icon ffImg = Icon.createWithResource(this.activity.getApplicationContext(), R.drawable.exo_icon_fastforward);
            Intent clickIntent = (new Intent(mediaControlAction)).putExtra("player_state", playerState);
            Intent rwClickIntent = (new Intent(mediaControlAction)).putExtra("player_state", this.actionRewind);
            Intent ffClickIntent = (new Intent(mediaControlAction)).putExtra("player_state", this.actionFastForward);
            // Request codes are playerState (0 to 2), 3 and 4, always distinct, so the system
            // keeps three separate pending intents rather than merging them. All three use the
            // same flag value.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this.activity.getApplicationContext(), playerState, clickIntent, 67108864);
            PendingIntent pendingRWIntent = PendingIntent.getBroadcast(this.activity.getApplicationContext(), this.actionRewind, rwClickIntent, 67108864);
            PendingIntent pendingFFIntent = PendingIntent.getBroadcast(this.activity.getApplicationContext(), this.actionFastForward, ffClickIntent, 67108864);
            RemoteAction rewind = new RemoteAction(rewindImg, "", "", pendingRWIntent);
            RemoteAction playPause = new RemoteAction(pauseImg, "", "", pendingIntent);
            RemoteAction fastForward = new RemoteAction(ffImg, "", "", pendingFFIntent);
            // Actions are added in the order rewind, play/pause, fast forward.
            actions.add(rewind);
            actions.add(playPause);
            actions.add(fastForward);
            this.pipParamsBuilder.setActions(actions);
            // Pushes the parameters immediately, so an already open PiP window picks up the new
            // icons.
            this.activity.setPictureInPictureParams(this.pipParamsBuilder.build());
        }
    }

    @Override
    public void onPlay(PlayEvent event) {
        this.playerState = this.statePlaying;
        // Outside PiP only the state is recorded; the next enterPipMode builds actions from it.
        if (this.isInPipMode()) {
            this.updatePipActions(this.statePlaying);
        }
    }

    @Override
    public void onPause(PauseEvent event) {
        this.playerState = this.statePaused;
        if (this.isInPipMode()) {
            this.updatePipActions(this.statePaused);
        }
    }

    @Override
    public void onAdBreakStart(AdBreakStartEvent event) {
        this.playerState = this.stateAdBreak;
        // Unlike play and pause, ad events push new parameters whenever permission is granted,
        // even outside PiP.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this.hasPipPermission()) {
            this.updatePipActions(this.stateAdBreak);
        }
    }

    @Override
    public void onAdBreakEnd(AdBreakEndEvent event) {
        // The end of an ad break is treated as playing, so the button returns to the pause icon
        // and a press pauses.
        this.playerState = this.statePlaying;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this.hasPipPermission()) {
            this.updatePipActions(this.statePlaying);
        }
    }
}
