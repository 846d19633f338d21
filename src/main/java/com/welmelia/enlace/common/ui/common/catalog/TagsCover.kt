/*
 * Draws the small badges and overlays placed on catalog cards. Each public tag composable checks
 * its own show condition (a flag, non-empty data or the content type) and only then calls an
 * internal view that draws the shape. TagRentInfo works out a day count, either from an expiry
 * timestamp or from a fallback number of days. TagPrice loads the user's plan in a LaunchedEffect
 * and keeps the chosen price in remembered state, so the price ribbon appears only after that
 * effect has written the price. ProgressBarApp and AuthorView both emit GradientCatalog, a
 * full-size scrim that darkens the bottom, before their own content; the previews wrap each tag in
 * EnlaceTheme on a dark gray column.
 */
package com.welmelia.enlace.common.ui.common.catalog

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.theme.latoFontFamily
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LoadIconPlus
import com.welmelia.enlace.common.ui.common.LoadTextB4
import com.welmelia.enlace.common.ui.common.LoadTextB5
import com.welmelia.enlace.common.ui.common.LoadTextH6
import com.welmelia.enlace.shared.common.domain.interfaces.repository.SessionManagerRepository
import com.welmelia.enlace.shared.common.domain.model.HostData
import com.welmelia.enlace.shared.common.domain.model.PpvData
import com.welmelia.enlace.shared.common.domain.utilities.TypeContent
import com.welmelia.enlace.shared.common.domain.utilities.getPpvData

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Draws nothing when showTag is false. Otherwise it draws a 29x32 dp neutralThree box, rounded
 * only on the top-start and bottom-end corners, with the plus icon centred in it.
 */
