/*
 * Measures ad viewability and playback with the OM SDK for ads that carry verification vendors.
 * The constructor registers this object on the ad, property, fullscreen and setup event buses and
 * on the lifecycle dispatcher, loads the OM SDK script from a raw resource and builds the partner.
 * On setup, per-ad state is reset and mute, autostart and the OMID config are read. The first
 * impression of an ad builds the verification resources, creates the ad session and its event
 * objects, registers views, publishes the loaded event and hands queued work to deferredEvents.
 * Later playback, click, fullscreen, mute and volume callbacks become OM SDK events, queued until
 * that point; complete or skip drops the session, and onDestroy unregisters everything.
 */
package com.longtailvideo.jwplayer.vast.omid;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.a.a.a.a.b.a_2;
import com.a.a.a.a.b.h;
import com.a.a.a.a.b.i;
import com.a.a.a.a.b.m;
import com.jwplayer.events.core.setup.PlayerSetupEvent;
import com.jwplayer.events.core.setup.listeners.OnPlayerSetupListener;
import com.jwplayer.lifecycle.LifecycleEvent;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.lifecycle.OnDestroyObserver;
import com.jwplayer.pub.api.FriendlyAdObstruction;
import com.jwplayer.pub.api.FriendlyAdObstructions;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.configuration.ads.AdvertisingConfig;
import com.jwplayer.pub.api.configuration.ads.AdvertisingWithVastCustomizations;
import com.jwplayer.pub.api.configuration.ads.OmidConfig;
import com.jwplayer.pub.api.configuration.ads.VerificationVendor;
import com.jwplayer.pub.api.events.AdClickEvent;
import com.jwplayer.pub.api.events.AdCompleteEvent;
import com.jwplayer.pub.api.events.AdImpressionEvent;
import com.jwplayer.pub.api.events.AdPauseEvent;
import com.jwplayer.pub.api.events.AdPlayEvent;
import com.jwplayer.pub.api.events.AdSkippedEvent;
import com.jwplayer.pub.api.events.AdTimeEvent;
import com.jwplayer.pub.api.events.FullscreenEvent;
import com.jwplayer.pub.api.events.MuteEvent;
import com.jwplayer.pub.api.events.VolumeEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.ads.AdClient;
import com.longtailvideo.jwplayer.R;
import com.longtailvideo.jwplayer.core.events.bus.AdEventBus;
import com.longtailvideo.jwplayer.core.events.bus.FullscreenEventBus;
import com.longtailvideo.jwplayer.core.events.bus.PropertyEventBus;
import com.longtailvideo.jwplayer.core.events.bus.SetupEventBus;
import com.longtailvideo.jwplayer.core.events.types.AdEventType;
import com.longtailvideo.jwplayer.core.events.types.FullscreenEventType;
import com.longtailvideo.jwplayer.core.events.types.PropertyEventType;
import com.longtailvideo.jwplayer.core.events.types.SetupEventType;
import com.longtailvideo.jwplayer.utils.ResourceReader;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Every callback first checks isOmidActive, so nothing is sent unless the current ad has
 * verifications, the script is loaded and the config enables OMID.
 */
