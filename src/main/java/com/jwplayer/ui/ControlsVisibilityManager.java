/*
 * Shows and hides the registered visibility targets in response to playback, ad-break, cast and
 * accessibility events, hiding them through a runnable posted on the handler after a delay. Each
 * path that schedules a hide first removes the pending hideRunnable and then posts a new one after
 * hideDelayMillis. That runnable checks playing, userInteracting, locked and casting only when it
 * fires, so state changes made in the meantime decide whether anything hides. During an IMA ad
 * break a forced show is turned into a scheduled hide; during a VAST break only ad controls are
 * shown, and otherwise only the other targets. The constructor registers this object with four
 * event buses and the accessibility manager; unregister removes those listeners.
 */
package com.jwplayer.ui;

import android.os.Build;
import android.os.Handler;
import android.view.accessibility.AccessibilityManager;

import com.jwplayer.lifecycle.LifecycleEvent;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.lifecycle.LifecycleObserver;
import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.CastEvent;
import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.IdleEvent;
import com.jwplayer.pub.api.events.PauseEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.PlaylistCompleteEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.CastingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.ads.AdClient;
import com.jwplayer.ui.controls.AdControlsViewModel;
import com.jwplayer.ui.controls.ControlBarViewModelImpl;
import com.longtailvideo.jwplayer.core.events.bus.AdEventBus;
import com.longtailvideo.jwplayer.core.events.bus.CastEventBus;
import com.longtailvideo.jwplayer.core.events.bus.PlayerEventBus;
import com.longtailvideo.jwplayer.core.events.bus.PlaylistEventBus;
import com.longtailvideo.jwplayer.core.events.types.AdEventType;
import com.longtailvideo.jwplayer.core.events.types.CastEventType;
import com.longtailvideo.jwplayer.core.events.types.PlayerEventType;
import com.longtailvideo.jwplayer.core.events.types.PlaylistEventType;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages the visibility of the UI controls based on the player's state during playback. Ensures
 * appropriate interaction with accessibility settings and prevents the UI from hiding when certain
 * conditions are met (e.g., active casting, user interaction, ad breaks).
 */

