/*
 * Two small Compose pieces: a label that shows a category string in uppercase on a rounded
 * gradient chip, and a row pairing an icon with text that runs a caller-supplied action when
 * tapped.
 */
package com.welmelia.enlace.community.ui.myAd

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LoadTextB2
import com.welmelia.enlace.common.ui.common.LoadTextB4

/**
 * The chip has a fixed 20dp height, while its width follows the text plus 8dp padding on each
 * side; for example, "sale" is shown as "SALE".
 */
@Composable
internal fun AdCategory(category: String) {
    // Clip comes before background so the gradient is painted inside the rounded 2dp corners
    // rather than as a square.
    Box(
        modifier = Modifier
            .height(20.dp)
            .clip(RoundedCornerShape(2.dp))
            .background(EnlaceTheme.gradients.community),
    ) {
        LoadTextB4(
            text = category.uppercase(),
            modifier = Modifier.align(Alignment.Center)
                .padding(horizontal = 8.dp),
        )
    }
}

@Composable
internal fun ContactItem(modifier: Modifier, text: String, icon: IconsApp, action: () -> Unit) {
    Row(
        modifier = modifier.clickable {
            action()
        },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        IconEnlace(icon, 24.sp)
        LoadTextB2(text = text)
    }
}
