// Stand-in for maps-compose (GoogleMap, Marker, MarkerState, rememberCameraPositionState; its POM
// can't be read by Maven): the map is a plain grey box and markers draw nothing.
package com.google.maps.android.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

/**
 * Holds the camera position only as Compose state: the GoogleMap stub ignores its
 * cameraPositionState argument, so setting position moves nothing.
 */
class CameraPositionState {
    var position by mutableStateOf(CameraPosition.fromLatLngZoom(LatLng(0.0, 0.0), 0f))
}

class MarkerState(position: LatLng) {
    var position by mutableStateOf(position)
}

@Composable
fun rememberCameraPositionState(init: CameraPositionState.() -> Unit = {}): CameraPositionState =
    remember { CameraPositionState().apply(init) }

@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    content: @Composable () -> Unit = {},
) {
    Box(modifier.background(Color.LightGray)) { content() }
}

@Composable
fun Marker(state: MarkerState, title: String? = null) {
}
