/*
 * Builds a full-screen option picker for the video player controls: a titled overlay with a close
 * button at the bottom and a centered area of selectable labels. SelectOptionsPlayer passes its
 * list to BaseSelectOptions, which draws the header and close button and then calls back with a
 * centering modifier for the content. The content is either a horizontal LazyRow or, when the
 * options would not fit the screen height, a LazyVerticalGrid. In both layouts the option whose id
 * equals current gets large text and a gradient underline. Tapping an option passes its id to
 * actionSelect, and screen readers hear a string resource built from the option's label.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

import androidx.annotation.StringRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.TextB1
import com.welmelia.enlace.common.ui.common.TextH4
import com.welmelia.enlace.common.ui.common.TextH5

/**
 * Draws an icon and title row above a 2dp gradient underline that spans 80% of the column width.
 * Because the top padding comes before height and background, the 8dp gap stays unpainted and only
 * the lower 2dp carries the gradient.
 */
@Composable
fun TitleOption(
    modifier: Modifier,
    title: String,
    icon: IconsApp,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The row's own align overrides the column's Start alignment, so the icon and title sit
        // centered over the underline.
        Row(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            IconEnlace(
                itemIconApp = icon,
                fontSize = 24.sp,
                modifier = Modifier.align(Alignment.CenterVertically)
            )
            TextH5(
                text = title,
                modifier = Modifier.padding(start = 9.dp)
            )
        }
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(1.dp))
                .padding(top = 8.dp)
                .height(2.dp)
                .fillMaxWidth(0.8f)
                .background(EnlaceTheme.gradients.watch)
        )
    }
}

/**
 * Fills the screen with the blocked background and stacks the header above caller content at the
 * top center. The content lambda receives a horizontal-centering modifier and must apply it to be
 * centered. A close button is pinned to the bottom.
 */
