/*
 * Shows a set of player options, such as the quality, language and subtitle lists in the previews,
 * as a grid where a tap reports the option's id and the option whose id equals `current` is drawn
 * as selected. LazyVerticalContent lays the list out and passes each entry to ContentItem,
 * together with the same `current` and callback. ContentItem picks the selected or plain style.
 * The selection is not stored here: the caller owns `current` and must pass a new value after
 * `actionSelect` fires, or the highlight will not move.
 */
package com.welmelia.enlace.watch.ui.videoPlayer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.LoadTextB1
import com.welmelia.enlace.common.ui.common.LoadTextH3

/**
 * All items share one `current` and one callback. The match uses ids, not list positions, so ids
 * do not need to follow the order of `data`.
 */
@Composable
internal fun LazyVerticalContent(
    modifier: Modifier = Modifier,
    data: List<OptionsPlayer>,
    current: Int,
    actionSelect: (Int) -> Unit
) {

    // Adaptive cells fit as many columns as the width allows, each at least 126dp wide. For
    // example, a 300dp width gives 2 columns of 150dp, since 300 / 126 is about 2.4.
    LazyVerticalGrid(
        modifier = modifier,
        columns = GridCells.Adaptive(minSize = 126.dp),
        verticalArrangement = Arrangement.Center,
        horizontalArrangement = Arrangement.Center
    ) {
        // Items are built by index with no key, so Compose tracks them by position. If two entries
        // share an id, both show the selected style when that id is current.
        items(
            count = data.size,
            itemContent = { index ->
                val item = data[index]
                ContentItem(
                    player = item,
                    current = current,
                    actionSelect = actionSelect
                )
            }
        )
    }
}

/**
 * The caller's `modifier` goes only on the outer Box, so the whole cell can be clicked. A click
 * sends `player.id` even when that option is already selected.
 */
@Composable
internal fun ContentItem(
    modifier: Modifier = Modifier,
    player: OptionsPlayer,
    current: Int,
    actionSelect: (id: Int) -> Unit
) {

    Box(
        modifier = modifier.clickable(
            onClick = {
                actionSelect(player.id)
            }
        ),
        contentAlignment = Alignment.TopStart
    ) {
        // If `current` matches no id, for example -1, every option uses the plain style.
        if (player.id == current) {
            // Selected option: heading text with an underline bar
            LoadTextH3(
                text = player.label,
                modifier = Modifier
                    .padding(bottom = 5.dp)
                    .padding(horizontal = 10.dp)
                    .align(Alignment.TopCenter),
                textAlign = TextAlign.Center,
            )
            // This is a 2dp bar at the bottom center, 80% of the available width, filled with the
            // theme's watch gradient.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .height(2.dp)
                    .fillMaxWidth(.8f)
                    .background(EnlaceTheme.gradients.watch)
            )
        } else {
            // Unselected options use body text with 10dp of vertical padding. The selected style
            // uses a heading with only 5dp of bottom padding, which leaves room for the bar.
            LoadTextB1(
                text = player.label,
                modifier = Modifier
                    .padding(vertical = 10.dp)
                    .align(Alignment.Center),
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * The three previews differ only in the title, the option list and `current`.
 */
@PreviewLightDarkScreen()
@Composable
private fun PreviewSelectOptionsPlayer() {
    EnlaceTheme {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .background(EnlaceTheme.colors.background)
                .padding(vertical = 26.dp, horizontal = 16.dp)
        ) {
            // With `current = 1`, the "1080p" entry is drawn as selected.
            SelectOptionsPlayer2(
                title = "Calidades",
                data = listOf(
                    OptionsPlayer(1, "1080p"),
                    OptionsPlayer(2, "720p"),
                    OptionsPlayer(3, "480p"),
                    OptionsPlayer(4, "360p"),
                ),
                current = 1,
                onClose = {},
                actionSelect = {}
            )
        }
    }
}

@PreviewLightDarkScreen()
@Composable
private fun PreviewSelectOptionsPlayerLanguage() {
    EnlaceTheme {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .background(EnlaceTheme.colors.background)
                .padding(vertical = 26.dp, horizontal = 16.dp)
        ) {
            // With `current = 2`, the second entry, "Ingles", is drawn as selected.
            SelectOptionsPlayer2(
                title = "Idioma",
                data = listOf(
                    OptionsPlayer(1, "Español"),
                    OptionsPlayer(2, "Ingles"),
                    OptionsPlayer(3, "Romance"),
                ),
                current = 2,
                onClose = {},
                actionSelect = {}
            )
        }
    }
}

@PreviewLightDarkScreen()
@Composable
private fun PreviewSelectOptionsPlayerLanguage2() {
    EnlaceTheme {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .background(EnlaceTheme.colors.background)
                .padding(vertical = 26.dp, horizontal = 16.dp)
        ) {
            // Ids here start at 0, so `current = 1` selects the second entry. This shows that
            // matching goes by id and not by position.
            SelectOptionsPlayer2(
                title = "Subtitulos",
                data = listOf(
                    OptionsPlayer(id = 0, "Español"),
                    OptionsPlayer(id = 1,"Ingles"),
                    OptionsPlayer(id = 2,"Ingles 2"),
                ),
                current = 1,
                onClose = {},
                actionSelect = {}
            )
        }
    }
}
