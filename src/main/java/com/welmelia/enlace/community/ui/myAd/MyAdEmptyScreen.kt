/*
 * Shows the empty state of a user's ad list: a small Lottie animation, a centred title and two
 * buttons anchored near the bottom. The create button logs an event through the view model's
 * firebaseService, then opens the view model's urlExternal in Chrome. The community button logs a
 * different event and navigates to the community route. All data comes from the passed view model
 * and NavController, and the only state kept here is the remembered animation composition.
 */
package com.welmelia.enlace.community.ui.myAd

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.GradientButton
import com.welmelia.enlace.common.ui.common.LoadOutlinedButton
import com.welmelia.enlace.common.ui.common.LoadTextB1
import com.welmelia.enlace.community.ui.communityProductsServices.CommunityScreen
import com.welmelia.enlace.shared.common.domain.utilities.Events

@Composable
internal fun EmptyScreen(
    controller: NavController,
    model: MyAdScreenViewModel
){
    val context = LocalContext.current
    // The delegated value is null while the raw resource is still loading, and LottieAnimation
    // accepts that and draws nothing until it resolves.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.emptyadanimation))

    // The column fills the full height so that the weighted spacer below has free space to take
    // up. Every child is separated by 24dp.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .padding(horizontal = 40.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .size(60.dp),
            restartOnPlay = true,
            contentScale = ContentScale.FillWidth
        )
        LoadTextB1(
            text = stringResource(R.string.myAd_empty_title),
            textAlign = TextAlign.Center
        )
        // Weight 1f claims all leftover height, which pushes both buttons to the bottom while the
        // animation and title stay at the top.
        Spacer(modifier = Modifier.weight(1f))
        // The event is logged before the launch, so an exception thrown by startActivity does not
        // stop the log call.
        GradientButton(
            text = stringResource(R.string.myAd_empty_buttonCreate),
            onClick = {
                model.firebaseService.logEvent(Events.CreateMyAd, listOf())
                openExternal(model, context)
            },
            modifier = Modifier
                .width(240.dp),
            contentDescription = stringResource(R.string.community_button_create)
        )

        LoadOutlinedButton(
            text = stringResource(R.string.myAd_empty_button),
            modifier = Modifier
                .padding(bottom = 56.dp),
            onClick = {
                model.firebaseService.logEvent(Events.OpenCommunityMyAd, listOf())
                controller.navigate(CommunityScreen.instance.route) {
                    // If the community destination is already on top of the back stack, it is
                    // reused instead of pushed a second time.
                    launchSingleTop = true
                }
            },
            maxWidth = 240.dp,
            borderColors = EnlaceTheme.gradients.community,
            textColor = EnlaceTheme.colors.white,
            contentDescription = stringResource(R.string.community_button_community)
        )
    }
}

// Opens the external ad creation page in Chrome.
private fun openExternal(model: MyAdScreenViewModel, context: Context) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(model.urlExternal))
    // Restricting the intent to the Chrome package means no other browser can handle it. Without
    // Chrome installed, startActivity throws ActivityNotFoundException.
    intent.setPackage("com.android.chrome")
    // A new task is required when the context is not an Activity, so the launch works from any
    // context supplied by LocalContext.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // A null options bundle starts the activity with default launch options.
    ContextCompat.startActivity(
        context,
        intent,
        null
    )
}

@Composable
@Preview(widthDp = 409, heightDp = 680 , showBackground = true)
fun PreviewMyAdEmptyScreen() {
    EnlaceTheme {
    }
}