public final class OmidAdSessionController implements OnPlayerSetupListener, OnDestroyObserver,
        AdvertisingEvents.OnAdClickListener, AdvertisingEvents.OnAdCompleteListener,
        AdvertisingEvents.OnAdImpressionListener, AdvertisingEvents.OnAdPauseListener, AdvertisingEvents.OnAdPlayListener,
        AdvertisingEvents.OnAdSkippedListener, AdvertisingEvents.OnAdTimeListener, VideoPlayerEvents.OnFullscreenListener,
        VideoPlayerEvents.OnMuteListener, VideoPlayerEvents.OnVolumeListener {

    private AdEventBus eventBus;
    private PropertyEventBus propertyEventBus;
    private FullscreenEventBus fullscreenEventBus;
    private SetupEventBus setupEventBus;
    private TrackerSender trackerSender;
    /**
     * Text of the OM SDK script from the raw resource. It is null when reading failed, which keeps
     * isOmidActive false and makes reset choose error code 3.
     */
    private String omsdkScript;
    /**
     * Built once in the constructor and reused by each ad session.
     */
    private final com.a.a.a.a.b.j partner;
    private OmidConfig omidConfig;
    /**
     * Set together with adEvents and mediaEvents in onAdImpression and cleared together with them
     * in reset. onAdComplete and onAdSkipped clear only this field, so reset then skips its
     * session calls.
     */
    private com.a.a.a.a.b.b adSession;
    private a_2 adEvents;
    private com.a.a.a.a.b.a.b mediaEvents;
    private AdPositionMapper positionMapper;
    private View adView;
    private final FriendlyAdObstructions obstructions;
    private final ObstructionRegistry obstructionRegistry;
    private ResourceReader resourceReader;
    private Context context;
    /**
     * Holds handlers that arrive before the loaded event. onAdImpression hands them to runQueued,
     * and reset clears them so nothing from an earlier ad carries over.
     */
    private final DeferredEvents deferredEvents;
    private OmidEventSink omidEventSink;
    /**
     * Furthest quartile marker reported for the current ad. onAdTime compares ordinals, so it only
     * moves forward until it is set back to UNKNOWN.
     */
    private ProgressMarker progress;
    /**
     * Player volume from 0 to 1. A muted player reports 0 without changing this value, so unmuting
     * restores the level.
     */
    private float volume;
    private boolean muted;
    /**
     * Set by each impression from its verification list and required by isOmidActive.
     */
    private boolean hasVerifications;
    /**
     * Code sent with the not-executed trackers when OMID cannot run: 3 after the script failed to
     * load, otherwise 1.
     */
    private int verificationErrorCode;
    private boolean autostart;
    /**
     * Set by impression and time events and cleared by complete and skip. Fullscreen, mute and
     * volume events are ignored while it is false.
     */
    private boolean impressionReceived;
    /**
     * True only after onAdImpression has published the loaded event; until then every other
     * handler queues itself.
     */
    private boolean sessionStarted;

    /**
     * Each listener added here is removed in onDestroy, which must be called to release the buses.
     */
    public OmidAdSessionController(View adView, String version, Context context, AdEventBus adEventBus,
                                   PropertyEventBus propertyEventBus, FullscreenEventBus fullscreenEventBus,
                                   SetupEventBus setupEventBus, TrackerSender trackerSender, LifecycleEventDispatcher lifecycleEventDispatcher, OmidEventSink omidEventSink, AdPositionMapper positionMapper,
                                   ResourceReader resourceReader, DeferredEvents deferredEvents, FriendlyAdObstructions friendlyAdObstructions, ObstructionRegistry obstructionRegistry) {
        // Defaults match what reset sets, except that hasVerifications is not touched by reset.
        progress = ProgressMarker.UNKNOWN;
        volume = 1.0f;
        muted = false;
        hasVerifications = false;
        verificationErrorCode = 1;
        autostart = false;
        impressionReceived = false;
        sessionStarted = false;
        this.adView = adView;
        this.context = context;
        this.eventBus = adEventBus;
        this.omidEventSink = omidEventSink;
        this.positionMapper = positionMapper;
        this.resourceReader = resourceReader;
        obstructions = friendlyAdObstructions;
        this.obstructionRegistry = obstructionRegistry;
        adEventBus.addListener(AdEventType.AD_PLAY, this);
        this.eventBus.addListener(AdEventType.AD_PAUSE, this);
        this.eventBus.addListener(AdEventType.AD_CLICK, this);
        this.eventBus.addListener(AdEventType.AD_IMPRESSION, this);
        this.eventBus.addListener(AdEventType.AD_TIME, this);
        this.eventBus.addListener(AdEventType.AD_COMPLETE, this);
        this.eventBus.addListener(AdEventType.AD_SKIPPED, this);
        this.propertyEventBus = propertyEventBus;
        propertyEventBus.addListener(PropertyEventType.VOLUME, this);
        this.propertyEventBus.addListener(PropertyEventType.MUTE, this);
        this.fullscreenEventBus = fullscreenEventBus;
        fullscreenEventBus.addListener(FullscreenEventType.FULLSCREEN, this);
        this.setupEventBus = setupEventBus;
        setupEventBus.addListener(SetupEventType.SETUP, this);
        this.trackerSender = trackerSender;
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);
        this.deferredEvents = deferredEvents;
        // A read failure is only logged and recorded as code 3. The script stays null, and
        // onPlayerSetup tries to read it again.
        try {
            omsdkScript = ResourceReader.readRawResource(this.context.getResources(), R.raw.omsdk_v1);
        } catch (Exception e) {
            e.printStackTrace();
            verificationErrorCode = 3;
        }
        // Runs with the context before any session exists; onAdImpression later throws
        // IllegalStateException if the static a_2.a() returns false.
        com.a.a.a.a.a_2.a(this.context);
        // The version is prefixed, so for example "4.0" becomes "android-4.0".
        String versionName = "android-".concat(String.valueOf(version));
        String name = "Jwplayer";
        String versionName2 = versionName;
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("Name is null or empty");
        } else if (TextUtils.isEmpty(versionName2)) {
            throw new IllegalArgumentException("Version is null or empty");
        } else {
            partner = new com.a.a.a.a.b.j(name, versionName2);
        }
    }

    @Override
    public final void onPlayerSetup(PlayerSetupEvent configOptions) {
        PlayerConfig playerConfig = configOptions.playerConfig;
        // Retries the resource read only when the script is still missing, so a failed read in the
        // constructor can recover here.
        if (omsdkScript == null || omsdkScript.isEmpty()) {
            try {
                omsdkScript = ResourceReader.readRawResource(context.getResources(), R.raw.omsdk_v1);
            } catch (Exception e) {
                e.printStackTrace();
                verificationErrorCode = 3;
            }
        }
        // Must come before the config reads below, because reset sets muted and autostart to false
        // and omidConfig to null.
        reset();
        muted = playerConfig.getMute();
        autostart = playerConfig.getAutostart();
        AdvertisingConfig advertisingConfig = playerConfig.getAdvertisingConfig();
        // Only a VAST ad client yields an OMID config; for any other client omidConfig stays null
        // and isOmidActive is false. The cast relies on VAST configs being of that subtype.
        if (advertisingConfig != null && advertisingConfig.getAdClient() == AdClient.VAST) {
            omidConfig = ((AdvertisingWithVastCustomizations) advertisingConfig).getOmidConfig();
        }
    }

    /**
     * Every condition must hold. For example, an enabled config with a loaded script still returns
     * false for an ad whose impression had no verifications.
     */
    private boolean isOmidActive() {
        return hasVerifications && omsdkScript != null && !omsdkScript.isEmpty() && omidConfig != null && omidConfig.isOmidEnabled();
    }

    /**
     * Shared by setup and destroy. A session still open is passed through its media-event and
     * session calls before all three references are dropped.
     */
    private void reset() {
        if (adSession != null) {
            mediaEvents.a();
            adSession.b();
            adSession = null;
            mediaEvents = null;
            adEvents = null;
        }
        progress = ProgressMarker.UNKNOWN;
        impressionReceived = false;
        sessionStarted = false;
        volume = 1.0f;
        muted = false;
        omidConfig = null;
        // Code 1 when a script is present, 3 when it is null or empty, matching the values the
        // loaders set.
        verificationErrorCode = omsdkScript != null && !omsdkScript.isEmpty() ? 1 : 3;
        autostart = false;
        deferredEvents.queuedEvents.clear();
    }

    @Override
    public final void onAdImpression(AdImpressionEvent event) {
        impressionReceived = true;
        List<VerificationVendor> adVerifications = event.getAdVerifications();
        hasVerifications = adVerifications != null && !adVerifications.isEmpty();

        // Without verifications there is no tracker to send and no session; hasVerifications also
        // keeps the later callbacks for this ad idle.
        if (!hasVerifications) {
            return;
        }

        // With verifications but OMID off or no script, each vendor's not-executed trackers
        // receive verificationErrorCode and no session is built.
        if (omidConfig == null || !omidConfig.isOmidEnabled() || omsdkScript == null || omsdkScript.isEmpty()) {
            // OMID is disabled or the OM SDK script is missing; report the verifications as not executed
            for (VerificationVendor verification : adVerifications) {
                for (String url : verification.getVerificationNotExecutedTrackers()) {
                    trackerSender.send(url, verificationErrorCode);
                }
            }
            return;
        }

        List<com.a.a.a.a.b.l> resources = new ArrayList<>();
        List<String> allowedVendors = omidConfig.getAllowedVendors();
        // Walks from the last verification to the first, so resources ends up in reverse order of
        // the ad's list.
        for (int i = adVerifications.size() - 1; i >= 0; i--) {
            final VerificationVendor verification = adVerifications.get(i);
            // A null or empty allow list admits every vendor. Otherwise an unlisted vendor has its
            // trackers sent with code 1 and gets no resource.
            if (allowedVendors != null && !allowedVendors.isEmpty() && !allowedVendors.contains(verification.getVendorName())) {
                for (String url : verification.getVerificationNotExecutedTrackers()) {
                    trackerSender.send(url, 1);
                }
            } else {
                URL resourceUrl;
                try {
                    // A bad JS resource string only drops that vendor, whose trackers are sent
                    // with code 3; the loop goes on with the rest.
                    resourceUrl = new URL(verification.getJsResource());
                } catch (MalformedURLException e) {
                    // Resource url is invalid
                    for (String url : verification.getVerificationNotExecutedTrackers()) {
                        trackerSender.send(url, 3);
                    }
                    continue;
                }
                String verificationParameters = verification.getVerificationParameters();
                // Key and parameters are added only when both the parameters and the vendor name
                // are non-empty. Otherwise the resource is added with neither key nor parameters.
                if (verificationParameters != null && !verificationParameters.isEmpty() && !TextUtils.isEmpty(verification.getVendorName())) {
                    String vendorKey = verification.getVendorName();
                    if (TextUtils.isEmpty(vendorKey)) {
                        throw new IllegalArgumentException("VendorKey is null or empty");
                    }
                    if (TextUtils.isEmpty(verificationParameters)) {
                        throw new IllegalArgumentException("VerificationParameters is null or empty");
                    }
                    resources.add(new com.a.a.a.a.b.l(vendorKey, resourceUrl, verificationParameters));
                } else {
                    // Missing parameters or vendor name still add the script URL, without a key or
                    // parameters.
                    resources.add(new com.a.a.a.a.b.l(null, resourceUrl, null));
                }
            }
        }

        // Describe the session: native video with a viewable impression
        com.a.a.a.a.b.f creativeType = com.a.a.a.a.b.f.VIDEO;
        // These three values are fixed, so the checks below pass with them; they would only reject
        // changed combinations, such as a JavaScript-defined type with a native owner.
        h impressionType = h.VIEWABLE;
        i impressionOwner = i.NATIVE;
        if (creativeType == null) {
            throw new IllegalArgumentException("CreativeType is null");
        }
        if (impressionType == null) {
            throw new IllegalArgumentException("ImpressionType is null");
        }
        if (impressionOwner == null) {
            throw new IllegalArgumentException("Impression owner is null");
        }
        if (impressionOwner == i.NONE) {
            throw new IllegalArgumentException("Impression owner is none");
        }
        if (creativeType == com.a.a.a.a.b.f.DEFINED_BY_JAVASCRIPT && impressionOwner == i.NATIVE) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }
        if (impressionType == h.DEFINED_BY_JAVASCRIPT && impressionOwner == i.NATIVE) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }
        // The native impression owner is passed for both owner arguments.
        com.a.a.a.a.b.c sessionConfiguration = new com.a.a.a.a.b.c(creativeType, impressionType, impressionOwner, impressionOwner);
        com.a.a.a.a.b.j sessionPartner = this.partner;
        String script = omsdkScript;
        String customReferenceData = omidConfig.getCustomReferenceData();
        if (sessionPartner == null) {
            throw new IllegalArgumentException("Partner is null");
        }
        if (script == null) {
            throw new IllegalArgumentException("OM SDK JS script content is null");
        }
        // A null value is allowed, but text over 256 characters, e.g. 300, throws here and aborts
        // the whole impression handler.
        if (customReferenceData != null && customReferenceData.length() > 256) {
            throw new IllegalArgumentException("CustomReferenceData is greater than 256 characters");
        }
        com.a.a.a.a.b.d sessionContext = new com.a.a.a.a.b.d(sessionPartner, null, script, resources, null, customReferenceData,
                com.a.a.a.a.b.e.NATIVE);
        if (!com.a.a.a.a.a_2.a()) {
            throw new IllegalStateException("Method called before OM SDK activation");
        }

        // Create the ad session and its media events
        m session = new m(sessionConfiguration, sessionContext);
        adSession = session;
        com.a.a.a.a.b.c createdConfiguration = session.a_3;
        if (i.NATIVE != createdConfiguration.b) {
            throw new IllegalStateException("Cannot create MediaEvents for JavaScript AdSession");
        }
        if (session.e_2) {
            throw new IllegalStateException("AdSession is started");
        }
        if (session.f_2) {
            throw new IllegalStateException("AdSession is finished");
        }
        // Media events and, below, ad events may each be attached only once to a session. Building
        // them twice throws IllegalStateException.
        if (session.d.c != null) {
            throw new IllegalStateException("MediaEvents already exists for AdSession");
        }
        com.a.a.a.a.b.a.b sessionMediaEvents = new com.a.a.a.a.b.a.b(session);
        session.d.c = sessionMediaEvents;
        mediaEvents = sessionMediaEvents;

        // Create the ad events of the session
        com.a.a.a.a.b.b currentSession = adSession;
        m nativeSession = (m) currentSession;
        if (currentSession == null) {
            throw new IllegalArgumentException("AdSession is null");
        }
        if (nativeSession.d.b_3 != null) {
            throw new IllegalStateException("AdEvents already exists for AdSession");
        }
        if (nativeSession.f_2) {
            throw new IllegalStateException("AdSession is finished");
        }
        a_2 sessionAdEvents = new a_2(nativeSession);
        nativeSession.d.b_3 = sessionAdEvents;
        adEvents = sessionAdEvents;

        // The ad view is registered first, then each friendly obstruction with its purpose and
        // reason, then every view under the ad view as player controls.
        adSession.a(adView);
        for (FriendlyAdObstruction fao : obstructions.getFriendlyAdObstructions()) {
            com.a.a.a.a.b.b obstructionSession = adSession;
            View obstructionView = fao.getView();
            FriendlyAdObstruction.Purpose purpose = fao.getPurpose();
            com.a.a.a.a.b.g obstructionPurpose;
            // Each public purpose maps to the OM SDK purpose of the same name, and any other value
            // falls back to OTHER.
            switch (purpose) {
                case VIDEO_CONTROLS:
                    obstructionPurpose = com.a.a.a.a.b.g.VIDEO_CONTROLS;
                    break;
                case CLOSE_AD:
                    obstructionPurpose = com.a.a.a.a.b.g.CLOSE_AD;
                    break;
                case NOT_VISIBLE:
                    obstructionPurpose = com.a.a.a.a.b.g.NOT_VISIBLE;
                    break;
                case OTHER:
                    obstructionPurpose = com.a.a.a.a.b.g.OTHER;
                    break;
                default:
                    obstructionPurpose = com.a.a.a.a.b.g.OTHER;
                    break;
            }
            obstructionSession.a(obstructionView, obstructionPurpose, fao.getDetailedReason());
        }
        // collectViews includes adView itself, so the root is passed both to adSession.a(adView)
        // and here as a control.
        for (View view : collectViews(adView)) {
            adSession.a(view, com.a.a.a.a.b.g.VIDEO_CONTROLS, "Player Controls");
        }
        // Called only after all views are registered, before any event is published.
        adSession.a();

        com.a.a.a.a.b.a.e eventSessionStart;
        // A skip offset makes the ad skippable: an offset of 5 gives (true, 5.0f, autostart,
        // position), while no offset gives (false, null, autostart, position). A position that
        // maps to null throws in both cases.
        Integer skipOffsetValue = event.getSkipOffset();
        if (skipOffsetValue != null) {
            float skipOffset = skipOffsetValue;
            boolean isAutostart = autostart;
            com.a.a.a.a.b.a.d adPosition = AdPositionMapper.toOmidPosition(event.getAdPosition());
            if (adPosition == null) {
                throw new IllegalArgumentException("Position is null");
            }
            eventSessionStart = new com.a.a.a.a.b.a.e(true, skipOffset, isAutostart, adPosition);
        } else {
            boolean isAutostart = autostart;
            com.a.a.a.a.b.a.d adPosition = AdPositionMapper.toOmidPosition(event.getAdPosition());
            if (adPosition == null) {
                throw new IllegalArgumentException("Position is null");
            }
            eventSessionStart = new com.a.a.a.a.b.a.e(false, null, isAutostart, adPosition);
        }

        // Publish the loaded event once per session
        a_2 loadedEvents = adEvents;
        // Publishes "publishLoadedEvent" with the start properties; flag i on the session makes a
        // second call throw instead of sending twice.
        com.a.a.a.a.e.c.a(loadedEvents.a);
        com.a.a.a.a.e.c.b(loadedEvents.a);
        m loadedSession = loadedEvents.a;
        JSONObject properties = eventSessionStart.a();
        if (loadedSession.i) {
            throw new IllegalStateException("Loaded event can only be sent once");
        }
        com.a.a.a.a.g.a sessionState = loadedSession.d;
        com.a.a.a.a.c.e.a().a(sessionState.a_3.get(), "publishLoadedEvent", new Object[]{properties});
        loadedSession.i = true;
        // Queued handlers are handed to deferredEvents.runQueued before sessionStarted is set to
        // true.
        deferredEvents.runQueued();
        sessionStarted = true;
    }

    /**
     * Breadth-first walk of the view tree. A root R with children A and B, where A holds C, gives
     * [R, A, B, C].
     */
    private static List<View> collectViews(View view) {
        List<View> result = new ArrayList<>();
        List<View> pendingViews = new ArrayList<>();
        pendingViews.add(view);
        while (!pendingViews.isEmpty()) {
            View currentView = pendingViews.remove(0);
            result.add(currentView);
            if (currentView instanceof ViewGroup) {
                ViewGroup currentViewGroup = (ViewGroup) currentView;
                int childCount = currentViewGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    pendingViews.add(currentViewGroup.getChildAt(i));
                }
            }
        }
        return result;
    }

    @Override
    public final void onAdComplete(AdCompleteEvent event) {
        // Cleared even when OMID is inactive, so fullscreen, mute and volume events after the ad
        // are ignored.
        impressionReceived = false;
        if (!isOmidActive()) {
            return;
        }
        // Before the loaded event the handler queues a copy of itself with the same event instead
        // of sending.
        if (!sessionStarted) {
            // Queue the event until the ad session has been loaded
            Runnable runnable = () -> onAdComplete(event);
            deferredEvents.queuedEvents.add(runnable);
            return;
        }
        com.a.a.a.a.b.a.b completeEvents = mediaEvents;
        com.a.a.a.a.e.c.a(completeEvents.a);
        com.a.a.a.a.g.a sessionState = completeEvents.a.d;
        // Sends "complete" before the session call and the release, so the event belongs to the
        // session that is ending.
        com.a.a.a.a.c.e.a().a(sessionState.a_3.get(), "complete", (JSONObject) null);
        adSession.b();
        adSession = null;
        // Resetting progress lets the next ad report its quartiles from the start.
        progress = ProgressMarker.UNKNOWN;
        impressionReceived = false;
        sessionStarted = false;
    }

    @Override
    public final void onAdSkipped(AdSkippedEvent event) {
        impressionReceived = false;
        if (!isOmidActive()) {
            return;
        }
        if (!sessionStarted) {
            Runnable runnable = () -> onAdSkipped(event);
            deferredEvents.queuedEvents.add(runnable);
            return;
        }
        // A skip sends no "complete"; it uses the media-event call also used by reset, then drops
        // the session like onAdComplete.
        mediaEvents.a();
        adSession.b();
        adSession = null;
        progress = ProgressMarker.UNKNOWN;
        impressionReceived = false;
        sessionStarted = false;
    }

    @Override
    public final void onAdTime(AdTimeEvent event) {
        // Time events also mark the impression as received, which enables the fullscreen, mute and
        // volume handlers.
        impressionReceived = true;
        if (!isOmidActive()) {
            return;
        }
        double duration = event.getDuration();
        double position = event.getPosition();
        // Zero duration yields no ratio, so nothing is reported. Markers are chosen with a
        // 0.000001 tolerance: position 3 of 30 gives 0.1, START; 7.5 of 30 gives exactly 0.25,
        // FIRST; a negative ratio gives UNKNOWN.
        if (duration != 0) {
            double progressRatio = position / duration;
            ProgressMarker newProgress;
            if (0 - progressRatio > 0.000001) {
                newProgress = ProgressMarker.UNKNOWN;
            } else if (.25 - progressRatio > 0.000001) {
                newProgress = ProgressMarker.START;
            } else if (.5 - progressRatio > 0.000001) {
                newProgress = ProgressMarker.FIRST;
            } else if (.75 - progressRatio > 0.000001) {
                newProgress = ProgressMarker.SECOND;
            } else {
                newProgress = ProgressMarker.THIRD;
            }
            // Only a marker past the current one is reported. A jump from START to THIRD sends
            // only thirdQuartile, and time events with no new marker are neither sent nor queued.
            if (newProgress != progress && newProgress.ordinal() > progress.ordinal()) {
                if (!sessionStarted) {
                    Runnable runnable = () -> onAdTime(event);
                    deferredEvents.queuedEvents.add(runnable);
                    return;
                }
                switch (newProgress) {
                    // The session is started if the check asks for it, with any exception
                    // swallowed. The impression is then published only when the session flags show
                    // it open, and flag h makes a repeat throw.
                    case START: {
                        a_2 startEvents = adEvents;
                        if (startEvents.a.f_2) {
                            throw new IllegalStateException("AdSession is finished");
                        }
                        com.a.a.a.a.e.c.b(startEvents.a);
                        m startSession = startEvents.a;
                        // Start the session if needed; a failure is ignored and no impression is sent then
                        if (!startSession.e_2 || startSession.f_2) {
                            try {
                                startEvents.a.a();
                            } catch (Exception e) {
                            }
                        }
                        m impressionSession = startEvents.a;
                        if (impressionSession.e_2 && !impressionSession.f_2) {
                            m publishingSession = startEvents.a;
                            if (publishingSession.h) {
                                throw new IllegalStateException("Impression event can only be sent once");
                            }
                            com.a.a.a.a.g.a sessionState = publishingSession.d;
                            com.a.a.a.a.c.e.a().a(sessionState.a_3.get(), "publishImpressionEvent", new Object[0]);
                            publishingSession.h = true;
                        }
                        com.a.a.a.a.b.a.b startMediaEvents = mediaEvents;
                        float mediaDuration = (float) duration;
                        // Muted players report volume 0. The duration must be positive and the
                        // volume within 0 to 1, otherwise IllegalArgumentException is thrown
                        // before "start" is sent.
                        float mediaVolume = muted ? 0 : volume;
                        if (mediaDuration <= 0.0f) {
                            throw new IllegalArgumentException("Invalid Media duration");
                        }
                        if (mediaVolume < 0.0f || mediaVolume > 1.0f) {
                            throw new IllegalArgumentException("Invalid Media volume");
                        }
                        com.a.a.a.a.e.c.a(startMediaEvents.a);
                        JSONObject properties = new JSONObject();
                        // The start properties carry the media duration, the player volume and the
                        // device volume read from the static instance.
                        com.a.a.a.a.e.b.a(properties, "duration", Float.valueOf(mediaDuration));
                        com.a.a.a.a.e.b.a(properties, "mediaPlayerVolume", Float.valueOf(mediaVolume));
                        com.a.a.a.a.e.b.a(properties, "deviceVolume", Float.valueOf(com.a.a.a.a.c.f.a().a_3));
                        com.a.a.a.a.g.a mediaState = startMediaEvents.a.d;
                        com.a.a.a.a.c.e.a().a(mediaState.a_3.get(), "start", properties);
                        break;
                    }
                    // The later markers map to "firstQuartile", "midpoint" and "thirdQuartile",
                    // each sent without properties.
                    case FIRST: {
                        com.a.a.a.a.b.a.b quartileEvents = mediaEvents;
                        com.a.a.a.a.e.c.a(quartileEvents.a);
                        com.a.a.a.a.g.a sessionState = quartileEvents.a.d;
                        com.a.a.a.a.c.e.a().a(sessionState.a_3.get(), "firstQuartile", (JSONObject) null);
                        break;
                    }
                    case SECOND: {
                        com.a.a.a.a.b.a.b quartileEvents = mediaEvents;
                        com.a.a.a.a.e.c.a(quartileEvents.a);
                        com.a.a.a.a.g.a sessionState = quartileEvents.a.d;
                        com.a.a.a.a.c.e.a().a(sessionState.a_3.get(), "midpoint", (JSONObject) null);
                        break;
                    }
                    case THIRD: {
                        com.a.a.a.a.b.a.b quartileEvents = mediaEvents;
                        com.a.a.a.a.e.c.a(quartileEvents.a);
                        com.a.a.a.a.g.a sessionState = quartileEvents.a.d;
                        com.a.a.a.a.c.e.a().a(sessionState.a_3.get(), "thirdQuartile", (JSONObject) null);
                        break;
                    }
                    default:
                        break;
                }
                // Updated only after the event was sent, so an exception in a case leaves the old
                // marker in place.
                progress = newProgress;
            }
        }
    }

    @Override
    public final void onAdPause(AdPauseEvent event) {
        if (!isOmidActive()) {
            return;
        }
        if (!sessionStarted) {
            Runnable runnable = () -> onAdPause(event);
            deferredEvents.queuedEvents.add(runnable);
            return;
        }
        com.a.a.a.a.b.a.b pauseEvents = mediaEvents;
        com.a.a.a.a.e.c.a(pauseEvents.a);
        com.a.a.a.a.g.a sessionState = pauseEvents.a.d;
        // Each pause sends "pause" with no properties and leaves playback state in the player.
        com.a.a.a.a.c.e.a().a(sessionState.a_3.get(), "pause", (JSONObject) null);
    }

    @Override
    public final void onAdPlay(AdPlayEvent event) {
        if (!isOmidActive()) {
            return;
        }
        if (!sessionStarted) {
            Runnable runnable = () -> onAdPlay(event);
            deferredEvents.queuedEvents.add(runnable);
            return;
        }
        // Only a play that follows PAUSED sends "resume". The first play sends nothing here;
        // "start" comes from onAdTime.
        if (event.getOldState() == PlayerState.PAUSED) {
            com.a.a.a.a.b.a.b resumeEvents = mediaEvents;
            com.a.a.a.a.e.c.a(resumeEvents.a);
            com.a.a.a.a.g.a sessionState = resumeEvents.a.d;
            com.a.a.a.a.c.e.a().a(sessionState.a_3.get(), "resume", (JSONObject) null);
        }
    }

    @Override
    public final void onAdClick(AdClickEvent event) {
        if (!isOmidActive()) {
            return;
        }
        if (!sessionStarted) {
            Runnable runnable = () -> onAdClick(event);
            deferredEvents.queuedEvents.add(runnable);
            return;
        }
        com.a.a.a.a.b.a.b clickEvents = mediaEvents;
        com.a.a.a.a.b.a.a interactionType = com.a.a.a.a.b.a.a.CLICK;
        if (interactionType == null) {
            throw new IllegalArgumentException("InteractionType is null");
        }
        com.a.a.a.a.e.c.a(clickEvents.a);
        JSONObject properties = new JSONObject();
        // Each click is reported as "adUserInteraction" with the CLICK interaction type as its
        // only property.
        com.a.a.a.a.e.b.a(properties, "interactionType", interactionType);
        com.a.a.a.a.g.a sessionState = clickEvents.a.d;
        com.a.a.a.a.c.e.a().a(sessionState.a_3.get(), "adUserInteraction", properties);
    }

    @Override
    public final void onFullscreen(FullscreenEvent event) {
        // Fullscreen changes are reported only after the impression or a time event of the current
        // ad.
        if (!isOmidActive() || !impressionReceived) {
            return;
        }
        if (!sessionStarted) {
            Runnable runnable = () -> onFullscreen(event);
            deferredEvents.queuedEvents.add(runnable);
            return;
        }
        com.a.a.a.a.b.a.b stateEvents = mediaEvents;
        // True maps to FULLSCREEN and false to NORMAL, sent as "playerStateChange".
        com.a.a.a.a.b.a.c playerState = event.getFullscreen() ? com.a.a.a.a.b.a.c.FULLSCREEN : com.a.a.a.a.b.a.c.NORMAL;
        if (playerState == null) {
            throw new IllegalArgumentException("PlayerState is null");
        }
        com.a.a.a.a.e.c.a(stateEvents.a);
        JSONObject properties = new JSONObject();
        com.a.a.a.a.e.b.a(properties, "state", playerState);
        com.a.a.a.a.g.a sessionState = stateEvents.a.d;
        com.a.a.a.a.c.e.a().a(sessionState.a_3.get(), "playerStateChange", properties);
    }

    @Override
    public final void onMute(MuteEvent event) {
        if (!isOmidActive() || !impressionReceived) {
            return;
        }
        if (!sessionStarted) {
            Runnable runnable = () -> onMute(event);
            deferredEvents.queuedEvents.add(runnable);
            return;
        }
        // muted changes only while OMID is active and an impression was received; other mute
        // events keep the value from setup.
        muted = event.getMute();
        // Sends the effective volume, 0 while muted and the stored volume otherwise.
        mediaEvents.a(muted ? 0 : volume);
    }

    @Override
    public final void onVolume(VolumeEvent event) {
        if (!isOmidActive() || !impressionReceived) {
            return;
        }
        if (!sessionStarted) {
            Runnable runnable = () -> onVolume(event);
            deferredEvents.queuedEvents.add(runnable);
            return;
        }
        // Converts the player's percent to a fraction, e.g. 40 becomes 0.4. While muted, 0 is sent
        // but the new level is kept for unmuting.
        volume = event.getVolume() / 100f;
        mediaEvents.a(muted ? 0 : volume);
    }

    @Override
    public final void onDestroy() {
        // reset runs first because it still uses the session and deferredEvents before references
        // are dropped.
        reset();
        adView = null;
        context = null;
        // Removes exactly the listeners the constructor added, then drops each bus.
        eventBus.removeListener(AdEventType.AD_PLAY, this);
        eventBus.removeListener(AdEventType.AD_PAUSE, this);
        eventBus.removeListener(AdEventType.AD_CLICK, this);
        eventBus.removeListener(AdEventType.AD_IMPRESSION, this);
        eventBus.removeListener(AdEventType.AD_TIME, this);
        eventBus.removeListener(AdEventType.AD_COMPLETE, this);
        eventBus.removeListener(AdEventType.AD_SKIPPED, this);
        eventBus = null;
        propertyEventBus.removeListener(PropertyEventType.VOLUME, this);
        propertyEventBus.removeListener(PropertyEventType.MUTE, this);
        propertyEventBus = null;
        fullscreenEventBus.removeListener(FullscreenEventType.FULLSCREEN, this);
        fullscreenEventBus = null;
        setupEventBus.removeListener(SetupEventType.SETUP, this);
        setupEventBus = null;
        trackerSender = null;
    }
}
