/*
 * Pairs a JWPlayer event listener with the event type it registers for.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls.player

import com.jwplayer.pub.api.events.EventListener
import com.jwplayer.pub.api.events.EventType

data class JWPlayerListener(val listener: EventListener, val eventType: EventType)
