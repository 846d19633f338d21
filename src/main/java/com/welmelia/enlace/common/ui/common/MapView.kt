/*
 * Draws a 120 dp tall, full-width Google map centred on a coordinate at zoom 10, with one titled
 * marker placed there.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState

@Composable
fun MapView(latLong: LatLng, title: String) {
    // The initial position is set only when the state is first remembered. A later latLong does
    // not move the camera.
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(latLong, 10f)
    }
    // The empty semantics block hides the map from accessibility services.
    GoogleMap(
        modifier = Modifier
            .clearAndSetSemantics { }
            .fillMaxWidth()
            .height(120.dp),
        cameraPositionState = cameraPositionState
    ) {
        // A new MarkerState is built on each composition, so the marker follows latLong.
        Marker(
            state = MarkerState(position = latLong),
            title = title,
        )
    }
}
