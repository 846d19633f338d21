/*
 * Renders pay-per-view options as a row of up to two tappable cards, one to buy and one to rent.
 * Each card appears only when its price is non-null and above zero. PpvActions decides which cards
 * to show and gives each an equal weight so they share the row. PvpCard draws the price, an
 * optional rental-days label and a gradient button, and replaces the card's accessibility content
 * with one spoken description. The Context read once in PpvActions is passed down because the
 * semantics block formats strings outside composition.
 */
package com.welmelia.enlace.common.ui.common

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme

@Composable
fun PpvActions(
    buyPrice: Double?,
    rentalPrice: Double?,
    rentalTime: Int?,
    gradient: Brush,
    onClickBuy: () -> Unit,
    onClickRental: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The context is read here because the clearAndSetSemantics lambda in PvpCard is not
    // composable and cannot call stringResource.
    val context = LocalContext.current
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(25.dp),
        modifier = modifier.fillMaxWidth()
    ) {
        // A price of 0.0 or below hides the card the same way null does, so if both prices fail
        // the row renders empty.
        if (buyPrice != null && buyPrice > 0) {
            PvpCard(
                amount = buyPrice,
                buttonText = stringResource(id = R.string.buy),
                gradient = gradient,
                modifier = Modifier.weight(1f),
                onClickAction = onClickBuy,
                context = context
            )
        }
        if (rentalPrice != null && rentalPrice > 0) {
            PvpCard(
                amount = rentalPrice,
                buttonText = stringResource(id = R.string.rent),
                gradient = gradient,
                modifier = Modifier.weight(1f),
                rentalTime = rentalTime,
                onClickAction = onClickRental,
                context = context
            )
        }
    }
}

@Composable
private fun PvpCard(
    amount: Double,
    buttonText: String,
    gradient: Brush,
    modifier: Modifier,
    rentalTime: Int? = null,
    onClickAction: () -> Unit,
    context: Context
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp, 10.dp, 15.dp, 15.dp))
            .background(EnlaceTheme.colors.neutralThree)
            .clickable { onClickAction() }
            .clearAndSetSemantics {
                // Screen readers announce only this text, not the child texts. With rentalTime 2
                // and amount 3.99, the rental format receives 3.99 and 2, while without rentalTime
                // the buy format receives only 3.99.
                contentDescription = rentalTime?.let {
                    String.format(context.getString(R.string.ppv_rental), amount, it)
                } ?: String.format(context.getString(R.string.ppv_buy), amount)
            }
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxWidth()
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The Double is inserted with its default string form, so an amount of 4.5
                // displays as "$ 4.5".
                LoadTextH4(text = "$ $amount", modifier = Modifier.padding(vertical = 5.dp))
                rentalTime?.let {
                    // The days label is composed only when rentalTime is non-null, beside the
                    // price in the same row.
                    LoadTextH7(text = String.format(stringResource(id = R.string.byXDays), it))
                }
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(15.dp))
                    .background(gradient)
                    .padding(vertical = 4.dp)
            ) {
                LoadTextH4(
                    text = buttonText.uppercase(),
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }
    }
}

@Preview
@Composable
fun PreviewPpvActions() {
    // The preview applies the theme but composes no content inside it.
    EnlaceTheme {

    }
}