public final class ControlsVisibilityManager
        implements AccessibilityManager.AccessibilityStateChangeListener,
                LifecycleObserver,
                AdvertisingEvents.OnAdBreakEndListener,
                AdvertisingEvents.OnAdBreakStartListener,
                CastingEvents.OnCastListener,
                VideoPlayerEvents.OnErrorListener,
                VideoPlayerEvents.OnIdleListener,
                VideoPlayerEvents.OnPauseListener,
                VideoPlayerEvents.OnPlayListener,
                VideoPlayerEvents.OnPlaylistCompleteListener,
        HideScheduler
{

    /**
     * UI components implement this interface so that this manager can show or hide them.
     */
    public interface VisibilityTarget {

        void show();

        /**
         * Called from the delayed hide runnable on the handler's thread, and directly on every
         * target when an ad break starts.
         */
        void hide();
    }

    // Delay before auto hiding the UI while accessibility services are enabled
    private static int accessibleTimeoutMillis = 5 * 1_000;

    /**
     * Static, so every instance shares it; onAccessibilityStateChanged sets it to
     * accessibleTimeoutMillis when accessibility is on and back to 2000 when it is off.
     */
    private static int hideDelayMillis = 2 * 1_000;

    // Components whose visibility is managed here
    public List<VisibilityTarget> visibilityTargets = new ArrayList<>();
    /**
     * The hide runnable is posted to and removed from this handler, so removeCallbacks only
     * cancels it if the same handler is kept.
     */
    public Handler handler;
    /**
     * Set true on play and at ad-break start and end, and false on pause, idle, error and playlist
     * complete; the hide runnable does nothing while it is false.
     */
    boolean playing;
    public boolean userInteracting;
    /**
     * Holds the most recently scheduled hide; every scheduling path removes it from the handler
     * before replacing it, so at most one hide is pending at a time.
     */
    public Runnable hideRunnable;
    public boolean locked;
    /**
     * While true, ControlBarViewModelImpl targets are skipped by the hide runnable.
     */
    public boolean keepVisible;
    public boolean casting;
    /**
     * True from the start of an IMA or IMA_DAI ad break until its end; while set, updateVisibility
     * never shows anything.
     */
    boolean imaAdBreak = false;
    /**
     * True during a VAST ad break, when forced shows are limited to AdControlsViewModel targets;
     * cleared on ad-break end, play and playlist complete.
     */
    private boolean vastAdBreak;
    private PlayerEventBus playerEvents;
    private PlaylistEventBus playlistEvents;
    private AdEventBus adEvents;
    private CastEventBus castEvents;
    private AccessibilityManager accessibilityManager;

    public ControlsVisibilityManager(LifecycleEventDispatcher lifecycle, Handler handler,
                                     PlayerEventBus playerEventBus, PlaylistEventBus playlistEventBus, AdEventBus adEventBus, CastEventBus castEventBus, AccessibilityManager accessibilityManager) {
        this.handler = handler;
        this.playerEvents = playerEventBus;
        this.playlistEvents = playlistEventBus;
        this.adEvents = adEventBus;
        this.castEvents = castEventBus;
        this.accessibilityManager = accessibilityManager;
        // On API 29 and later the system may replace the 5000 ms default with the user's preferred
        // timeout for controls and icons; because the field is static, each new instance passes
        // the previously adjusted value in as its default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            accessibleTimeoutMillis =
                    accessibilityManager.getRecommendedTimeoutMillis(
                            accessibleTimeoutMillis,
                            AccessibilityManager.FLAG_CONTENT_CONTROLS
                                    | AccessibilityManager.FLAG_CONTENT_ICONS);
        }
        lifecycle.addObserver(LifecycleEvent.ON_DESTROY, this);
        // Applies the current accessibility state before listening for changes, so hideDelayMillis
        // is correct from the start.
        onAccessibilityStateChanged(accessibilityManager.isEnabled());
        accessibilityManager.addAccessibilityStateChangeListener(this);
        playerEventBus.addListener(PlayerEventType.PLAY, this);
        playerEventBus.addListener(PlayerEventType.ERROR, this);
        playerEventBus.addListener(PlayerEventType.PAUSE, this);
        playerEventBus.addListener(PlayerEventType.IDLE, this);
        playlistEventBus.addListener(PlaylistEventType.PLAYLIST_COMPLETE, this);
        adEventBus.addListener(AdEventType.AD_BREAK_START, this);
        adEventBus.addListener(AdEventType.AD_BREAK_END, this);
        castEventBus.addListener(CastEventType.CAST, this);
    }

    public void setUserInteracting(boolean interactionState) {
        userInteracting = interactionState;
        updateVisibility(interactionState);
    }

    /**
     * With forceShow true outside an IMA break, cancels any pending hide and shows targets for the
     * current break type; in every other case it schedules a hide. For example forceShow true
     * during an IMA break falls through and posts a hide after hideDelayMillis.
     */
    public void updateVisibility(boolean forceShow) {
        if (forceShow && !imaAdBreak) {
            if (hideRunnable != null) {
                handler.removeCallbacks(hideRunnable);
            }
            if (vastAdBreak) {
                for (VisibilityTarget target : visibilityTargets) {
                    if (target instanceof AdControlsViewModel) target.show();
                }
            } else {
                for (VisibilityTarget target : visibilityTargets) {
                    if (!(target instanceof AdControlsViewModel)) target.show();
                }
            }
        } else {
            if (hideRunnable != null) {
                handler.removeCallbacks(hideRunnable);
            }

            hideRunnable = () -> {
                if (playing && !userInteracting && !locked && !casting) {
                    for (VisibilityTarget target : visibilityTargets) {
                        if (keepVisible && target instanceof ControlBarViewModelImpl) {
                            continue;
                        }
                        target.hide();
                    }
                }
            };
            handler.postDelayed(hideRunnable, hideDelayMillis);
        }
    }

    /**
     * When true, shows the control bar, or every non-ad target while casting; when false,
     * schedules a hide just as scheduleHide does.
     */
    public void setKeepVisible(boolean keepVisible) {
        this.keepVisible = keepVisible;
        if (keepVisible) {
            for (VisibilityTarget target : visibilityTargets) {
                if (target instanceof ControlBarViewModelImpl || casting) {
                    if (!(target instanceof AdControlsViewModel)) target.show();
                }
            }
        } else {
            if (hideRunnable != null) {
                handler.removeCallbacks(hideRunnable);
            }

            hideRunnable = () -> {
                if (playing && !userInteracting && !locked && !casting) {
                    for (VisibilityTarget target : visibilityTargets) {
                        // Reads the field when the runnable fires, so a later setKeepVisible(true)
                        // before then still spares the control bar.
                        if (this.keepVisible && target instanceof ControlBarViewModelImpl) {
                            continue;
                        }
                        target.hide();
                    }
                }
            };
            handler.postDelayed(hideRunnable, hideDelayMillis);
        }
    }

    /**
     * Removes the same listeners the constructor added; any hide already posted on the handler
     * stays pending.
     */
    @Override
    public void unregister() {
        playerEvents.removeListener(PlayerEventType.PLAY, this);
        playerEvents.removeListener(PlayerEventType.ERROR, this);
        playerEvents.removeListener(PlayerEventType.PAUSE, this);
        playerEvents.removeListener(PlayerEventType.IDLE, this);
        playlistEvents.removeListener(PlaylistEventType.PLAYLIST_COMPLETE, this);
        adEvents.removeListener(AdEventType.AD_BREAK_START, this);
        adEvents.removeListener(AdEventType.AD_BREAK_END, this);
        castEvents.removeListener(CastEventType.CAST, this);
        accessibilityManager.removeAccessibilityStateChangeListener(this);
    }

    /**
     * Same scheduling as scheduleHide, used after play starts and when casting stops.
     */
    private void restartHideTimer() {
        if (hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
        }

        hideRunnable = () -> {
            if (playing && !userInteracting && !locked && !casting) {
                for (VisibilityTarget target : visibilityTargets) {
                    if (keepVisible && target instanceof ControlBarViewModelImpl) {
                        continue;
                    }
                    target.hide();
                }
            }
        };
        handler.postDelayed(hideRunnable, hideDelayMillis);
    }

    /**
     * Hides every target at once, ad controls included, and sets playing so a later hide is not
     * blocked. Clients other than VAST, IMA and IMA_DAI leave both break flags false.
     */
    @Override
    public void onAdBreakStart(AdBreakStartEvent event) {
        playing = true;
        vastAdBreak = event.getClient() == AdClient.VAST;
        imaAdBreak = event.getClient() == AdClient.IMA || event.getClient() == AdClient.IMA_DAI;
        for (VisibilityTarget target : visibilityTargets) {
            target.hide();
        }
    }

    /**
     * Shows the non-ad targets but does not schedule a hide; imaAdBreak is cleared only after the
     * targets are shown.
     */
    @Override
    public void onAdBreakEnd(AdBreakEndEvent event) {
        playing = true;
        vastAdBreak = false;
        for (VisibilityTarget target : visibilityTargets) {
            if (!(target instanceof AdControlsViewModel)) {
                target.show();
            }
        }
        imaAdBreak = false;
    }

    /**
     * Starting playback schedules the controls to hide after hideDelayMillis unless some other
     * condition holds when it fires.
     */
    @Override
    public void onPlay(PlayEvent event) {
        playing = true;
        vastAdBreak = false;
        restartHideTimer();
    }

    /**
     * Only shows targets when keepVisible or casting; a hide still pending will find playing false
     * and do nothing.
     */
    @Override
    public void onPause(PauseEvent event) {
        playing = false;
        if (keepVisible || casting) {
            for (VisibilityTarget target : visibilityTargets) {
                if (!(target instanceof AdControlsViewModel)) target.show();
            }
        }
    }

    /**
     * While casting every target is shown, ad controls included; otherwise, with keepVisible
     * alone, the control bar and ad controls are skipped. For example keepVisible true and casting
     * false leaves a ControlBarViewModelImpl target unchanged.
     */
    @Override
    public void onIdle(IdleEvent event) {
        playing = false;
        if (keepVisible || casting) {
            for (VisibilityTarget target : visibilityTargets) {
                if (casting || !(target instanceof ControlBarViewModelImpl || target instanceof AdControlsViewModel))
                    target.show();
            }
        }
    }

    @Override
    public void onError(ErrorEvent event) {
        playing = false;
        if (keepVisible || casting) {
            for (VisibilityTarget target : visibilityTargets) {
                if (!(target instanceof AdControlsViewModel)) target.show();
            }
        }
    }

    @Override
    public void onPlaylistComplete(PlaylistCompleteEvent event) {
        playing = false;
        vastAdBreak = false;
        if (keepVisible || casting) {
            for (VisibilityTarget target : visibilityTargets) {
                if (!(target instanceof AdControlsViewModel)) target.show();
            }
        }
    }

    /**
     * Only changes the delay used by hides scheduled later; a hide already posted keeps its old
     * delay.
     */
    @Override
    public void onAccessibilityStateChanged(boolean enabled) {
        if (enabled) {
            hideDelayMillis = accessibleTimeoutMillis;
        } else {
            hideDelayMillis = 2 * 1_000;
        }
    }

    /**
     * An active cast shows all non-ad targets, and the hide runnable skips hiding while casting is
     * true; ending the cast restarts the hide timer.
     */
    @Override
    public void onCast(CastEvent event) {
        casting = event.isActive();
        if (casting) {
            // Show controls for Cast
            for (VisibilityTarget target : visibilityTargets) {
                if (!(target instanceof AdControlsViewModel)) {
                    target.show();
                }
            }
        } else {
            restartHideTimer();
        }
    }

    /**
     * Removes the pending hide but keeps the reference, so a later schedule still removes it
     * safely before replacing it.
     */
    @Override
    public void cancelHide() {
        if (hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
        }
    }

    /**
     * Replaces any pending hide with a fresh one after hideDelayMillis, for example 2000 ms while
     * accessibility is off.
     */
    @Override
    public void scheduleHide() {
        if (hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
        }

        hideRunnable = () -> {
            if (playing && !userInteracting && !locked && !casting) {
                for (VisibilityTarget target : visibilityTargets) {
                    if (keepVisible && target instanceof ControlBarViewModelImpl) {
                        continue;
                    }
                    target.hide();
                }
            }
        };
        handler.postDelayed(hideRunnable, hideDelayMillis);
    }

}