@Composable
fun TagPlus(modifier: Modifier, showTag: Boolean) {
    if(showTag) {
        // The caller's modifier comes first, so its alignment or offset places the whole badge.
        // Clip runs before background, so the fill follows the rounded corners; swapping them
        // would paint a plain rectangle.
        Box (
            modifier = modifier
                .clip(
                    RoundedCornerShape(
                        topStart = 8.dp,
                        topEnd = 0.dp,
                        bottomEnd = 8.dp,
                        bottomStart = 0.dp )
                )
                .height(32.dp)
                .width(29.dp)
                .background(color = EnlaceTheme.colors.neutralThree)
        ){
            // The 23 dp icon is stretched by FillBounds to exactly that square, leaving a few dp
            // of margin inside the 29x32 box.
            LoadIconPlus(
                modifier = Modifier
                    .height(23.dp)
                    .width(23.dp)
                    .padding(horizontal = 0.dp, vertical = 0.dp)
                    .align(Alignment.Center),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}

@Preview
@Composable
private fun TagPlusPreview() {
    EnlaceTheme {
        Column(
            modifier = Modifier
                .padding(4.dp)
                .background(Color.DarkGray),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
           TagPlus( modifier = Modifier,
                    showTag = true )
        }
    }
}

/**
 * Draws only when showTag is set and number is non-empty; an empty string hides the badge just as
 * the flag does. The box keeps the same fixed 29x32 dp size as TagPlus, and its 2 dp padding
 * leaves 25x28 dp for the "TOP" label and the number below it.
 */
@Composable
fun TagTop(modifier: Modifier, showTag: Boolean, number: String) {
    if(showTag && number.isNotEmpty()) {
        Box (
            modifier = modifier
                .clip(
                    RoundedCornerShape(
                        topStart = 10.dp,
                        topEnd = 0.dp,
                        bottomEnd = 10.dp,
                        bottomStart = 0.dp )
                )
                .height(32.dp)
                .width(29.dp)
                .background(color = EnlaceTheme.colors.neutralThree)
                .padding(2.dp)
        ){
            // Vertical arrangement Top places "TOP" at the top of the box. Each text overrides the
            // Start alignment with CenterHorizontally, so a two-digit number such as "12" stays
            // centred under the label.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .align(alignment = Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                LoadTextB4( text = "TOP",
                            modifier = Modifier.align(Alignment.CenterHorizontally) )
                LoadTextH6( text = number,
                            modifier = Modifier.align(Alignment.CenterHorizontally) )
            }
        }
    }
}

/**
 * Shows one-digit and two-digit numbers so the 25 dp inner width can be checked.
 */
@Preview
@Composable
private fun TagTopPreview() {
    EnlaceTheme {
        Column(
            modifier = Modifier
                .padding(4.dp)
                .background(Color.DarkGray),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            TagTop(
                modifier = Modifier,
                showTag = true,
                number = "1" )
            TagTop(
                modifier = Modifier,
                showTag = true,
                number = "2" )
            TagTop(
                modifier = Modifier,
                showTag = true,
                number = "12" )
        }
    }    }

/**
 * If date is null or empty, the count comes from days, with null counting as 0. Otherwise the date
 * is read as an expiry and days is ignored, even when parsing fails. The view is drawn only for a
 * positive count, so 0, an expiry in the past and a failed parse (null) all hide the tag.
 */
@Composable
fun TagRentInfo(modifier: Modifier, showTag: Boolean, date: String?, days: Int?) {
    if(!showTag) return

    var daysValue : Long? = null
    // Example: date "" and days 12 give daysValue 12, which renders "12 d"; date "" and days null
    // give 0, so nothing is drawn.
    if ( date.isNullOrEmpty() ) daysValue = days?.toLong() ?: 0L
    else {
        daysValue = getDaysDifferenceFromDate(date)
    }

    daysValue?.let {
        if( it > 0 ) TagRentInfoView(modifier,it)
    }
}

/**
 * Returns the whole days from now until the given timestamp, or null if the text cannot be parsed.
 * The text must match the pattern with seven digits after the seconds point and is read in the
 * device's default locale and time zone.
 */
private fun getDaysDifferenceFromDate(dateRegistered: String): Long? {
    try {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS", Locale.getDefault())
        // parse can return null without throwing; that case also yields null, which keeps the tag
        // hidden.
        val dateExpire = dateFormat.parse(dateRegistered) ?: return null
        val currentDate = Date()
        val diffInMillis = dateExpire.time - currentDate.time
        // toDays truncates toward zero: 36 hours left gives 1, and 20 hours left gives 0, so the
        // tag disappears during the final day. A past expiry of 20 hours also gives 0.
        return TimeUnit.MILLISECONDS.toDays(diffInMillis)
    } catch (e: Exception) {
        // Any exception, such as a timestamp in another format, is only printed, and the method
        // falls through to return null.
        println("tagdev - Error Tag Date - $e")
    }
    return null
}

/**
 * Draws a purple pill 18 dp high whose width wraps a clock icon and the "N d" text. Padding comes
 * before clip and background, so the 6 dp top and end gap lies outside the coloured area.
 */
@Composable
internal fun TagRentInfoView(modifier: Modifier, days : Long) {
    Box (
        modifier = modifier
            .padding(
                start = 0.dp,
                top = 6.dp,
                end = 6.dp,
                bottom = 0.dp,
            )
            .clip(RoundedCornerShape(2.dp))
            .height(18.dp)
            .background(EnlaceTheme.colors.purpleOne)
            ){
        Row (
            modifier = Modifier
                .padding(horizontal = 3.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ){

            // The icon is centred vertically, while the text is pushed down by a 3 dp top padding
            // instead; the Row's Top alignment applies only to the text.
            IconEnlace(  itemIconApp =  IconsApp.Clock,
                fontSize = 11.sp,
                color = EnlaceTheme.colors.white,
                modifier = Modifier
                    .padding(3.dp)
                    .align(Alignment.CenterVertically)
            )
            LoadTextB4(
                text = "$days d",
                modifier = Modifier.padding(top = 3.dp)
            )
        }
    }
}

@Preview
@Composable
private fun TagRentInfoPreview() {
    EnlaceTheme {
        Column(
            modifier = Modifier
                .padding(4.dp)
                .background(Color.DarkGray),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // An empty date makes this call use the days fallback.
            TagRentInfo(
                modifier = Modifier,
                showTag = true,
                date = "",
                days = 12 )
            // This call uses a fixed timestamp, so it renders only while that moment is still in
            // the future.
            TagRentInfo(
                modifier = Modifier,
                showTag = true,
                date = "2024-08-24T19:33:46.0000000",
                days = 15 )
        }
    }
}


/**
 * Draws a diagonal yellow "PLUS" ribbon across the top-end corner. The outer 56x39 dp box only
 * reserves space. The inner 56x28 dp strip is rotated 44.5 degrees, and because offset comes after
 * rotate in the chain, the strip is shifted along its own rotated axes; reordering these modifiers
 * moves the ribbon. Nothing here clips the strip to the outer box.
 */
@Composable
fun TagPlanPlus(modifier: Modifier, showTag: Boolean) {
    if(showTag) {
        Box (
            modifier = modifier
                .height(39.dp)
                .width(56.dp)
        ){
            Box (
                modifier = Modifier
                    .height(28.dp)
                    .width(56.dp)
                    .rotate(44.5f)
                    .align(alignment = Alignment.TopEnd)
                    .offset(x = 9.5.dp, y = (-17).dp)
                    .background(color = EnlaceTheme.colors.yellow)
            ) {
                // Padding the bottom by 3 dp lifts the label off the strip's lower edge.
                LoadTextB4(
                    text = "PLUS",
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(start = 1.dp, top = 0.dp, end = 0.dp, bottom = 3.dp))
            }
        }
    }
}

@Preview
@Composable
private fun TagPlanPlusPreview() {
    EnlaceTheme {
        Column(
            modifier = Modifier
                .padding(4.dp)
                .background(Color.DarkGray),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            TagPlanPlus( modifier = Modifier,
                showTag = true )
        }
    }
}

/**
 * Draws only when ppv has entries and acquired is false, so the acquired value passed to
 * getPpvData inside the effect is always false. Nothing appears on first composition, because the
 * price starts empty and is filled in asynchronously.
 */
@Composable
fun TagPrice(modifier: Modifier, ppv: List<PpvData>?, sessionManager: SessionManagerRepository?, acquired : Boolean) {
    if( !ppv.isNullOrEmpty() && !acquired ) {
        // The price state is remembered across recompositions. When ppv changes, the old value
        // stays on screen until the restarted effect writes a new one.
        val price = remember { mutableStateOf("") }
        // The effect is keyed on ppv only, so changes to sessionManager alone do not reload the
        // price. A null sessionManager gives a null plan id to getPpvData.
        LaunchedEffect(ppv) {
            val planUser = sessionManager?.fetchUserInfo()
            val price_acquisition = getPpvData(ppv, planUser?.planId, acquired)
            price_acquisition?.let {
                // A purchase price wins whenever it is non-empty; otherwise the rental price is
                // used, or "" if that is null. Example: purchase "" and rental "49" give "49". A
                // null result from getPpvData leaves the state unchanged.
                price.value = if (it.purchasePrice.isNullOrEmpty()) it.rentalPrice ?: ""
                else it.purchasePrice ?: ""
            }
        }
        if(price.value.isNotEmpty()) TagPriceView(modifier,price.value )
    }
}

/**
 * Uses the same rotated-strip layout as TagPlanPlus: an 82x15 dp purple strip rotated 44 degrees
 * inside an 82x30 dp box. In the template, the first $ is a literal and the second starts the
 * variable, so "999.00" renders as "$999.00".
 */
@Composable
internal fun TagPriceView(modifier: Modifier, price: String) {
    Box (
        modifier = modifier
            .height(30.dp)
            .width(82.dp)
    ){
        Box (
            modifier = Modifier
                .height(15.dp)
                .width(82.dp)
                .rotate(44f)
                .align(alignment = Alignment.TopEnd)
                .offset(x = 22.dp, y = (-2).dp)
                .background( color = EnlaceTheme.colors.purpleOne)
        ) {
            LoadTextB4(
                text = "$$price",
                modifier = Modifier.align(Alignment.Center) )
        }
    }
}

@Preview
@Composable
private fun TagPriceViewPreview() {
    EnlaceTheme {
        Column(
            modifier = Modifier
                .padding(4.dp)
                .background(Color.DarkGray),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            TagPriceView( modifier = Modifier,
                price = "999.00" )
        }
    }
}

/**
 * Places the price and PLUS ribbons side by side to check that they fit together.
 */
@Preview
@Composable
private fun TagPriceAndPlusPreview() {
    EnlaceTheme {
        Column(
            modifier = Modifier
                .padding(4.dp)
                .background(Color.DarkGray),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Row(
                modifier = Modifier.background(Color.Gray)
            ) {
                TagPriceView( modifier = Modifier,
                              price = "999.00" )
                TagPlanPlus( modifier = Modifier,
                             showTag = true )
            }


        }
    }
}

/**
 * Returns without emitting anything when both values are null. Otherwise the gradient is emitted
 * before the column, so in a stacking parent such as a Box it sits underneath the text and bar.
 * The column fills the width but keeps its natural height.
 */
@Composable
fun ProgressBarApp(modifier: Modifier, progress: Float? = null, description: String? = null) {
    if(progress == null && description == null) return
    GradientCatalog()
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        if (description != null) {
            // clearAndSetSemantics removes this text from the accessibility tree, so screen
            // readers skip the description.
            LoadTextB4(
                text = description,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 6.dp, vertical = 0.dp)
                    .padding(bottom = 5.dp)
                    .align(Alignment.Start)
                    .clearAndSetSemantics { }
            )
        }

        if (progress != null) {
            // NaN is shown as 0. Because this state exists only inside the branch, when progress
            // goes null and then returns, the bar starts at the new value instead of animating
            // from the old one.
            val progressAnimation by animateFloatAsState(
                targetValue = if (!progress.isNaN()) progress else 0f, // Valor de progreso
                animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec
            )
            LinearProgressIndicator(
                progress = progressAnimation,
                modifier = Modifier
                    .padding(start =  6.dp , top = 0.dp, end =  6.dp, bottom = 4.dp)
                    .fillMaxWidth(1f)
                    .clip(RoundedCornerShape(10.dp)),
                color = EnlaceTheme.colors.neutralFour,
                backgroundColor = EnlaceTheme.colors.neutralTwo
            )
        }
    }
}

