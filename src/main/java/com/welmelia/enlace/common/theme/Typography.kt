/*
 * Defines the app's text styling: two font families built from bundled font resources, a
 * composition local that carries a Typography, and a concrete Typography whose styles use the Lato
 * family. Readers of LocalTypography get the all-default fallback unless a value such as
 * typography is provided above them in the composition. Both Typography constructions pass 47
 * TextStyle arguments positionally, so each style reaches its parameter only by its place in the
 * list.
 */
package com.welmelia.enlace.common.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

import com.welmelia.enlace.R

/**
 * Holds a single Normal-weight face, so any other weight requested with this family can only come
 * from this same file.
 */
val iconEnlaceFamily = FontFamily(Font(R.font.iconlace_new, FontWeight.Normal))
/**
 * FontFamily picks the Font whose weight matches the style's fontWeight. A weight with no file of
 * its own, such as ExtraBold (W800) used below, is resolved by Compose's matching rules to a
 * nearby listed weight. W900 and Black are the same weight, so both land on lato_black exactly.
 */
val latoFontFamily = FontFamily(
    Font(R.font.lato, FontWeight.Normal),
    Font(R.font.lato_black, FontWeight.Black),
    Font(R.font.lato_bold, FontWeight.Bold),
    Font(R.font.lato_light, FontWeight.Light),
    Font(R.font.lato_medium, FontWeight.Medium),
    Font(R.font.lato_thin, FontWeight.Thin)
)

// Default value when no typography is provided: every style is TextStyle.Default
val LocalTypography = staticCompositionLocalOf {
    // staticCompositionLocalOf does not track individual reads, so supplying a different value
    // recomposes everything under the provider. This lambda runs only when the local is read with
    // no provider above it. The argument count here must stay equal to the Typography
    // constructor's parameter count, or this call stops compiling.
    Typography(
        TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default,
        TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default,
        TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default,
        TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default,
        TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default,
        TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default,
        TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default,
        TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default,
        TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default,
        TextStyle.Default, TextStyle.Default,
    )
}
/**
 * Entries bind to Typography parameters by position, so inserting or removing one shifts every
 * later style onto the wrong parameter; keep both the order and the count of 47. Styles that omit
 * fontFamily leave it unset and are drawn in whatever family is in effect, not Lato. Line heights
 * use sp like the font sizes, so both scale together with the user's font scale. For example, the
 * first style's 48sp line over 40sp text keeps a 1.2 ratio, while the 22sp styles with a 22sp line
 * height get no extra spacing. Identical entries, such as the two 14sp Normal Lato styles ending
 * the plain-text group, are still separate parameters.
 */