@Composable
fun BaseSelectOptions(
    title: String,
    icon: IconsApp,
    actionClose: () -> Unit,
    @StringRes idCloseDescription: Int,
    @StringRes idTitleContent: Int,
    content: @Composable (Modifier) -> Unit
) {
    // The context is captured here because the semantics blocks below are not composable and
    // cannot call stringResource.
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(EnlaceTheme.colors.blockedOne),
    ) {
        Column(
            modifier = Modifier.align(Alignment.TopCenter)
        ) {
            // clearAndSetSemantics replaces the header's text and icon semantics, so screen
            // readers announce only the idTitleContent string.
            TitleOption(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 30.dp)
                    .clearAndSetSemantics {
                        contentDescription = context.getString(idTitleContent)
                    },
                title = title,
                icon = icon
            )
            content(Modifier.align(Alignment.CenterHorizontally))
        }

        // A 32dp square close target placed 16dp above the bottom edge. Clearing semantics also
        // removes the click action that clickable would expose, so the accessibility onClick is
        // set again by hand. Returning true reports the action as handled, while clickable covers
        // touch input.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 16.dp)
                .height(32.dp)
                .width(32.dp)
                .clearAndSetSemantics {
                    contentDescription = context.getString(idCloseDescription)
                    onClick { actionClose(); true }
                }
                .clickable { actionClose() }
        ) {
            IconEnlace(
                itemIconApp = IconsApp.Close,
                fontSize = 20.sp,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}

/**
 * Here current is compared against each option's id, not its list index, and actionSelect receives
 * that id.
 */
@Composable
fun SelectOptionsPlayer(
    data: List<OptionsPlayer>,
    current: Int,
    title: String,
    icon: IconsApp,
    actionSelect: (Int) -> Unit,
    actionClose: () -> Unit,
    @StringRes idDefaultItemDescription: Int,
    @StringRes idDefaultItemSelectedDescription: Int,
    @StringRes idItemDescription: Int,
    @StringRes idItemSelectedDescription: Int,
    @StringRes idCloseDescription: Int,
    @StringRes idTitleContent: Int
) {
    // Worked threshold: on a 640dp-tall screen, 8 options give 640, which is not less than 640, so
    // a row is used. With 9 options the product is 720, which switches to the grid.
    val configuration = LocalConfiguration.current
    val context = LocalContext.current
    // Switch to a grid when a single row of options would not fit the screen height
    val showLazy = remember(data.size) { configuration.screenHeightDp < (data.size * 80) }
    BaseSelectOptions(
        title = title,
        icon = icon,
        actionClose = actionClose,
        idCloseDescription = idCloseDescription,
        idTitleContent = idTitleContent
    ) {
        // The content box takes 90% of the width and 80% of the height, and either layout is
        // centered inside it.
        Box(
            modifier = it
                .fillMaxWidth(0.9f)
                .fillMaxHeight(0.8f)
        ) {
            if (showLazy)
                LazyVerticalContent(
                    modifier = Modifier.align(Alignment.Center),
                    data = data,
                    current = current,
                    actionSelect = actionSelect,
                    idDefaultItemDescription = idDefaultItemDescription,
                    idDefaultItemSelectedDescription = idDefaultItemSelectedDescription,
                    idItemDescription = idItemDescription,
                    idItemSelectedDescription = idItemSelectedDescription
                )
            else
                LazyRow(
                    modifier = Modifier.align(Alignment.Center),
                    content = {
                        items(
                            data.size,
                        ) {
                            // A selected option's description is formatted from
                            // idDefaultItemSelectedDescription and any other option's from
                            // idItemDescription, each with the label as its only format argument.
                            val player = data[it]
                            val accessibilityLabel = if (player.id == current)
                                stringResource(
                                    id = idDefaultItemSelectedDescription,
                                    player.label
                                )
                            else
                                context.getString(
                                    idItemDescription,
                                    player.label,
                                )
                            // Each cell is 126dp wide and fills the height. clearAndSetSemantics
                            // replaces everything inside with the single label, and ContentItem
                            // also gets an empty clearAndSetSemantics so it adds nothing of its
                            // own.
                            Box(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .width(126.dp)
                                    .clearAndSetSemantics {
                                        contentDescription = accessibilityLabel
                                    }
                            ) {
                                ContentItem(Modifier.align(Alignment.Center).clearAndSetSemantics { }, player, current, actionSelect)
                            }
                        }
                    }
                )
        }
    }
}

/**
 * Grid layout for long lists. GridCells.Adaptive(126.dp) fits as many columns of at least 126dp as
 * the width allows, so a 360dp-wide grid gets two columns of 180dp each, since 360 / 126 rounds
 * down to 2.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun LazyVerticalContent(
    modifier: Modifier = Modifier,
    data: List<OptionsPlayer>,
    current: Int,
    actionSelect: (Int) -> Unit,
    @StringRes idDefaultItemDescription: Int,
    @StringRes idDefaultItemSelectedDescription: Int,
    @StringRes idItemDescription: Int,
    @StringRes idItemSelectedDescription: Int
) {
    // The context is held for getString, which is used for unselected cells instead of
    // stringResource.
    val context = LocalContext.current
    LazyVerticalGrid(
        modifier = modifier,
        columns = GridCells.Adaptive(126.dp),
        verticalArrangement = Arrangement.Center,
        horizontalArrangement = Arrangement.Center,
    ) {
        items(data.size) { item ->
            val player = data[item]

            // The label rule is the same as in the row layout: the selected option uses
            // idDefaultItemSelectedDescription, and any other uses idItemDescription.
            val accessibilityLabel = if (player.id == current)
                stringResource(id = idDefaultItemSelectedDescription, player.label)
            else
                context.getString(
                    idItemDescription,
                    player.label,
                )

            // Plain semantics adds the description without clearing descendants, so the inner
            // clickable and text keep their own semantics.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(126.dp)
                    .semantics { contentDescription = accessibilityLabel }
            ) {
                // This repeats ContentItem's drawing inline, and a tap reports the option's id
                // through actionSelect.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(126.dp)
                        .clickable { actionSelect(player.id) }
                ) {
                    // The selected cell shows H4 text at the top center with padding, plus a
                    // gradient underline at the bottom center.
                    if (player.id == current) {
                        TextH4(
                            text = player.label,
                            modifier = Modifier
                                .padding(bottom = 5.dp)
                                .padding(horizontal = 10.dp)
                                .padding(top = 8.dp)
                                .align(Alignment.TopCenter),
                            textAlign = TextAlign.Center
                        )
                        // The background is painted before the trailing padding, so the full 2dp
                        // height is filled and the underline sits flush against the cell's bottom
                        // edge.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(1.dp))
                                .align(Alignment.BottomCenter)
                                .height(2.dp)
                                .fillMaxWidth(0.8f)
                                .background(EnlaceTheme.gradients.watch)
                                .padding(bottom = 8.dp)
                        )
                    } else
                        TextB1(
                            text = player.label,
                            modifier = Modifier
                                .padding(vertical = 10.dp)
                                .align(Alignment.Center),
                            textAlign = TextAlign.Center,
                        )
                }
            }
        }
    }
}

/**
 * Draws one option and reports its id on tap. clickable is chained after the caller's modifier, so
 * the caller's alignment and semantics wrap the touch target.
 */
@Composable
internal fun ContentItem(
    modifier: Modifier = Modifier,
    player: OptionsPlayer,
    current: Int,
    actionSelect: (Int) -> Unit
) {
    Box(
        modifier = modifier
            .clickable { actionSelect(player.id) }
    ) {
        // Selection is decided by comparing ids, so two options that share an id with current
        // would both appear selected.
        if (player.id == current) {
            TextH4(
                text = player.label,
                modifier = Modifier
                    .padding(bottom = 5.dp)
                    .padding(horizontal = 10.dp)
                    .padding(top = 8.dp)
                    .align(Alignment.TopCenter),
                textAlign = TextAlign.Center
            )
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(1.dp))
                    .align(Alignment.BottomCenter)
                    .height(2.dp)
                    .fillMaxWidth(0.8f)
                    .background(EnlaceTheme.gradients.watch)
                    .padding(bottom = 8.dp)
            )
        } else
            TextB1(
                text = player.label,
                modifier = Modifier
                    .padding(vertical = 10.dp)
                    .align(Alignment.Center),
                textAlign = TextAlign.Center,
            )
    }
}


