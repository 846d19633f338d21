/*
 * Draws a prayer button in two forms: a floating action button at the bottom end of the screen,
 * shown as icon only or as icon plus label, and a small fixed-size pill with a gradient. Both
 * forms end in FloatingButtonPrayerViewModel.closeButtonPrayer(), and taps pass first through
 * ControlClickImpl.instance.clickOnce. FloatingButton reads isButtonVisible from the view model
 * and adds accessibility semantics to the inner FloatingButtonPrayer. The two previews at the end
 * render FloatingButtonPrayer in each mode inside EnlaceTheme.
 */
package com.welmelia.enlace.common.ui.common.prayerButton

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LoadTextH7
import com.welmelia.enlace.util.ControlClickImpl
import com.welmelia.enlace.util.getConvertedHeight
import com.welmelia.enlace.util.getConvertedWidth

@Composable
fun FloatingButton(
    viewModel: FloatingButtonPrayerViewModel,
    extended: Boolean,
    context: Context,
) {
    // The block is composed only while the flag is true. AnimatedVisibility therefore plays its
    // scale-and-expand enter transition when the button appears, and the whole block leaves
    // composition when the flag turns false.
    if (viewModel.isButtonVisible) {
        AnimatedVisibility(
            visible = viewModel.isButtonVisible,
            enter = scaleIn() +
                    expandVertically(
                        expandFrom = Alignment.CenterVertically
                    )
        ) {
            // fillMaxSize gives align(BottomEnd) the whole available area, so the button sits in
            // the bottom-right corner.
            Box(modifier = Modifier.fillMaxSize()) {
                FloatingButtonPrayer(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .semantics(mergeDescendants = false) {
                            // This description is the only one read out, because
                            // FloatingButtonPrayer clears the semantics of its icon and label. The
                            // accessibility click action calls closeButtonPrayer directly and
                            // returns true to report it handled; it does not go through clickOnce
                            // as a tap does.
                            contentDescription = context.getString(R.string.homeScreen_FloatingButtonPrayer_button)
                            onClick { viewModel.closeButtonPrayer(); true }
                        },
                    onClick = { viewModel.closeButtonPrayer() },
                    extended = extended
                )
            }
        }
    }
}

@Composable
internal fun FloatingButtonPrayer(
    extended: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val mMarginBottom = 64.dp
    val configuration = LocalConfiguration.current

    // Keyed on onClick, so the same wrapper lambda is kept across recompositions and is rebuilt
    // only when the caller passes a different onClick.
    val onCLickOnce = remember(onClick) {
        { ControlClickImpl.instance.clickOnce(event = { onClick() }) }
    }

    // The button's own background is transparent so that the gradient drawn by the background
    // modifier shows. That gradient comes after the padding, so it covers only the area inside the
    // 12dp end and 64dp bottom margins. The size stays between 44x45dp and the limits computed
    // from the current configuration.
    FloatingActionButton(
        onClick = onCLickOnce,
        elevation = FloatingActionButtonDefaults.elevation(defaultElevation = 100.dp),
        backgroundColor = Color.Transparent,
        modifier = modifier
            .padding(end = 12.dp, bottom = mMarginBottom)
            .sizeIn(
                minWidth = 44.dp,
                maxWidth = getConvertedWidth(configuration, 180.0),
                minHeight = 45.dp,
                maxHeight = getConvertedHeight(configuration, 60.0)
            )
            .background(
                brush = EnlaceTheme.gradients.prayer,
                shape = RoundedCornerShape(60.dp)
            ),
    ) {
        // Clearing semantics here hides the icon glyph and the label from accessibility services,
        // so the description set by the caller stands for the whole button.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.clearAndSetSemantics { }
        ) {
            // Extended mode keeps the icon near the left edge, with 10dp before the label. The
            // compact branch uses nearly even padding (9dp horizontal, 10dp vertical) around the
            // icon alone.
            if (extended) {
                IconEnlace(
                    itemIconApp = IconsApp.PrayIcon,
                    fontSize = 23.sp,
                    modifier = Modifier.padding(start = 24.dp, end = 10.dp)
                )
            } else {
                IconEnlace(
                    itemIconApp = IconsApp.PrayIcon,
                    fontSize = 23.sp,
                    modifier = Modifier.padding(horizontal = 9.dp, vertical = 10.dp)
                )
            }
            // The label animates in and out as extended changes. Color.Unspecified lets Text take
            // its color from the style or the content color provided by the button.
            AnimatedVisibility(visible = extended) {
                Text(
                    stringResource(id = R.string.floatingActionButton_text),
                    fontSize = 18.sp,
                    modifier = Modifier.padding(end = 25.dp, start = 5.dp),
                    color = Color.Unspecified
                )
            }
        }
    }
}

/**
 * Size is fixed at widthMax by 28dp. The view model comes from Hilt by default, so callers can
 * place the button without passing one.
 */
@Composable
fun ButtonPrayerLive(
    viewModel: FloatingButtonPrayerViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
    gradient: Brush = EnlaceTheme.gradients.live,
    widthMax: Dp = 100.dp
) {
    // Empty content padding and a transparent button color let the inner gradient Box fill the
    // whole button surface.
    Button(
        onClick = { ControlClickImpl.instance.clickOnce(event = { viewModel.closeButtonPrayer() }) },
        modifier = modifier
            .width(widthMax)
            .height(28.dp),
        shape = RoundedCornerShape(60.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent
        ),
        contentPadding = PaddingValues()
    ) {
        // The Box repeats the button's width and height so the gradient covers the full 28dp-high
        // area and the row stays centered within it.
        Box(
            modifier = Modifier
                .background(brush = gradient)
                .width(widthMax)
                .height(28.dp),
            contentAlignment = Alignment.Center
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconEnlace(
                    itemIconApp = IconsApp.PrayIcon,
                    modifier = Modifier.padding(end = 3.dp),
                    fontSize = 20.sp
                )
                LoadTextH7(
                    text = stringResource(id = R.string.floatingActionButton_text),
                    fontWeight = FontWeight.ExtraBold
                )
            }
        }
    }

}

/**
 * Each preview passes a no-op onClick and needs no view model, so it shows only the layout of one
 * mode.
 */
@Composable
@Preview(showBackground = true)
private fun FloatingButtonExtendedPreview() {
    EnlaceTheme {
        FloatingButtonPrayer(
            onClick = {},
            extended = true
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun FloatingButtonNoExtendedPreview() {
    EnlaceTheme {
        FloatingButtonPrayer(
            onClick = {},
            extended = false
        )
    }
}
