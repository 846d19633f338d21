/*
 * Draws the player's casting side panel. On the left is a tap-to-dismiss strip, and on the right
 * is a rounded panel whose body depends on a CastOptionsState. CastOptions only forwards its
 * arguments to CastOptionsBody, which picks one body composable for each handled state and passes
 * down the device list, the callbacks and FirebaseService. Every action here that closes the
 * panel, retries discovery or stops casting first logs an Events value through FirebaseService and
 * then calls the caller's callback. The caller owns all casting state and recomposes the panel
 * with a new state, device list or currentDevice.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.connectsdk.device.ConnectableDevice
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.theme.latoFontFamily
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.OneColorButton
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.watch.ui.videoPlayer.cast.CastOptionsState

/**
 * Public entry point with the same parameters as CastOptionsBody. The call uses named arguments,
 * so the two functions can list their parameters in different orders without mixing them up.
 */
@Composable
fun CastOptions(
    devices: List<ConnectableDevice>,
    state: CastOptionsState,
    onSelectDevice: (device: ConnectableDevice) -> Unit,
    onClose: () -> Unit,
    stopCast: () -> Unit,
    currentDevice: String?,
    firebaseService: FirebaseService,
    retrySearch: () -> Unit,
) = CastOptionsBody(
    devices = devices,
    state = state,
    onSelectDevice = onSelectDevice,
    onClose = onClose,
    stopCast = stopCast,
    currentDevice = currentDevice,
    firebaseService = firebaseService,
    retrySearch = retrySearch
)

/**
 * Fills the screen with a Row and splits its width by weight between the dismiss strip and the
 * panel. Inside the panel it stacks a close button, a header and the body for the current state.
 */
@Composable
private fun CastOptionsBody(
    devices: List<ConnectableDevice>,
    onSelectDevice: (device: ConnectableDevice) -> Unit,
    onClose: () -> Unit,
    stopCast: () -> Unit,
    currentDevice: String?,
    firebaseService: FirebaseService,
    state: CastOptionsState,
    retrySearch: () -> Unit,
) {
    val context = LocalContext.current
    // Screen width decides the split. A screen wider than 700.dp gets weights 0.6 and 0.4;
    // otherwise each side gets 0.5. On an 800.dp screen the strip takes 480.dp and the panel
    // 320.dp, while a 600.dp screen gives each side 300.dp.
    val windowInfo = rememberWindowInfo()
    Row(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Nearly transparent area that closes the panel when tapped
        Box(
            modifier = Modifier
                .weight(
                    weight = if (windowInfo.screenWidth > 700.dp)
                        0.6f
                    else 0.5f
                )
                .fillMaxSize()
                .background(
                    color = EnlaceTheme.colors.neutralOne.copy(alpha = 0.01f)
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Logs the same close event as the close button, so both ways of dismissing
                    // the panel are counted alike before onClose runs.
                    firebaseService.logEvent(Events.PlayerCastCloseEvent, listOf())
                    onClose()
                }
        ) {
        }
        // Modifier order matters here. Clipping comes before background, so the colour follows the
        // left-side rounded corners. Padding comes after background, so the 40.dp inset moves the
        // content but not the coloured area.
        Box(
            modifier = Modifier
                .weight(
                    weight = if (windowInfo.screenWidth > 700.dp)
                        0.4f
                    else 0.5f
                )
                .fillMaxSize()
                .clip(RoundedCornerShape(topStart = 16.dp, bottomStart = 16.dp))
                .background(
                    color = EnlaceTheme.colors.neutralOne.copy(alpha = 0.88f)
                )
                .padding(40.dp)
        ) {
            // Sits in the panel's top-right corner. clearAndSetSemantics drops any child semantics
            // and sets the localized close description, so screen readers announce only that text.
            IconButton(
                modifier = Modifier
                    .size(35.dp)
                    .align(Alignment.TopEnd)
                    .clearAndSetSemantics {
                        contentDescription = context.getString(R.string.CastOptions_Accessibility_Close)
                    },
                onClick = {
                    firebaseService.logEvent(Events.PlayerCastCloseEvent, listOf())
                    onClose()
                },
                content = {}
            )

            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier.fillMaxSize()
            ) {
                // The close button and this Column are both children of the same Box and overlap.
                // The 50.dp spacer keeps the header below the 35.dp button.
                Spacer(Modifier.height(50.dp))
                val isCasting = state == CastOptionsState.CASTING
                CastOptionsHeader(
                    state = state,
                    context = context,
                    isCasting = isCasting
                )

                // Each state maps to one body. SEARCHING already shows the current device list
                // under its label, so a device can be picked while the state is still SEARCHING.
                // Any state not listed falls to the else branch and renders nothing below the
                // header.
                when (state) {
                    CastOptionsState.SEARCHING -> {
                        CastOptionsBodySearching(
                            devices = devices,
                            onSelectDevice = onSelectDevice,
                        )
                    }

                    CastOptionsState.NO_DEVICES -> {
                        CastOptionsBodyNoDevices(
                            firebaseService = firebaseService,
                            retrySearch = retrySearch,
                            context = context
                        )
                    }

                    CastOptionsState.SELECT -> {
                        CastOptionsBodySelect(
                            devices = devices,
                            onSelectDevice = onSelectDevice,
                        )
                    }

                    CastOptionsState.CASTING -> {
                        CastOptionsBodyCasting(
                            stopCast = stopCast,
                            currentDevice = currentDevice,
                            firebaseService = firebaseService,
                            context = context
                        )
                    }

                    else -> {
                    }
                }
            }
        }
    }
}