/**
 * Fills whatever size the parent allows. The top 60% stays transparent, and from there the colour
 * blends to black at 0.6 alpha at the bottom; at 80% of the height it is halfway, about 0.3 alpha.
 */
@Composable
private fun GradientCatalog() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    0.6f to Color.Transparent,
                    1f to Color.Black.copy(alpha = 0.6f),
                )
            )
    )
}

@Preview
@Composable
private fun ProgressBarAppPreview() {
    EnlaceTheme {
        Column(
            modifier = Modifier
                .padding(4.dp)
                .background(Color.DarkGray),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            ProgressBarApp(
                modifier = Modifier
                    .height(120.dp)
                    .padding(4.dp)
                    .background(Color.Gray),
                progress = 0.2f,
                description = "Textooo"
            )

        }
    }
}

/**
 * Only the first host's fullName is used. The author line is drawn only for Article content with a
 * non-empty name, and a null or empty host list draws nothing.
 */
@Composable
fun TagAuthor(modifier: Modifier, host: List<HostData>?, type: TypeContent) {
    val nameAuthor = host?.firstOrNull()?.fullName
    if(!nameAuthor.isNullOrEmpty() && type == TypeContent.Article )
        AuthorView(modifier,nameAuthor)
}

/**
 * Checks for a null or empty author again, since this is reachable directly with a nullable value.
 * The name is one 8 sp line, ellipsized when too long. Padding comes before fillMaxWidth(0.5), so
 * the half is taken of the width left after the 10 dp of horizontal padding: a 200 dp parent gives
 * 95 dp of text.
 */
