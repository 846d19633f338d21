/*
 * Builds a two-part overlay over the clip player, split horizontally by screen width. The left
 * part is a nearly transparent tap target that calls onClose. The right part is a rounded, mostly
 * opaque panel holding a logo, labels and a subscribe button. Tapping subscribe first runs
 * onAction and then navigates the given NavController to the DigitalMissionaryScreen route. Screen
 * width from rememberWindowInfo sets both the split ratio and the panel padding, and the shared
 * logoSize sets both the logo size and the offset of the text below it.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.theme.latoFontFamily
import com.welmelia.enlace.common.ui.common.GradientButton
import com.welmelia.enlace.common.ui.common.TextB2
import com.welmelia.enlace.common.ui.digitalMissionary.DigitalMissionaryScreen
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo

/**
 * Public entry point; it passes the callbacks and NavController straight to the private body
 * without changing them.
 */
@Composable
fun MissionaryClipPlayerScreen(
    onClose: () -> Unit,
    onAction: () -> Unit,
    navController: NavController
) {
    MissionaryClipPlayerScreenBody(
        onClose = onClose,
        onAction = onAction,
        navController = navController
    )
}

@Composable
private fun MissionaryClipPlayerScreenBody(
    onClose: () -> Unit,
    onAction: () -> Unit,
    navController: NavController
) {
    // Read once per composition; all three width checks below compare this value against fixed
    // thresholds.
    val windowInfo = rememberWindowInfo()

    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Remembered so the same source survives recomposition. It is paired with a null
        // indication below, so tapping the dismiss area shows no ripple.
        val interaction = remember { MutableInteractionSource() }

        // Dismiss Area
        Box(
            modifier = Modifier
                .weight(if (windowInfo.screenWidth > 700.dp) .6f else .5f)
                .fillMaxSize()
                .background(color = EnlaceTheme.colors.neutralOne.copy(alpha = .01f))
                .clickable(
                    interactionSource = interaction,
                    indication = null,
                    onClick = onClose
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // NOTHING HERE
        }

        // This weight complements the dismiss area, so the two always sum to 1. At 800dp width the
        // split is 0.6/0.4 with 40dp padding. At 650dp it is 0.5/0.5, still with 40dp padding,
        // because the padding threshold is 600dp rather than 700dp. At 500dp it is 0.5/0.5 with
        // 20dp padding.
        Box(
            modifier = Modifier
                .weight(if (windowInfo.screenWidth > 700.dp) .4f else .5f)
                .fillMaxSize()
                .clip(RoundedCornerShape(topStart = 16.dp, bottomStart = 16.dp))
                .background(color = EnlaceTheme.colors.neutralOne.copy(alpha = .88f))
                .padding((if (windowInfo.screenWidth > 600.dp) 40.dp else 20.dp)),
            contentAlignment = Alignment.TopStart
        ) {

            // CLOSE BUTTON
            IconButton(
                onClick = onClose,
                modifier = Modifier
                    .size(35.dp)
                    .align(Alignment.TopEnd)
            ) {
            }

            // Centers its content vertically inside the padded panel, while the close button is
            // aligned to the top end of the enclosing Box.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The logo and the text column are stacked in this Box, so their vertical
                // positions come only from their top paddings.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // The empty description together with the cleared semantics keeps this
                    // decorative logo out of the accessibility tree.
                    Image(
                        painter = painterResource(R.drawable.digitalmissionary),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .height(logoSize)
                            .width(logoSize)
                            .clearAndSetSemantics {
                            },
                        contentScale = ContentScale.Fit
                    )

                    // Starts at logoSize - 4dp, which is 86dp. The logo spans 16dp to 106dp, so
                    // the first label overlaps the lower 20dp of the logo.
                    Column(
                        modifier = Modifier.padding(top = logoSize - 4.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(R.string.MissionaryClipPlayer_Label_Exclusive),
                            style = TextStyle(
                                color = EnlaceTheme.colors.white,
                                fontSize = 16.sp,
                                fontWeight = FontWeight(400),
                                fontFamily = latoFontFamily,
                                textAlign = TextAlign.Center,
                                lineHeight = 16.sp
                            )
                        )

                        Text(
                            text = stringResource(R.string.MissionaryClipPlayer_Label_DigitalMissionary),
                            style = TextStyle(
                                color = EnlaceTheme.colors.white,
                                fontSize = 32.sp,
                                fontWeight = FontWeight(900),
                                fontFamily = latoFontFamily,
                                textAlign = TextAlign.Center,
                                lineHeight = 32.sp
                            )
                        )

                        Spacer(modifier = Modifier.height(20.dp))

                        TextB2(
                            text = stringResource(R.string.MissionaryClipPlayer_Label_Body),
                            textAlign = TextAlign.Center
                        )

                        Spacer(modifier = Modifier.height(20.dp))

                        // Replaces the button's semantics with a single accessibility string, so
                        // screen readers announce that text instead of whatever the button exposes
                        // itself. The string is read through the NavController's context rather
                        // than stringResource.
                        val descriptionSubscribe = Modifier.clearAndSetSemantics {
                            contentDescription =
                                navController.context
                                    .getString(R.string.MissionaryClip_Accessibility_ClicToSubscribe)
                        }
                        // On click, onAction runs before navigate, so the caller's action happens
                        // before the destination screen is pushed.
                        GradientButton(
                            text = stringResource(R.string.MissionaryClipPlayer_Label_Subscribe),
                            onClick = {
                                onAction()
                                navController.navigate(DigitalMissionaryScreen.instance.route)
                            },
                            modifier = descriptionSubscribe,
                            gradient = EnlaceTheme.gradients.communityYellow
                        )
                    }
                }
            }
        }
    }
}

/**
 * IDE preview only, rendered inside EnlaceTheme.
 */
@Composable
@Preview
private fun PreviewMissionaryClip() {
    EnlaceTheme {
    }
}

/**
 * Used both for the logo's width and height and for the top offset of the text column, so changing
 * it moves the labels together with the logo.
 */
private val logoSize = 90.dp
