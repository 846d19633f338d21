/*
 * Renders a rounded promotional card that invites the user to subscribe, with its sizes chosen
 * once from isTablet(). MissionaryClipScreenBody layers a cropped background image under a
 * centered column holding a logo, a two-part heading, body text and a gradient button. Tapping the
 * button records a subscribe event through the view model, when one is present, and then navigates
 * to the DigitalMissionaryScreen route. Screen tracking also runs only when a view model is
 * supplied, so the preview passes null and renders without Hilt.
 */
package com.welmelia.enlace.common.ui.missionaryClip

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.GradientButton
import com.welmelia.enlace.common.ui.common.LoadTextH2
import com.welmelia.enlace.common.ui.common.TextB1
import com.welmelia.enlace.common.ui.digitalMissionary.DigitalMissionaryScreen
import com.welmelia.enlace.common.utilities.ui.TrackedScreen
import unnamed.isTablet

/**
 * Top-level vals are evaluated once, when this file's class is initialized, so isTablet() is read
 * at that moment and never re-checked on later recompositions. Only the top corners are rounded,
 * which leaves the card's bottom edge square.
 */
private val roundedCorners =
    RoundedCornerShape(
        topStart = if (isTablet()) 40.dp else 24.dp,
        topEnd = if (isTablet()) 40.dp else 24.dp,
        bottomEnd = 0.dp,
        bottomStart = 0.dp
    )

/**
 * Each size pairs a tablet value with a phone value; for example, on a phone the card is 382dp
 * tall, with 16dp inner padding and no outer horizontal padding.
 */
private val logoSize = if (isTablet()) 120.dp else 80.dp
private val heightClip = if (isTablet()) 538.dp else 382.dp
private val internalPadding = if (isTablet()) 60.dp else 16.dp
private val externalPadding = if (isTablet()) 80.dp else 0.dp
private val digitalMissionaryLabelFontSize = if (isTablet()) 48.sp else 40.sp

@Composable
internal fun MissionaryClipScreenBody(
    controller: NavController,
    model: MissionaryClipViewModel? = hiltViewModel()
) {
    // The width is taken from the current configuration in dp, so the card is sized to the full
    // screen width, not to the parent's constraints.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    // The model is null in the preview, so TrackedScreen is skipped there; otherwise it ties
    // tracking of this screen to the current lifecycle owner.
    model?.let {
        TrackedScreen(
            screen = MissionaryClipScreen.instance,
            lifecycleOwner = LocalLifecycleOwner.current,
            firebaseService = it.firebaseService
        )
    }

    Box(
        modifier = Modifier
            .padding(horizontal = externalPadding)
            .height(heightClip)
            .width(screenWidth)
            .clip(roundedCorners)
            .background(EnlaceTheme.colors.neutralTwo),
        contentAlignment = Alignment.TopStart
    ) {
        // The background is drawn first inside the Box, so it sits beneath the Column that
        // follows.
        ClipBackground()

        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(horizontal = internalPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The empty description together with cleared semantics hides this decorative logo
                // from accessibility services.
                Image(
                    painter = painterResource(R.drawable.missionary),
                    contentDescription = "",
                    modifier =
                        Modifier
                            .height(logoSize)
                            .width(logoSize)
                            .clearAndSetSemantics {},
                    contentScale = ContentScale.Crop
                )
                // clearAndSetSemantics replaces the semantics of both child texts with a single
                // header description, so a screen reader announces one string. The string is read
                // through controller.context because the semantics block is not composable and
                // cannot call stringResource.
                Column(
                    modifier =
                        Modifier
                            .padding(start = 16.dp)
                            .clearAndSetSemantics {
                                contentDescription =
                                    controller.context.getString(R.string.MissionaryClip_Accessibility_Header)
                            },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    LoadTextH2(text = stringResource(R.string.MissionaryClip_Label_DoToday))
                    // The explicit fontSize overrides the size in the display1 style, and maxLines
                    // = 2 caps how far the large label can wrap.
                    Text(
                        text = stringResource(R.string.MissionaryClip_Label_DigitalMissionary),
                        color = EnlaceTheme.colors.yellow,
                        fontSize = digitalMissionaryLabelFontSize,
                        textAlign = TextAlign.Start,
                        maxLines = 2,
                        style = EnlaceTheme.typography.display1
                    )
                }
            }

            TextB1(
                text = stringResource(R.string.MissionaryClip_Label_Body),
                modifier =
                    Modifier
                        .padding(vertical = 24.dp)
            )

            GradientButton(
                stringResource(R.string.MissionaryClip_Label_Subscribe),
                {
                    // Tracking runs before navigation; when the model is null, the tap only
                    // navigates.
                    model?.trackSubscribe()
                    controller.navigate(DigitalMissionaryScreen.instance.route)
                },
                modifier =
                    Modifier.clearAndSetSemantics {
                        // This replaces the button's own semantics, so a screen reader announces
                        // the subscribe description instead of the visible label.
                        contentDescription =
                            controller.context.getString(R.string.MissionaryClip_Accessibility_ClicToSubscribe)
                    },
                gradient = EnlaceTheme.gradients.communityYellow
            )
        }
    }
}

/**
 * Fills the whole card with a cropped image, and clearing its semantics keeps accessibility
 * services from visiting it.
 */
@Composable
private fun ClipBackground() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clearAndSetSemantics {},
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.background_missionary_clip),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}

@Preview
@Composable
private fun PreviewMissionaryClipScreen() {
    // Passing null explicitly means the hiltViewModel() default is never evaluated, so the preview
    // needs no Hilt setup.
    MissionaryClipScreenBody(
        controller = rememberNavController(),
        model = null
    )
}
