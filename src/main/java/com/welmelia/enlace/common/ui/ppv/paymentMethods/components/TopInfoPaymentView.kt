/*
 * Renders a payment summary of subtotal, taxes and a highlighted total, each shown as a label with
 * its amount pushed to the right edge. TopInfoPaymentView passes a fixed 122 dp, full-width size
 * and the isLoading flag to LazyComponent, whose content lambda draws the summary. Inside
 * TopInfoPayment, one remembered boolean state links the taxes label to ToolTipApp: tapping the
 * label sets it to true, and ToolTipApp receives the same state object. Each row replaces its
 * children's accessibility semantics with one formatted description.
 */
package com.welmelia.enlace.common.ui.ppv.paymentMethods.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LazyComponent
import com.welmelia.enlace.common.ui.common.TextB1
import com.welmelia.enlace.common.ui.common.TextB3
import com.welmelia.enlace.common.ui.common.TextH3
import com.welmelia.enlace.common.ui.common.TextH4
import com.welmelia.enlace.common.ui.common.ToolTipApp

@Composable
fun TopInfoPaymentView(gradient: Brush, isLoading: Boolean, price: String, taxes: String, total: String) {
    LazyComponent(Modifier.fillMaxWidth().height(122.dp), isLoading) { TopInfoPayment(gradient, price, taxes, total) }
}

@Composable
private fun TopInfoPayment(gradient: Brush, price: String, taxes: String, total: String) {
    val context = LocalContext.current
    // Starts false and is only ever set to true here, so closing the tooltip depends on
    // ToolTipApp, which gets this same MutableState.
    val openTooltip = remember { mutableStateOf(false) }
    Column {
        // clearAndSetSemantics drops the label and amount semantics, so a screen reader hears one
        // sentence from the format resource with price filled in.
        Row(
            Modifier.clearAndSetSemantics { contentDescription = context.getString(R.string.PaymentMethods_Accessibility_Subtotal, price) }
        ) {
            TextB1(text = stringResource(R.string.PaymentMethodsScreen_Label_Subtotal))
            Spacer(Modifier.weight(1f))
            // Amounts are shown as passed, only prefixed with "$ ", so a price of "10.00" displays
            // as "$ 10.00".
            TextH4(text = "$ $price")
        }
        Row(
            Modifier.padding(top = 8.dp).clearAndSetSemantics {
                contentDescription = context.getString(R.string.PaymentMethods_Accessibility_Taxes, taxes)
            }
        ) {
            // Only the label and info icon are clickable, not the amount. Because the parent row
            // clears descendant semantics, this click is not exposed as an accessibility action.
            Row(
                modifier = Modifier.clickable { openTooltip.value = true },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                TextB1(text = stringResource(R.string.PaymentMethodsScreen_Label_Taxes))
                IconEnlace(itemIconApp = IconsApp.InfoIcon, fontSize = 16.sp)
            }
            Spacer(Modifier.weight(1f))
            TextH4(text = "$ $taxes")
        }
        // Modifier order sets the spacing: the top padding is applied before the background, so
        // the 16 dp gap sits outside the gradient, while the later padding insets the content
        // inside it.
        Row(
            Modifier.padding(top = 16.dp).fillMaxWidth()
                .background(gradient, RoundedCornerShape(12.dp))
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
                .clearAndSetSemantics {
                    contentDescription = context.getString(R.string.PaymentMethods_Accessibility_Total, total)
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start)
        ) {
            // This row fills the width so the weighted Spacer can push the total to the end.
            Row(Modifier.fillMaxWidth()) {
                Column {
                    TextB1(text = stringResource(R.string.PaymentMethodsScreen_Label_Total))
                    TextB3(text = stringResource(R.string.PaymentMethodsScreen_Label_Dollars))
                }
                Spacer(Modifier.weight(1f))
                TextH3(text = "$ $total")
            }
        }
    }
    // It sits outside the Column and shows the tax info text while openTooltip is true.
    ToolTipApp(openTooltip, stringResource(R.string.SuccessPurchaseScreen_ToolTip_Taxes_Info), null)
}

@Preview
@Composable
private fun PreviewTopInfoPayment(){
    // The preview wraps empty content in the theme.
    EnlaceTheme {
    }
}
