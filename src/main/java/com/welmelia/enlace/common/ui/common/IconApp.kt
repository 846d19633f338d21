/*
 * Renders app icons as text: each icon is the string held by an IconsApp value, drawn in the
 * iconEnlaceFamily font, so the shape on screen is that font's glyph for those characters. The two
 * IconEnlace overloads share this path and differ only in how the glyph is painted: one uses a
 * solid Color and the other a Brush. The private functions are Compose previews that wrap calls in
 * EnlaceTheme and a Row at 24.sp.
 */
package com.welmelia.enlace.common.ui.common

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.theme.iconEnlaceFamily

/**
 * Draws the icon in one solid color. Because color defaults to an explicit Color.White rather than
 * Color.Unspecified, the glyph stays white on any background and ignores the theme's content color
 * unless the caller passes one.
 */
@Composable
fun IconEnlace(
    itemIconApp: IconsApp,
    fontSize: TextUnit,
    color: Color = Color.White,
    modifier: Modifier = Modifier,
    fontWeight: FontWeight = FontWeight.Normal,
) {
    // idIcon is passed straight to Text as its content, so what appears depends entirely on
    // iconEnlaceFamily mapping that string to a glyph.
    val idIcon = itemIconApp.idIcon
    // Size comes from fontSize, and callers pass sp units, so the icon scales with the user's
    // system font size like ordinary text. TextAlign.Center keeps the glyph centred when the
    // modifier makes the Text wider than the glyph.
    Text(
        modifier = modifier,
        color = color,
        text = idIcon,
        fontWeight = fontWeight,
        textAlign = TextAlign.Center,
        style = TextStyle(
            fontSize = fontSize,
            fontFamily = iconEnlaceFamily
        )
    )
}

/**
 * Renders the same way as the Color overload but paints the glyph with a Brush, which can spread a
 * gradient across one icon's shape. It takes no color parameter.
 */
@Composable
fun IconEnlace(
    itemIconApp: IconsApp,
    fontSize: TextUnit,
    brush: Brush,
    modifier: Modifier = Modifier,
    fontWeight: FontWeight = FontWeight.Normal,
) {
    val idIcon = itemIconApp.idIcon
    // The brush goes inside TextStyle because this Text call has no brush argument of its own.
    // fontFamily must stay in that same style, or the characters would render in the default font
    // instead of as icons.
    Text(
        modifier = modifier,
        text = idIcon,
        fontWeight = fontWeight,
        textAlign = TextAlign.Center,
        style = TextStyle(
            brush = brush,
            fontSize = fontSize,
            fontFamily = iconEnlaceFamily
        )
    )
}

/**
 * Light-mode preview that places eight icons side by side at one size so they can be compared. No
 * color is passed, so each icon uses the white default.
 */
@Composable
@Preview(uiMode = UI_MODE_NIGHT_NO)
private fun PreviewLoadContentRegisterUserScreen() {
    // EnlaceTheme wraps each preview so the composables render inside the app theme. The icon
    // color still comes from IconEnlace's white default, not from the theme.
    EnlaceTheme {
        Row {
            IconEnlace(itemIconApp = IconsApp.AvatarIcon, fontSize = 24.sp)
            IconEnlace(itemIconApp = IconsApp.WebIcon, fontSize = 24.sp)
            IconEnlace(itemIconApp = IconsApp.YoutubeIcon, fontSize = 24.sp)
            IconEnlace(itemIconApp = IconsApp.MailIcon, fontSize = 24.sp)
            IconEnlace(itemIconApp = IconsApp.PhoneIcon, fontSize = 24.sp)
            IconEnlace(itemIconApp = IconsApp.ShareIcon, fontSize = 24.sp)
            IconEnlace(itemIconApp = IconsApp.Events, fontSize = 24.sp)
            IconEnlace(itemIconApp = IconsApp.LikeIcon, fontSize = 24.sp)
        }
    }
}

