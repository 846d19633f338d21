/*
 * Draws the payment-method picker: a heading and one selectable row per saved method held by
 * PaymentMethodsViewModel. The view model supplies the loading flag, the method list and the
 * current selection, and each row hands taps back to its selectMethod. A row renders either a
 * Google Pay tile or a card tile. A card tile can show a gradient "primary" band and badge when it
 * is the default, and an expired badge plus recoloured digits when it is expired. Screen size from
 * isTablet() changes row heights and image widths.
 */
package com.welmelia.enlace.common.ui.ppv.paymentMethods.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.theme.darkColors
import com.welmelia.enlace.common.ui.common.LazyComponent
import com.welmelia.enlace.common.ui.common.LoadImageSVGWithoutCache
import com.welmelia.enlace.common.ui.common.TextB3
import com.welmelia.enlace.common.ui.common.TextB4
import com.welmelia.enlace.common.ui.common.TextH4
import com.welmelia.enlace.common.ui.common.TextH5
import com.welmelia.enlace.common.ui.ppv.paymentMethods.PaymentMethodsViewModel
import com.welmelia.enlace.shared.common.domain.model.response.GetUserCCResponse

import unnamed.isTablet

@Composable
fun PaymentInformationView(viewModel: PaymentMethodsViewModel) {
    // LazyComponent gets the view model's loading flag and a fixed 104dp-high area with 24dp top
    // padding, and the method list is built inside its content lambda.
    LazyComponent(
        modifier = Modifier
            .fillMaxWidth()
            .height(104.dp)
            .padding(top = 24.dp),
        loading = viewModel.isLoading,
    ) {
        Column(
            modifier = Modifier
                .padding(top = 24.dp)
        )
        {
            TextH4(
                text = stringResource(id = R.string.PaymentMethodsScreen_Label_Select)
            )
            Column(
                modifier = Modifier
                    .padding(top = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // A null list skips the loop, so only the heading appears. Selection is matched on
                // last4 alone: if two methods share the same last four digits and one is selected,
                // both rows show as selected.
                viewModel.methodsPayment?.forEach {
                    // Rows keep no selection state of their own. A tap sends the full response to
                    // selectMethod, the view model updates itemSelected, and this comparison is
                    // recomputed on recomposition.
                    ItemMethodsPayment(
                        response = it,
                        isSelected = it.last4 == viewModel.itemSelected?.last4,
                        actionSelect = viewModel::selectMethod,
                    )
                }
            }
        }
    }
}

@Composable
private fun ItemMethodsPayment(
    response: GetUserCCResponse,
    isSelected: Boolean,
    actionSelect: (GetUserCCResponse) -> Unit,
) {
    val context = LocalContext.current
    // A null isDefault counts as not default, so no gradient band or primary badge is drawn.
    val isDefault: Boolean = response.isDefault ?: false
    val backgroundCardId =
        if (isTablet()) R.drawable.background_card_mob else R.drawable.background_card_tab
    val gradientColors = listOf(
        darkColors.purpleOne,
        darkColors.purpleOne,
        darkColors.pink
    )

    // Only the exact provider string "googlePay" gets the Google Pay description. Any other value,
    // null included, is formatted with the card brand name and last four digits.
    val descriptionForAccessibility =
        if (response.provider == "googlePay")
            context.getString(R.string.PaymentMethods_Accessibility_GooglePay)
        else
            context.getString(
                R.string.PaymentMethods_Accessibility_Card,
                response.cardBrandName,
                response.last4
            )

    // clearAndSetSemantics replaces the semantics of every child with this single description.
    // Screen readers therefore announce one label per row instead of the images and texts inside
    // it, and the whole row is the click target.
    Row(
        modifier = Modifier
            .height(if (isTablet()) 64.dp else 48.dp)
            .clearAndSetSemantics { contentDescription = descriptionForAccessibility }
            .clickable { actionSelect(response) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This is the radio indicator: a 24dp white-outlined circle, with a 19dp filled circle
        // centered inside it only when the row is selected.
        Box(
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape)
                .border(1.dp, Color.White, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            if (isSelected) {
                Box(
                    modifier = Modifier
                        .size(19.dp)
                        .clip(CircleShape)
                        .background(Color.White)
                )
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp)
        ) {
            // The gradient end is given in dp and converted to pixels for the current density, so
            // the colour spread is the same physical width on every screen. TileMode.Clamp keeps
            // the last colour (pink) beyond that point.
            val gradientEndX = with(LocalDensity.current) { 450.dp.toPx() }
            // The 15dp rounded gradient strip sits behind the card. The card box below is pushed
            // down 2dp only for default methods, leaving a 2dp gradient edge visible above the
            // card's top.
            if (isDefault) {
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = gradientColors,
                                endX = gradientEndX,
                                tileMode = TileMode.Clamp
                            )
                        )
                        .fillMaxWidth()
                        .height(15.dp)
                )
            }
            Box(
                modifier = Modifier
                    .padding(top = if (isDefault) 2.dp else 0.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .fillMaxWidth(),
                contentAlignment = Alignment.CenterStart
            ) {
                // This uses the same provider test as the accessibility text, so the visual tile
                // and the spoken label always agree.
                if (response.provider == "googlePay") {
                    GooglePayItem()
                } else {
                    // FillBounds stretches the background drawable to the full width and the 64dp
                    // or 46dp height without keeping its aspect ratio. It is aligned top-start so
                    // it lines up with the 2dp offset of the parent box.
                    Image(
                        painter = painterResource(id = backgroundCardId),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(if (isTablet()) 64.dp else 46.dp)
                            .align(Alignment.TopStart),
                        contentScale = ContentScale.FillBounds
                    )
                    // The badge is pinned to the card's top-end corner, with only its bottom-start
                    // corner rounded so it fits into that corner.
                    if (isDefault) {
                        // rotate comes after background in the chain, so the 180° turn applies to
                        // the box's content and not its gradient. The text's own 180° rotation
                        // cancels it, leaving the label upright.
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .clip(
                                    RoundedCornerShape(
                                        topStart = 0.dp,
                                        topEnd = 0.dp,
                                        bottomEnd = 0.dp,
                                        bottomStart = 10.dp
                                    )
                                )
                                .background(EnlaceTheme.gradients.donate)
                                .rotate(180f)
                        ) {
                            TextB4(
                                text = stringResource(id = R.string.PaymentMethodsScreen_Label_Primary),
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .padding(horizontal = 8.dp, vertical = 2.dp)
                                    .rotate(180f),
                                fontWeight = FontWeight.W400
                            )
                        }
                    }
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // ContentScale.None draws the card logo at its own size without scaling,
                        // and the 2dp rounded clip crops whatever overflows the 54dp or 56dp by
                        // 24dp slot.
                        LoadImageSVGWithoutCache(
                            response.cardImageUrl ?: "",
                            context,
                            Modifier
                                .width(if (isTablet()) 56.dp else 54.dp)
                                .height(if (isTablet()) 24.dp else 24.dp)
                                .padding(horizontal = 8.dp)
                                .clip(RoundedCornerShape(2.dp)),
                            ContentScale.None
                        )
                        Column(
                            verticalArrangement = Arrangement.Center,
                        ) {
                            // Expired cards get an orange "expired" badge stacked above the masked
                            // number.
                            if (response.isExpiredCard) {
                                Box(
                                    modifier = Modifier
                                        .background(
                                            EnlaceTheme.colors.neutralOne,
                                            RoundedCornerShape(2.dp)
                                        )
                                        .padding(horizontal = 4.dp)
                                ) {
                                    TextB4(
                                        text = stringResource(id = R.string.PaymentMethodsScreen_Label_Expired),
                                        modifier = Modifier.padding(horizontal = 4.dp),
                                        color = EnlaceTheme.colors.orange,
                                    )
                                }
                            }

                            // A null last4 leaves only the four dots. Expired cards show the
                            // digits in orangeThree instead of white.
                            TextB3(
                                text = "•••• ${response.last4 ?: ""}",
                                color = if (response.isExpiredCard) EnlaceTheme.colors.orangeThree
                                else EnlaceTheme.colors.white
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun GooglePayItem() {
    Row(
        modifier = Modifier.height(40.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // ContentScale.Inside only shrinks the Google Pay logo when it is larger than its slot and
        // never enlarges it.
        Image(
            painter = painterResource(id = R.drawable.googlepay_icon),
            contentDescription = null,
            modifier = Modifier
                .width(if (isTablet()) 66.dp else 56.dp)
                .height(23.dp)
                .padding(horizontal = 8.dp),
            contentScale = ContentScale.Inside
        )
        TextH5(text = stringResource(R.string.PaymentMethodsScreen_Label_GooglePay))
    }
}

@Preview
@Composable
fun PreviewItemMethodsPayment() {
    EnlaceTheme {
    }
}
