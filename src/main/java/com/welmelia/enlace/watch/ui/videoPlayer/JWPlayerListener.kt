/*
 * Pairs a player event listener with the event type it handles.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

import com.jwplayer.pub.api.events.EventListener
import com.jwplayer.pub.api.events.EventType

data class JWPlayerListener(val listener: EventListener, val eventType: EventType)