@Composable
internal fun AuthorView(modifier: Modifier, author: String?) {
    val fontSize = 8.sp
    val lineHeight = 10.sp
    val maxLines = 1
    val fontWeight = FontWeight.W800
    val sColor = EnlaceTheme.colors.white
    val sModifier = modifier
        .padding(
            start = 4.dp,
            top = 0.dp,
            end = 6.dp,
            bottom = 7.dp )
        .fillMaxWidth( 0.5F )

    if( !author.isNullOrEmpty() ) {
        // The scrim is emitted only when there is a name to show, so an empty author leaves the
        // card undarkened.
        GradientCatalog()
        Text( text = author,
            modifier = sModifier,
            color = sColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = latoFontFamily,
            lineHeight = lineHeight,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines )
    }
}

@Preview
@Composable
private fun PreviewAuthor() {
    EnlaceTheme {
        Column(
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .width(IntrinsicSize.Min)
                .background(Color.DarkGray),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            val shortText = "Texto con multiples palabras"
            val longText = "Texto con escaso, espaciados y caracteres extraños"

            // Each box gives the long and short names a different available width to check the
            // ellipsis.
            Box(
                modifier = Modifier
                    .width(IntrinsicSize.Min)
                    .padding(4.dp)
                    .fillMaxWidth()
                    .background( Color.Blue )){
                AuthorView(
                    modifier = Modifier,
                    author = shortText )
            }
            Box(
                modifier = Modifier
                    .width(IntrinsicSize.Min)
                    .padding( top  = 4.dp, bottom = 4.dp, start = 1.dp, end = 72.dp )
                    .background( Color.Blue )){
                AuthorView(
                    modifier = Modifier,
                    author = longText )
            }
        }
    }
}

