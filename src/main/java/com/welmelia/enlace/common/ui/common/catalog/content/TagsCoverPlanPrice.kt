/*
 * Draws two optional corner tags for catalog covers: a yellow "PLUS" ribbon and a price tag built
 * from a Ppv's prices. Both composables emit nothing when showTag is false, so callers can place
 * them unconditionally. The preview shows the ribbon inside EnlaceTheme.
 */
package com.welmelia.enlace.common.ui.common.catalog.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.LoadTextB4
import com.welmelia.enlace.shared.common.domain.model.Ppv

@Composable
fun TagPlanPlus(
    modifier: Modifier,
    showTag: Boolean,
) {
    if (showTag) {
        // The outer 39 by 56 dp box reserves the corner space; the inner 28 by 56 dp strip is
        // rotated 44.5 degrees and offset 9.5 dp right and 17 dp up so it lies diagonally across
        // the top end corner.
        Box(modifier = modifier.height(39.dp).width(56.dp)) {
            // Rotated ribbon in the top end corner
            Box(modifier = Modifier
                .height(28.dp)
                .width(56.dp)
                .rotate(44.5.toFloat())
                .align(Alignment.TopEnd)
                .offset(x = 9.5.dp, y = -17.dp)
                .background(EnlaceTheme.colors.yellow)
            ) {
                LoadTextB4(
                    "PLUS",
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(start = 1.dp, bottom = 3.dp),
                )
            }
        }
    }
}

@Preview(
    name = "light theme",
    showBackground = true
)
@Composable
private fun TagPlanPlusPreview() {
    EnlaceTheme {
        TagPlanPlus(modifier = Modifier, showTag = true)
    }
}

@Composable
fun TagPrice(
    modifier: Modifier,
    showTag: Boolean,
    ppv: Ppv?,
) {
    if (showTag) {
        // Purchase price wins whenever it is non-null; for example, purchasePrice null and
        // rentalPrice "3" yields "3".
        var price = ppv?.purchasePrice ?: ppv?.rentalPrice
        // A purchase price of "0" falls back to the rental price
        if (price == "0") {
            // If rentalPrice is null here, price becomes null and no tag is drawn even though a
            // purchase price existed.
            price = ppv?.rentalPrice
        }
        // A null ppv, or one with both prices null, also draws no tag.
        if (price != null) {
            TagPriceView(modifier, price.toString())
        }
    }
}
