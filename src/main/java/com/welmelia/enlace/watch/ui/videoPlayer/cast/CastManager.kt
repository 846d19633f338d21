/*
 * Finds cast-capable TVs and receivers through Connect SDK, connects to the chosen one, launches
 * the current video there and relays its state back. Control flows getDevices → selectDevice →
 * onDeviceReady → playMedia; a successful launch stores the MediaControl, subscribes to play state
 * and starts a 300 ms position poll. The first polled position above 100 ms triggers a single seek
 * to the local player's time. Play state and position go to both castListener and
 * notificationListener. Both must be set before discovery or playback, since they are lateinit and
 * any callback would throw otherwise.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.cast

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import com.connectsdk.core.MediaInfo
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.discovery.CapabilityFilter
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.discovery.provider.CastDiscoveryProvider
import com.connectsdk.discovery.provider.FireTVDiscoveryProvider
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider
import com.connectsdk.service.CastService
import com.connectsdk.service.DIALService
import com.connectsdk.service.DLNAService
import com.connectsdk.service.DeviceService
import com.connectsdk.service.FireTVService
import com.connectsdk.service.RokuService
import com.connectsdk.service.WebOSTVService
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import java.util.Timer
import java.util.TimerTask

class CastManager(context: Context,
                  private val firebaseService: FirebaseService) {
    /**
     * Last polled remote position in milliseconds, used as the base for forward and backward.
     */
    private var position = 0L
    private lateinit var castListener: CastListener
    private lateinit var notificationListener: NotificationCastListener
    private var mediaControl: MediaControl? = null
    private var mediaPlayer: MediaPlayer? = null
    private var castVideoInformation: CastVideoInformation? = null
    private var discoveryManager: DiscoveryManager? = null
    private var timer: Timer? = null
    /**
     * Ensures the sync seek to the local time happens once per launch; startCasting resets it.
     */
    private var seekedToCurrent = false
    private var currentDevice: ConnectableDevice? = null
    private val discoveryManagerListener = DiscoveryManagerListenerImpl()
    private val playStateListener = PlayStateListenerImpl()
    private val positionListener = PositionListenerImpl()
    private val connectableDeviceListener = ConnectableDeviceListenerImpl()

    init {
        initializeDiscovery(context)
    }

    /**
     * Backed by Compose state so composables reading castState recompose when it changes. It is
     * declared after the init block, so it is not yet initialised while initializeDiscovery runs.
     */
    private val castStateHolder = mutableStateOf(CastState.DISCONNECTED)
    var castState: CastState
        get() = castStateHolder.value
        set(value) = run { castStateHolder.value = value }

    private fun initializeDiscovery(context: Context) {
        // Capabilities in one filter must all be present, so only devices that can play video and
        // also pause, play, seek, report position and stop are reported.
        val cf = CapabilityFilter(
            MediaPlayer.Play_Video,
            MediaControl.Pause,
            MediaControl.Play,
            MediaControl.Seek,
            MediaControl.Position,
            MediaControl.Stop
        )

        DiscoveryManager.init(context)
        discoveryManager = DiscoveryManager.getInstance()
        discoveryManager?.registerDeviceService(
            DIALService::class.java,
            SSDPDiscoveryProvider::class.java
        )
        discoveryManager?.registerDeviceService(
            DLNAService::class.java,
            SSDPDiscoveryProvider::class.java
        )
        discoveryManager?.registerDeviceService(
            CastService::class.java,
            CastDiscoveryProvider::class.java
        )
        discoveryManager?.registerDeviceService(
            WebOSTVService::class.java,
            SSDPDiscoveryProvider::class.java
        )
        discoveryManager?.registerDeviceService(
            RokuService::class.java,
            SSDPDiscoveryProvider::class.java
        )
        discoveryManager?.registerDeviceService(
            FireTVService::class.java,
            FireTVDiscoveryProvider::class.java
        )
        discoveryManager?.setCapabilityFilters(cf)
    }

    fun setListener(castListener: CastListener) {
        this.castListener = castListener
    }

    fun setNotificationListener(castListener: NotificationCastListener) {
        this.notificationListener = castListener
    }

    /**
     * Relaunches on the device that is already ready; if no MediaPlayer has been obtained yet,
     * nothing is played.
     */
    fun startCasting(castVideoInformation: CastVideoInformation) {
        seekedToCurrent = false
        this.castVideoInformation = castVideoInformation
        playMedia()
    }

    fun getCurrentConnectedDevice(): ConnectableDevice? {
        return currentDevice
    }

    /**
     * Stops polling and the remote media but keeps the device connected.
     */
    fun clearCast() {
        stopTimer()
        castVideoInformation = null
        stop()
    }

    /**
     * Scans for 10,000 ms; the delayed block runs on the main looper, stops discovery and detaches
     * the listener, so results arrive only within that window.
     */
    fun getDevices() {
        val mHandler = Handler(Looper.getMainLooper())
        discoveryManager?.start()
        castListener.onSearchDevices()
        discoveryManager?.addListener(discoveryManagerListener)

        mHandler.postDelayed({
            discoveryManager?.stop()
            discoveryManager?.removeListener(discoveryManagerListener)
            castListener.onStopSearchDevices()
        }, 10000)
    }

    fun endSession() {
        // Acts only on a connected device; the state is set to DISCONNECTED first so the UI
        // updates before the remote stop and disconnect.
        if (currentDevice != null && currentDevice?.isConnected == true) {
            castState = CastState.DISCONNECTED
            stop()
            stopTimer()
            currentDevice?.disconnect()
        }
    }

    /**
     * The video info is stored here because it is only used later, when onDeviceReady launches
     * playback.
     */
    fun selectDevice(device: ConnectableDevice, castVideoInformation: CastVideoInformation) {
        this.castVideoInformation = castVideoInformation
        castState = CastState.CONNECTING
        currentDevice = device
        startSession()
    }

    private fun startSession() {
        currentDevice?.addListener(connectableDeviceListener)
        currentDevice?.connect()
    }

    fun play() {
        mediaControl?.play(null)
    }

    fun pause() {
        mediaControl?.pause(null)
    }

    fun stop() {
        mediaControl?.stop(null)
    }

    /**
     * Offsets are relative to the last polled position, for example position 60000 and forward(10)
     * seeks to 70000 ms.
     */
    fun forward(seconds: Int) {
        mediaControl?.seek(position + seconds * 1000, null)
    }

    fun backward(seconds: Int) {
        mediaControl?.seek(position - seconds * 1000, null)
    }

    /**
     * Takes seconds, for example 12.5 seeks to 12500 ms.
     */
    fun seekTo(second: Double) {
        mediaControl?.seek((second * 1000).toLong(), null)
    }

    /**
     * Returns null when no video info is set; the MIME type is always video/mp4.
     */
    private fun createMediaInfo(): MediaInfo? {
        return castVideoInformation?.let {
            MediaInfo.Builder(
                it.videoUrl, "video/mp4"
            )
                .setTitle(it.title)
                .setIcon(it.imageUrl)
                .build()
        }
    }

    private fun startTimer() {
        // Cancels any previous timer so only one poll runs; the first poll fires immediately, then
        // every 300 ms.
        stopTimer()
        timer = Timer().apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    mediaControl?.getPosition(positionListener)
                }
            }, 0, 300)
        }
    }

    private fun stopTimer() {
        timer?.let {
            it.cancel()
            it.purge()
        }
    }

    /**
     * Does nothing while mediaPlayer is null; a failed launch ends the session and logs the error.
     */
    private fun playMedia() {
        val listener = object : MediaPlayer.LaunchListener {
            override fun onSuccess(mediaObject: MediaPlayer.MediaLaunchObject) {
                mediaControl = mediaObject.mediaControl
                mediaControl?.subscribePlayState(playStateListener)
                startTimer()
                castState = CastState.CONNECTED
            }

            override fun onError(error: ServiceCommandError) {
                endSession()
                firebaseService.logException(Exception(error.localizedMessage), IdError.VideoPlayerCastPlayMediaError)
            }
        }

        mediaPlayer?.playMedia(createMediaInfo(), false, listener)
    }

    private inner class DiscoveryManagerListenerImpl : DiscoveryManagerListener {
        /**
         * Accumulates every device reported during discovery; duplicates are removed only in the
         * list sent out.
         */
        private val devices = ArrayList<ConnectableDevice>()

        /**
         * Keeps the first device per id, for example [A(id1), B(id2), A2(id1)] yields [A, B].
         */
        private fun filterDevices(devices: List<ConnectableDevice>) {
            val foundIds = HashSet<String>()
            val uniqueDevices = ArrayList<ConnectableDevice>()
            for (device in devices) {
                if (foundIds.add(device.id)) {
                    uniqueDevices.add(device)
                }
            }
            castListener.onUpdateDevices(uniqueDevices)
        }

        override fun onDeviceAdded(manager: DiscoveryManager?, device: ConnectableDevice?) {
            if (device != null)
                devices.add(device)
            filterDevices(devices)
        }

        override fun onDeviceUpdated(manager: DiscoveryManager?, device: ConnectableDevice?) {
        }

        override fun onDeviceRemoved(manager: DiscoveryManager?, device: ConnectableDevice?) {
            if (device != null)
                devices.remove(device)
            filterDevices(devices)
        }

        override fun onDiscoveryFailed(manager: DiscoveryManager?, error: ServiceCommandError?) {
            firebaseService.logException(Exception(error?.localizedMessage), IdError.VideoPlayerCastDiscoverError)
        }
    }

    /**
     * Forwards only Playing and Paused; buffering, finished and other states are ignored, while an
     * error ends the session.
     */
    private inner class PlayStateListenerImpl : MediaControl.PlayStateListener {
        override fun onError(error: ServiceCommandError?) {
            endSession()
            firebaseService.logException(Exception(error?.localizedMessage), IdError.VideoPlayerCastStatusError)
        }

        override fun onSuccess(`object`: MediaControl.PlayStateStatus?) {
            when (`object`) {
                MediaControl.PlayStateStatus.Playing -> {
                    castListener.onResumed()
                    notificationListener.onResumed()
                }
                MediaControl.PlayStateStatus.Paused -> {
                    castListener.onPaused()
                    notificationListener.onPaused()
                }
                else -> {}
            }
        }
    }

    private inner class ConnectableDeviceListenerImpl : ConnectableDeviceListener {
        override fun onDeviceReady(device: ConnectableDevice?) {
            // Runs once the connection succeeds; the MediaPlayer capability is then used to launch
            // the stored video.
            mediaPlayer = device?.getCapability(MediaPlayer::class.java)
            playMedia()
        }

        override fun onDeviceDisconnected(device: ConnectableDevice?) {
            castState = CastState.DISCONNECTED
            stopTimer()
            // endSession acts only if the device still reports itself connected.
            endSession()
        }

        /**
         * Pairing requests and capability changes are ignored.
         */
        override fun onPairingRequired(
            device: ConnectableDevice?,
            service: DeviceService?,
            pairingType: DeviceService.PairingType?
        ) {
        }

        override fun onCapabilityUpdated(
            device: ConnectableDevice?,
            added: MutableList<String>?,
            removed: MutableList<String>?
        ) {
        }

        /**
         * Logs the failure and resets the state so the UI leaves CONNECTING.
         */
        override fun onConnectionFailed(device: ConnectableDevice?, error: ServiceCommandError?) {
            firebaseService.logException(Exception(error?.localizedMessage), IdError.VideoPlayerCastConnectionError)
            castState = CastState.DISCONNECTED
        }
    }

    private inner class PositionListenerImpl : MediaControl.PositionListener {
        override fun onError(error: ServiceCommandError?) {
            firebaseService.logException(Exception(error?.localizedMessage), IdError.VideoPlayerCastPositionError)
        }

        /**
         * Positions arrive in milliseconds; a value above 100 is taken as playback having started.
         */
        override fun onSuccess(`object`: Long?) {
            `object`?.let {
                // Once the device has started playing, jump once to the time the local player was at
                if (!seekedToCurrent && `object` > 100) {
                    // currentTime is in seconds, for example 42.5 seeks to 42500 ms.
                    mediaControl?.seek((castVideoInformation?.currentTime!! * 1000).toLong(), null)
                    seekedToCurrent = true
                }
                position = `object`
                // Listeners get whole seconds, for example 65432 ms becomes 65.
                castListener.onPositionUpdated(`object` / 1000)
                notificationListener.onPositionUpdated(`object` / 1000)
            }
        }
    }
}