val typography = com.welmelia.enlace.common.theme.Typography(
    TextStyle(fontSize = 40.sp, fontWeight = FontWeight.W900, fontFamily = latoFontFamily, textAlign = TextAlign.Center, lineHeight = 48.sp),
    TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Normal, fontFamily = latoFontFamily, textAlign = TextAlign.Start, lineHeight = 38.sp),
    TextStyle(fontSize = 30.sp, fontWeight = FontWeight.Black, textAlign = TextAlign.Start, lineHeight = 36.sp),
    TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Start, lineHeight = 28.sp),
    TextStyle(fontSize = 16.sp, fontWeight = FontWeight.ExtraBold, textAlign = TextAlign.Start, lineHeight = 19.sp),
    TextStyle(fontSize = 14.sp, fontWeight = FontWeight.W500, textAlign = TextAlign.Start, lineHeight = 17.sp),
    TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Start, lineHeight = 16.sp),
    TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Start, lineHeight = 16.sp),
    TextStyle(fontSize = 12.sp, fontWeight = FontWeight.W700, textAlign = TextAlign.Start, lineHeight = 14.sp),
    TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, textAlign = TextAlign.Start, lineHeight = 14.sp),
    TextStyle(fontSize = 16.sp, fontWeight = FontWeight.ExtraBold, textAlign = TextAlign.Start, lineHeight = 19.sp),

    TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, textDecoration = TextDecoration.Underline, fontFamily = latoFontFamily, textAlign = TextAlign.Center, lineHeight = 18.sp),
    TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, textDecoration = TextDecoration.Underline, fontFamily = latoFontFamily, textAlign = TextAlign.Center, lineHeight = 16.sp),
    TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = latoFontFamily, textAlign = TextAlign.Center, lineHeight = 16.sp),

    TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, lineHeight = 18.sp),
    TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = latoFontFamily, lineHeight = 16.sp),
    TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = latoFontFamily, lineHeight = 14.sp),
    TextStyle(fontSize = 10.sp, fontWeight = FontWeight.W800, fontFamily = latoFontFamily, lineHeight = 12.sp),
    TextStyle(fontSize = 8.sp, fontWeight = FontWeight.W700, fontFamily = latoFontFamily, lineHeight = 9.sp),
    TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = latoFontFamily, textAlign = TextAlign.Center, lineHeight = 15.sp),

    TextStyle(fontSize = 10.sp, fontWeight = FontWeight.W500, letterSpacing = 0.2.sp, fontFamily = latoFontFamily, textAlign = TextAlign.Start, lineHeight = 12.sp),
    TextStyle(fontSize = 48.sp, fontWeight = FontWeight.W900, fontFamily = latoFontFamily, textAlign = TextAlign.Center, lineHeight = 58.sp),
    TextStyle(fontSize = 34.sp, fontWeight = FontWeight.Normal, fontFamily = latoFontFamily, textAlign = TextAlign.Start, lineHeight = 40.sp),
    TextStyle(fontSize = 26.sp, fontWeight = FontWeight.Black, textAlign = TextAlign.Start, lineHeight = 30.sp),
    TextStyle(fontSize = 26.sp, fontWeight = FontWeight.W500, textAlign = TextAlign.Start, lineHeight = 30.sp),
    TextStyle(fontSize = 22.sp, fontWeight = FontWeight.W400, textAlign = TextAlign.Start, lineHeight = 22.sp),
    TextStyle(fontSize = 18.sp, fontWeight = FontWeight.ExtraBold, textAlign = TextAlign.Start, lineHeight = 22.sp),
    TextStyle(fontSize = 22.sp, fontWeight = FontWeight.W700, textAlign = TextAlign.Start, lineHeight = 22.sp),
    TextStyle(fontSize = 16.sp, fontWeight = FontWeight.W700, textAlign = TextAlign.Start, lineHeight = 19.sp),
    TextStyle(fontSize = 20.sp, fontWeight = FontWeight.W800, textAlign = TextAlign.Start, lineHeight = 23.sp),
    TextStyle(fontSize = 18.sp, fontWeight = FontWeight.W400, textAlign = TextAlign.Start, lineHeight = 18.sp),
    TextStyle(fontSize = 14.sp, fontWeight = FontWeight.W400, textAlign = TextAlign.Start, lineHeight = 17.sp),
    TextStyle(fontSize = 18.sp, fontWeight = FontWeight.W700, textAlign = TextAlign.Start, lineHeight = 24.sp),
    TextStyle(fontSize = 16.sp, fontWeight = FontWeight.W500, textAlign = TextAlign.Start, lineHeight = 18.sp),

    TextStyle(fontSize = 18.sp, fontWeight = FontWeight.W500, textDecoration = TextDecoration.Underline, fontFamily = latoFontFamily, textAlign = TextAlign.Center, lineHeight = 21.sp),
    TextStyle(fontSize = 16.sp, fontWeight = FontWeight.W500,  textDecoration = TextDecoration.Underline, fontFamily = latoFontFamily, textAlign = TextAlign.Center, lineHeight = 18.sp),

    TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal, lineHeight = 24.sp),
    TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Normal, lineHeight = 20.sp),
    TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Normal, fontFamily = latoFontFamily, lineHeight = 22.sp),
    TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = latoFontFamily, lineHeight = 18.sp),
    TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = latoFontFamily, lineHeight = 20.sp),
    TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = latoFontFamily, lineHeight = 16.sp),
    TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = latoFontFamily, lineHeight = 16.sp),

    TextStyle(fontSize = 18.sp, fontWeight = FontWeight.W400, fontFamily = latoFontFamily, textAlign = TextAlign.Start, lineHeight = 24.sp),
    TextStyle(fontSize = 12.sp, fontWeight = FontWeight.W500, fontFamily = latoFontFamily, textAlign = TextAlign.Start, lineHeight = 14.sp),
    TextStyle(fontSize = 16.sp, fontWeight = FontWeight.W400, fontFamily = latoFontFamily, textAlign = TextAlign.Start, lineHeight = 20.sp),
    TextStyle(fontSize = 18.sp, fontWeight = FontWeight.W400, fontFamily = latoFontFamily, textAlign = TextAlign.Start, lineHeight = 24.sp),
)
