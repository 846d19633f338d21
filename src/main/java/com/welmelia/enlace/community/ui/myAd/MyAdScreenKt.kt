/*
 * Holds the ad detail screen's navigation launcher and two small visual pieces. A view-model
 * extension passes the ad address's coordinates to openNavigation, and two composables draw a
 * round tappable share icon and a bordered label for the ad type.
 */
package com.welmelia.enlace.community.ui.myAd

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LoadTextB4

// Opens navigation to the ad's address; the coordinates are expected to be present.
fun MyAdScreenViewModel.myAdDetailOpenNavigation(context: Context) {
    // Both coordinates go through !!, so a null data, address, latitude or longitude throws
    // NullPointerException before openNavigation runs.
    openNavigation(
        context,
        data?.address?.latitude?.toDouble()!!,
        data?.address?.longitude?.toDouble()!!,
    )
}

@Composable
internal fun ShareItem(
    icon: IconsApp,
    textDescription: String,
    onClick: () -> Unit,
) {
    // Clipping comes first, so the background is painted inside the circle.
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .background(EnlaceTheme.colors.neutralTwo)
            .size(32.dp)
            .clearAndSetSemantics {
                // This replaces the icon's own semantics, so screen readers announce only
                // textDescription for the whole button.
                contentDescription = textDescription
            }
            .clickable {
                onClick()
            },
    ) {
        IconEnlace(icon, modifier = Modifier.align(Alignment.Center), fontSize = 15.sp)
    }
}

@Composable
internal fun AdType(type: String) {
    // Height is fixed at 20dp, while the width follows the text plus 8dp of padding on each side.
    Box(
        modifier = Modifier
            .height(20.dp)
            .clip(RoundedCornerShape(2.dp))
            .background(EnlaceTheme.colors.neutralOne)
            .border(1.dp, EnlaceTheme.gradients.community, RoundedCornerShape(2.dp)),
    ) {
        // uppercase() ignores the locale, so "sale" always shows as "SALE".
        LoadTextB4(
            type.uppercase(),
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 8.dp),
        )
    }
}
