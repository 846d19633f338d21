/*
 * Shows a full-screen modal overlay for list content and a heading sized to the screen.
 * ListModalBase composes a focusable popup only while showModal is true. It dims the screen, draws
 * the caller's content, and lays a bottom gradient with a close button over it. Both the button
 * and the popup's dismiss request call onClose, so the caller must set showModal to false to hide
 * it. TitleWithDivider picks a heading size from the current window width class and puts a
 * gradient divider under it.
 */
package com.welmelia.enlace.common.ui.common.listModal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.LoadTextH1
import com.welmelia.enlace.common.ui.common.LoadTextH2
import com.welmelia.enlace.common.ui.common.LoadTextH4
import com.welmelia.enlace.common.utilities.ui.WindowInfo
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo

@Composable
fun ListModalBase(
    showModal: Boolean,
    onClose: () -> Unit,
    contentView: @Composable () -> Unit
) {
    // The context is read here during composition, because the semantics lambda below runs later
    // and uses it to load the close label.
    val lcontext = LocalContext.current
    // Nothing is composed when showModal is false. The popup keeps no open or closed state of its
    // own, so visibility rests entirely on the caller.
    if (showModal) {
        // With focusable set to true the popup takes input, so a back press or an outside touch
        // reaches onDismissRequest and then onClose.
        Popup(
            alignment = Alignment.BottomEnd,
            onDismissRequest = { onClose() },
            properties = PopupProperties(
                focusable = true,
                excludeFromSystemGesture = false
            )
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        EnlaceTheme.colors.neutralOne.copy(alpha = 0.9f)
                    ), contentAlignment =
                Alignment.Center ) {
                // The content is drawn first so the gradient box that follows paints over its
                // lower part, fading the list behind the close button.
                contentView()
                // The gradient's endY is in pixels while the height is in dp, so the fade depends
                // on density. At 2x density the box is 340 px tall and ends before the gradient's
                // opaque stop at 400 px.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(170.dp)
                        .background(
                            Brush.verticalGradient(
                                colors = listOf(
                                    Color.Transparent,
                                    EnlaceTheme.colors.neutralOne.copy(alpha = 0.7f),
                                    EnlaceTheme.colors.neutralOne
                                ),
                                endY = 400f
                            )
                        ),
                    contentAlignment =
                    Alignment.TopStart
                ) {
                    IconButton(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(40.dp)
                            .semantics {
                                // The semantics block gives accessibility services a label and a
                                // click action. Its onClick returns true to report the action as
                                // handled.
                                this.contentDescription =
                                    lcontext.getString(R.string.popup_close_button)
                                this.onClick {
                                    onClose()
                                    true
                                }
                            },
                        onClick = {
                            onClose()
                        }
                    ) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = stringResource(id = R.string.popup_close_button),
                            tint = EnlaceTheme.colors.purpleOne
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun TitleWithDivider(
    text:String,
    gradient: Brush
){

    // The width class decides the heading: Compact uses H4, Medium uses H2 and any other class
    // uses H1, all centred with the same top padding.
    val screenWidthInfo = rememberWindowInfo().screenWidthInfo

    when(screenWidthInfo){
        is WindowInfo.WindowType.Compact -> {
            LoadTextH4(text=text, modifier=Modifier.padding(top=20.dp), textAlign= TextAlign.Center)
        }
        is WindowInfo.WindowType.Medium -> {
            LoadTextH2(text=text, modifier=Modifier.padding(top=20.dp), textAlign= TextAlign.Center)
        }
        else -> {
            LoadTextH1(text=text, modifier=Modifier.padding(top=20.dp), textAlign= TextAlign.Center)
        }

    }

    // The text and the divider are emitted as siblings with no wrapping layout, so the caller's
    // container decides how they stack.
    Divider(
        modifier = Modifier
            .padding(top = 8.dp, bottom = 18.dp)
            .background(gradient),
        thickness = 2.dp,
    )
}
