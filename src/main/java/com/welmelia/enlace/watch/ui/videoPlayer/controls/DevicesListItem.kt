/*
 * Draws one row of a lazy list of cast devices as an item-content lambda taking the lazy scope and
 * an index. Each row shows a cast icon and the device's friendly name, then a divider. A tap goes
 * through SelectDeviceAction, which hands this row's device to the caller's onSelectDevice
 * callback. The list is typed Any?, but every indexed entry is cast to ConnectableDevice, so a
 * null or non-device entry throws when its row is composed.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.connectsdk.device.ConnectableDevice
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.theme.latoFontFamily
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp

internal class DevicesListItem(private val items: List<Any?>, private val onSelectDevice: (ConnectableDevice) -> Unit):
    @Composable()
    LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, index: Int) {
        val item = items[index] as ConnectableDevice
        // A fresh SelectDeviceAction is bound to this item, so a tap reports exactly the device
        // shown in the row.
        Row(modifier = Modifier.clickable(onClick = SelectDeviceAction(onSelectDevice, item)),
            horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconEnlace(itemIconApp = IconsApp.Miracast, fontSize = 24.sp)
            Text(text = item.friendlyName, style = TextStyle(color = EnlaceTheme.colors.white, fontSize = 14.sp,
                fontWeight = FontWeight(400), fontFamily = latoFontFamily, lineHeight = 15.sp))
        }

        // The divider sits outside the Row, so it is not clickable; its 16dp vertical padding
        // spaces it from the row above and the next row.
        Divider(modifier = Modifier
            .padding(vertical = 16.dp)
            .height(1.dp)
            .background(EnlaceTheme.colors.neutralSix))
    }
}
