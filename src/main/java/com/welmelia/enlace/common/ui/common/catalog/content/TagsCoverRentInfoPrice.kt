/*
 * Renders small catalog tags: a download badge, a rental tag with days left and a price tag. The
 * rental tag works out days left from an expiry date string or a given day count and shows only
 * positive values. The price tag starts empty, then fills in from a coroutine that reads the
 * user's plan and picks a pay-per-view entry, showing the purchase price before the rental price.
 */
package com.welmelia.enlace.common.ui.common.catalog.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.model.PpvData
import com.welmelia.enlace.shared.common.domain.utilities.getPpvData

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

@Composable
internal fun ViewTagDownloadContent(modifier: Modifier) {
    EnlaceTheme {
        // Fixed 22dp square with 5dp end and 15dp bottom padding; FillBounds stretches the
        // drawable to that square.
        Box(
            modifier = modifier
                .padding(end = 5.dp, bottom = 15.dp)
                .width(22.dp)
                .height(22.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painterResource(R.drawable.tag_download),
                contentDescription = "",
                contentScale = ContentScale.FillBounds
            )
        }
    }
}

@Preview
@Composable
private fun PreviewTagDownloadContent() {
    EnlaceTheme {
        ViewTagDownloadContent(Modifier)
    }
}

@Composable
@Deprecated("This view will be removed")
fun TagRentInfo(modifier: Modifier, showTag: Boolean, date: String?, days: Int?) {
    // Nothing is composed when the tag is hidden.
    if (!showTag)
        return

    // Without an expiration date the given remaining days are used
    val remainingDays = if (!date.isNullOrEmpty())
        // Null here means the date did not parse, and the check below then hides the tag.
        getDaysDifferenceFromDate(date)
    else
        if (days == null) 0L else days.toLong()

    // Only counts above zero render: a null day count becomes 0 and is hidden, as is an expiry
    // less than a day ahead.
    if (remainingDays != null && remainingDays > 0L)
        TagRentInfoView(modifier, remainingDays)
}

// Whole days from now until the given date; null when it can't be parsed
@Deprecated("This function will be removed")
private fun getDaysDifferenceFromDate(date: String): Long? {
    return try {
        // Parsed in the device's default time zone, so the day count depends on it.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS", Locale.getDefault())
        val initialDate = sdf.parse(date) ?: return null
        val now = Date()
        val diff = initialDate.time - now.time
        val unit = TimeUnit.MILLISECONDS
        // toDays truncates toward zero, so 36 hours ahead gives 1 and a past date gives 0 or less.
        return unit.toDays(diff)
    } catch (e: Exception) {
        null
    }
}


@Composable
@Deprecated("This view will be removed")
fun TagPrice(modifier: Modifier, ppv: List<PpvData>?, sessionManager: SessionManagerRepository?, acquired: Boolean) {
    if (!ppv.isNullOrEmpty() && !acquired) {
        // The empty start value keeps the tag hidden until the effect sets a price.
        var price by remember { mutableStateOf<String?>("") }
        // Keyed on ppv, so the lookup runs again only when the list changes.
        LaunchedEffect(ppv) {
            val userData = sessionManager?.fetchUserInfo()
            // The plan id is null without a session manager or user info; if no entry is returned,
            // the price stays empty.
            getPpvData(ppv, userData?.planId, acquired)?.apply {
                price = if (!purchasePrice.isNullOrEmpty()) purchasePrice else rentalPrice
            }
        }
        if (!price.isNullOrEmpty())
            TagPriceView(modifier, price.toString())
    }
}