/**
 * The label switches between the streaming and stream strings on isCasting. Only in SELECT does it
 * get the select-device accessibility description, which replaces the visible text for screen
 * readers.
 */
@Composable
private fun CastOptionsHeader(state: CastOptionsState, context: Context, isCasting: Boolean) {
    Text(
        modifier = Modifier.clearAndSetSemantics {
            contentDescription = if (state == CastOptionsState.SELECT)
                context.getString(R.string.CastOptions_Accessibility_SelectDevice)
            else
                ""
        },
        text = stringResource(
            if (isCasting)
                R.string.CastOptions_Label_Streaming
            else
                R.string.CastOptions_Label_Stream
        ),
        style = TextStyle(
            color = EnlaceTheme.colors.grayTwo,
            fontSize = 16.sp,
            fontWeight = FontWeight(400),
            fontFamily = latoFontFamily,
            lineHeight = 16.sp
        )
    )
}

/**
 * Lists devices lazily by friendlyName and passes the tapped ConnectableDevice itself to
 * onSelectDevice. A device with a null friendlyName still gets a clickable row, just with no text.
 */
@Composable
private fun DevicesList(
    devices: List<ConnectableDevice>,
    onSelectDevice: (device: ConnectableDevice) -> Unit
) {
    LazyColumn {
        // items is given no key, so rows are tracked by position in the list. If the caller
        // reorders devices, rows are reused by index rather than by device.
        items(devices) { device ->
            Text(
                text = device.friendlyName ?: "",
                modifier = Modifier.clickable { onSelectDevice(device) }
            )
        }
    }
}

/**
 * Body for SELECT: the device list 40.dp below the header, with no status text.
 */
@Composable
private fun CastOptionsBodySelect(
    devices: List<ConnectableDevice>,
    onSelectDevice: (device: ConnectableDevice) -> Unit
) {
    Column {
        Spacer(Modifier.height(40.dp))
        DevicesList(
            devices = devices,
            onSelectDevice = onSelectDevice
        )
    }
}

/**
 * Body for SEARCHING: a searching label above the device list. The list may start empty, and rows
 * appear when the caller recomposes with a longer devices list.
 */