/**
 * Paired previews like this one put two related icons in one Row so their glyphs can be checked
 * against each other at 24.sp.
 */
@Preview
@Composable
private fun PreviewArrowBackIcon() {
    EnlaceTheme {
        Row {
            IconEnlace(itemIconApp = IconsApp.ArrowBack, fontSize = 24.sp)
            IconEnlace(itemIconApp = IconsApp.ArrowRight, fontSize = 24.sp)
        }
    }
}

@Preview
@Composable
private fun PreviewForward10Icon() {
    EnlaceTheme {
        Row {
            IconEnlace(itemIconApp = IconsApp.Forward10, fontSize = 24.sp)
            IconEnlace(itemIconApp = IconsApp.Backward10, fontSize = 24.sp)
        }
    }
}

@Preview
@Composable
private fun PreviewArrowBackward10Icon() {
    EnlaceTheme {
        Row {
            IconEnlace(itemIconApp = IconsApp.Miracast, fontSize = 24.sp)
        }
    }
}

@Preview
@Composable
private fun PreviewMiracastIcon() {
    EnlaceTheme {
        Row {
            IconEnlace(itemIconApp = IconsApp.Miracast, fontSize = 24.sp)
        }
    }
}

@Preview
@Composable
private fun PreviewTranscriptionIcon() {
    EnlaceTheme {
        Row {
            IconEnlace(itemIconApp = IconsApp.Transcription, fontSize = 24.sp)
        }
    }
}

@Preview
@Composable
private fun PreviewSubtitlesIcon() {
    EnlaceTheme {
        Row {
            IconEnlace(itemIconApp = IconsApp.Subtitles, fontSize = 24.sp)
        }
    }
}

@Preview
@Composable
private fun PreviewQualityIcon() {
    EnlaceTheme {
        Row {
            IconEnlace(itemIconApp = IconsApp.Quality, fontSize = 24.sp)
        }
    }
}

@Preview
@Composable
private fun PreviewResourcesIcon() {
    EnlaceTheme {
        Row {
            IconEnlace(itemIconApp = IconsApp.ResourceIcon, fontSize = 24.sp)
        }
    }
}

@Preview
@Composable
private fun PreviewPauseIcon() {
    EnlaceTheme {
        Row {
            IconEnlace(itemIconApp = IconsApp.Pause, fontSize = 24.sp)
        }
    }
}

@Preview
@Composable
private fun PreviewPlayIcon() {
    EnlaceTheme {
        Row {
            IconEnlace(itemIconApp = IconsApp.Play, fontSize = 24.sp)
        }
    }
}

@Preview
@Composable
private fun PreviewBackIcon() {
    EnlaceTheme {
        Row {
            IconEnlace(itemIconApp = IconsApp.BackIcon, fontSize = 24.sp)
        }
    }
}

@Preview
@Composable
private fun PreviewNextIcon() {
    EnlaceTheme {
        Row {
            IconEnlace(itemIconApp = IconsApp.NextIcon, fontSize = 24.sp)
        }
    }
}

@Preview
@Composable
private fun CommunityIcon() {
    EnlaceTheme {
        Row {
            IconEnlace(itemIconApp = IconsApp.Community, fontSize = 24.sp)
        }
    }
}

@Preview
@Composable
private fun NarratedBibleIcon() {
    EnlaceTheme {
        Row {
            IconEnlace(itemIconApp = IconsApp.NarratedBible, fontSize = 24.sp)
        }
    }
}

@Preview
@Composable
private fun PreviewFacebookIcon() {
    EnlaceTheme {
        Row {
            IconEnlace(itemIconApp = IconsApp.FacebookIcon, fontSize = 24.sp)
        }
    }
}

@Preview
@Composable
private fun PreviewYoutubeIcon() {
    EnlaceTheme {
        Row {
            IconEnlace(itemIconApp = IconsApp.YoutubeIcon, fontSize = 24.sp)
        }
    }
}