/**
 * Draws whenever showTag is set and category is non-null; an empty string still produces an empty
 * pill. The sky-blue pill is 10 dp high with its width set by the text. The 6 dp end and bottom
 * gap is added before clip, so it stays outside the colour.
 */
@Composable
fun CategoryApp(modifier: Modifier, category: String?, showTag: Boolean) {
    if( showTag ) category?.let {
        Box (
            modifier = modifier
                .padding(start = 0.dp, top = 0.dp, end = 6.dp, bottom = 6.dp)
                .clip(RoundedCornerShape(2.dp))
                .height(10.dp)
                .background(EnlaceTheme.colors.skyBlue)
        ) {
            LoadTextB5(
                text = category,
                modifier = Modifier
                    .padding(horizontal = 4.dp, vertical = 0.dp)
                    .align(Alignment.Center)
            )
        }
    }
}

@Preview
@Composable
private fun PreviewCategory() {
    EnlaceTheme {
        Column(
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .width(IntrinsicSize.Min)
                .background(Color.DarkGray),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            val shortText = "Texto"
            val longText = "Texto con escaso, espaciados y caracteres extraños"
            CategoryApp( modifier = Modifier,
                category = shortText,
                showTag = true )
            CategoryApp( modifier = Modifier,
                category = longText,
                showTag = true )
        }
    }
}

/**
 * Stacks AuthorView and a CategoryApp aligned to the bottom end in one Box, to check how short and
 * long strings share the card's bottom edge.
 */
@Preview
@Composable
fun AuthorAndCategoryPreview() {
    EnlaceTheme {
        Column(
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .width(IntrinsicSize.Min)
                .background(Color.DarkGray),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            val shortText = "Texto"
            val longText = "Texto con escaso, espaciados y caracteres extraños"
            Box(
                modifier = Modifier
                    .width(IntrinsicSize.Min)
                    .padding(4.dp)
                    .fillMaxWidth()
                    .background( Color.Blue )){
                AuthorView(
                    modifier = Modifier,
                    author = shortText )
                CategoryApp( modifier = Modifier.align( Alignment.BottomEnd ),
                    category = shortText,
                    showTag = true )
            }
            Box(
                modifier = Modifier
                    .width(IntrinsicSize.Min)
                    .padding(4.dp)
                    .fillMaxWidth()
                    .background( Color.Blue )){
                AuthorView(
                    modifier = Modifier,
                    author = longText )
                CategoryApp( modifier = Modifier.align( Alignment.BottomEnd ),
                    category = longText,
                    showTag = true )
            }
        }
    }
}


/**
 * Draws the download badge only for Ebook and Audiobook content, and only when showTag is set.
 */
@Composable
fun TagDownloadContent(modifier: Modifier, type: TypeContent, showTag: Boolean) {
   if ( (type == TypeContent.Ebook || type == TypeContent.Audiobook)   && showTag )
        ViewTagDownloadContent(modifier)
}

/**
 * Wraps its content in its own EnlaceTheme. Padding comes before the size, so the image is 22x22
 * dp while the whole footprint is 27 dp wide and 37 dp tall, which keeps the badge clear of the
 * card's lower-right edge.
 */
@Composable
internal fun ViewTagDownloadContent(modifier: Modifier) {
    EnlaceTheme {
        Box(
            modifier = modifier
                .padding( start = 0.dp, top = 0.dp, end = 5.dp, bottom = 15.dp )
                .height(22.dp)
                .width(22.dp)
        ) {
            // FillBounds stretches the drawable to the full 22 dp square whatever its aspect
            // ratio.
            Image(
                painter = painterResource(R.drawable.tag_download),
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
        Column(
            modifier = Modifier
                .padding(4.dp)
                .background(Color.DarkGray),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Box(  modifier = Modifier.width(IntrinsicSize.Min).padding(4.dp).fillMaxWidth().background( Color.Magenta ) ) {
                TagDownloadContent( modifier = Modifier,
                    type = TypeContent.Ebook,
                    showTag = true )
            }
        }
    }
}
