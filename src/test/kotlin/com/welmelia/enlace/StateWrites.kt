package com.welmelia.enlace

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot

/**
 * Compose's own part on a device: a state written off the main thread is applied on the main thread soon after, so the
 * screens see it. Compose does this through a dispatcher that stops for good once Robolectric drops its pending
 * message between two tests; the screens' rule would then wait for such a write for good. Each test of a class with
 * screens calls this first.
 */
fun applyStateWritesOnTheMainLooper() {
    stateWrites?.dispose()
    val main = Handler(Looper.getMainLooper())
    stateWrites = Snapshot.registerGlobalWriteObserver { main.post { Snapshot.sendApplyNotifications() } }
}

private var stateWrites: ObserverHandle? = null
