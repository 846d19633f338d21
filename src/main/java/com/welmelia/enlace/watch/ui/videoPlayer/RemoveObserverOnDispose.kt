/*
 * Result of a Compose disposable effect that detaches the lifecycle observer from its owner once
 * the effect leaves composition, so the observer stops receiving events.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class RemoveObserverOnDispose(private val lifecycleOwner: LifecycleOwner,
                              private val observer: LifecycleEventObserver) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
