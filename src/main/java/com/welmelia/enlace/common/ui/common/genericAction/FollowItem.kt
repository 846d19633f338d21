/*
 * Draws one tappable list entry in Compose, leaving selection state and tap handling to the
 * caller.
 */
package com.welmelia.enlace.common.ui.common.genericAction

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LoadTextB1

// Full-width clickable row showing a name, with a check icon when selected.
@Composable
fun FollowItem(name: String, isSelected: Boolean, onclick: () -> Unit) {
    // SpaceBetween puts the name at the start and the check icon at the far end; because clickable
    // is on the full-width row, a tap anywhere on it calls onclick.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onclick),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LoadTextB1(
            text = name,
        )

        // Nothing here changes isSelected, so the caller must update it from onclick for
        // recomposition to show or hide the icon.
        if (isSelected){
            IconEnlace(IconsApp.CheckIcon, 12.sp)
        }
    }
}