@Preview
@Composable
private fun PreviewInstagramIcon() {
    EnlaceTheme {
        Row {
            IconEnlace(itemIconApp = IconsApp.InstagramIcon, fontSize = 24.sp)
        }
    }
}

@Preview
@Composable
private fun PreviewTwitterIcon() {
    EnlaceTheme {
        Row {
            IconEnlace(itemIconApp = IconsApp.TwitterIcon, fontSize = 24.sp)
        }
    }
}

@Preview
@Composable
private fun PreviewWhatsappIcon() {
    EnlaceTheme {
        Row {
            IconEnlace(itemIconApp = IconsApp.WhatsappIcon, fontSize = 24.sp)
        }
    }
}

@Preview
@Composable
private fun PreviewMailIcon() {
    EnlaceTheme {
        Row {
            IconEnlace(itemIconApp = IconsApp.MailIcon, fontSize = 24.sp)
        }
    }
}

@Preview
@Composable
private fun PreviewPhoneIcon() {
    EnlaceTheme {
        Row {
            IconEnlace(itemIconApp = IconsApp.PhoneIcon, fontSize = 24.sp)
        }
    }
}

@Preview
@Composable
private fun PreviewWebIcon() {
    EnlaceTheme {
        Row {
            IconEnlace(itemIconApp = IconsApp.WebIcon, fontSize = 24.sp)
        }
    }
}

@Preview
@Composable
private fun PreviewLocationIcon() {
    EnlaceTheme {
        Row {
            IconEnlace(itemIconApp = IconsApp.LocationIcon, fontSize = 24.sp)
        }
    }
}

@Preview
@Composable
private fun PreviewEditIcon() {
    EnlaceTheme {
        Row {
            IconEnlace(itemIconApp = IconsApp.EditIcon, fontSize = 24.sp)
        }
    }
}

@Preview
@Composable
private fun PreviewSearchIcon() {
    EnlaceTheme {
        Row {
            IconEnlace(itemIconApp = IconsApp.SearchIcon, fontSize = 24.sp)
        }
    }
}

@Preview
@Composable
private fun PreviewSearchSelectedIcon() {
    EnlaceTheme {
        Row {
            IconEnlace(itemIconApp = IconsApp.SearchSelectedIcon, fontSize = 24.sp)
        }
    }
}

/**
 * Renders IconsApp.StarIcon, so searching for that value finds this preview even though the
 * function name differs.
 */
@Preview
@Composable
private fun PreviewStartSolidIcon() {
    EnlaceTheme {
        Row {
            IconEnlace(itemIconApp = IconsApp.StarIcon, fontSize = 24.sp)
        }
    }
}

@Preview
@Composable
private fun PreviewOrganizationBold() {
    EnlaceTheme {
        Row {
            IconEnlace(itemIconApp = IconsApp.OrganizationBold, fontSize = 24.sp)
        }
    }
}

@Preview
@Composable
private fun PreviewClockBack() {
    EnlaceTheme {
        Row {
            IconEnlace(itemIconApp = IconsApp.ClockBack, fontSize = 24.sp)
        }
    }
}

@Preview
@Composable
private fun PreviewMoreFilters() {
    EnlaceTheme {
        Row {
            IconEnlace(itemIconApp = IconsApp.MoreFilters, fontSize = 24.sp)
        }
    }
}

@Preview
@Composable
private fun PreviewAudiobookBold() {
    EnlaceTheme {
        Row {
            IconEnlace(itemIconApp = IconsApp.AudiobookBold, fontSize = 24.sp)
        }
    }
}

/**
 * Like the single-icon previews above, this renders one IconsApp value at 24.sp with default
 * weight and color. Previewing another icon takes only one more function of this shape.
 */
@Preview
@Composable
private fun PreviewTagIcon() {
    EnlaceTheme {
        Row {
            IconEnlace(itemIconApp = IconsApp.TagIcon, fontSize = 24.sp)
        }
    }
}