@Composable
private fun CastOptionsBodySearching(
    devices: List<ConnectableDevice>,
    onSelectDevice: (device: ConnectableDevice) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(top = 15.dp)
    ) {
        Text(
            text = stringResource(R.string.CastOptions_Label_Searching),
            style = TextStyle(
                color = EnlaceTheme.colors.white,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                fontFamily = latoFontFamily,
                lineHeight = 15.sp
            )
        )
        Spacer(Modifier.height(40.dp))
        DevicesList(
            devices = devices,
            onSelectDevice = onSelectDevice
        )
    }
}

/**
 * Body for NO_DEVICES: a message and a retry button. The button logs PlayerCastRetrySearchEvent
 * before calling retrySearch.
 */
@Composable
private fun CastOptionsBodyNoDevices(
    firebaseService: FirebaseService,
    retrySearch: () -> Unit,
    context: Context
) {
    Column(
        modifier = Modifier.padding(top = 15.dp)
    ) {
        Text(
            text = stringResource(R.string.CastOptions_Label_NoDevices),
            style = TextStyle(
                color = EnlaceTheme.colors.white,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                fontFamily = latoFontFamily,
                lineHeight = 15.sp
            )
        )
        Spacer(Modifier.height(40.dp))
        ActionButton(
            text = stringResource(R.string.CastOptions_Label_Retry),
            firebaseService = firebaseService,
            firebaseEvent = Events.PlayerCastRetrySearchEvent,
            action = retrySearch,
            accessibilityString = context.getString(R.string.CastOptions_Accessibility_Retry)
        )
    }
}

/**
 * Shared 206.dp button used by the no-devices and casting bodies. Each click logs firebaseEvent
 * with an empty parameter list and then runs action, so the event is recorded before any state
 * change the action triggers.
 */
@Composable
private fun ActionButton(
    text: String,
    firebaseService: FirebaseService,
    firebaseEvent: Events,
    action: () -> Unit,
    accessibilityString: String
) {
    OneColorButton(
        text = text,
        onClick = {
            firebaseService.logEvent(firebaseEvent, listOf())
            action.invoke()
        },
        modifier = Modifier
            .width(206.dp)
            .clearAndSetSemantics {
                // accessibilityString replaces the button's semantics, so screen readers read it
                // instead of the visible label.
                contentDescription = accessibilityString
            },
        colors = ButtonDefaults.buttonColors(
            backgroundColor = EnlaceTheme.colors.neutralThree
        )
    )
}

/**
 * Body for CASTING: the Miracast icon beside the current device name, then a stop button. The
 * button logs PlayerCastEndEvent before calling stopCast.
 */
@Composable
private fun CastOptionsBodyCasting(
    stopCast: () -> Unit,
    currentDevice: String?,
    firebaseService: FirebaseService,
    context: Context
) {
    Column(
        modifier = Modifier
            .padding(top = 40.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconEnlace(
                itemIconApp = IconsApp.Miracast,
                fontSize = 24.sp
            )
            Text(
                modifier = Modifier.clearAndSetSemantics {
                    // The accessibility description formats currentDevice into the localized
                    // streaming-to string. It replaces the plain device name for screen readers,
                    // while sighted users see only the name.
                    contentDescription = context.getString(R.string.CastOptions_Accessibility_StreamingTo, currentDevice)
                },
                text = currentDevice ?: "",
                style = TextStyle(
                    color = EnlaceTheme.colors.white,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = latoFontFamily,
                    lineHeight = 15.sp
                )
            )
        }
        // Keeps the stop button 40.dp below the device row, the same gap the other bodies leave
        // above their list or button.
        Spacer(Modifier.height(40.dp))
        ActionButton(
            text = stringResource(R.string.CastOptions_Label_StopStream),
            firebaseService = firebaseService,
            firebaseEvent = Events.PlayerCastEndEvent,
            action = stopCast,
            accessibilityString = context.getString(R.string.CastOptions_Accessibility_StopStream)
        )
    }
}




