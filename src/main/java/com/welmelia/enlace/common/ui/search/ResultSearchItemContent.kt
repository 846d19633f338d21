/*
 * Draws the Bible search result as a rounded, clickable card inside a lazy list. A background
 * drawable is cropped to fill the card. Over it, a column holds a label and a translucent dark
 * panel with the verse text and its reference. All text is read from the view model's
 * searchResultBible, not from any list item, so the card reflects that value. Clicks go to a
 * ResultSearchItemClick built from the same navigation controller, route callback and view model.
 */
package com.welmelia.enlace.common.ui.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.welmelia.enlace.R
import com.welmelia.enlace.common.ui.common.TextB1
import com.welmelia.enlace.common.ui.common.TextB3
import unnamed.isTablet

internal class ResultSearchItemContent(
    private val navController: NavController,
    private val navigateToRoute: (String) -> Unit,
    private val viewModel: SearchViewModel
) {
    /**
     * An extension on LazyItemScope, so it can only be called within a lazy list item scope; no
     * members of that scope are used.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // Clipping comes before clickable, so the press indication stays inside the rounded
        // corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .clickable(
                    onClick =
                    ResultSearchItemClick(
                        navController,
                        navigateToRoute,
                        viewModel
                    )
                )
        ) {
            // matchParentSize lets the Column set the card's size while the image only fills it.
            Image(
                painter = painterResource(id = R.drawable.background_bible_search),
                contentDescription = "",
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Only a start inset is applied, so the label sits flush with the card's top.
                TextB1(
                    modifier = Modifier.padding(
                        start = 8.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 0.dp
                    ),
                    text = stringResource(R.string.Search_Label_Bible)
                )
                // The 30% black layer darkens the image behind the verse text.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.Black.copy(alpha = 0.3f))
                        .padding(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The verse uses TextB1 when isTablet() is true and TextB3 otherwise, capped
                    // at three lines in both cases.
                    if (isTablet()) {
                        TextB1(
                            text = viewModel.searchResultBible?.text ?: "",
                            maxLines = 3
                        )
                    } else {
                        TextB3(
                            text = viewModel.searchResultBible?.text ?: "",
                            maxLines = 3
                        )
                    }
                    // The reference is aligned to the end of the panel in italic and underlined. A
                    // null result or reference shows as empty text.
                    TextB3(
                        modifier = Modifier
                            .align(Alignment.End),
                        text = viewModel.searchResultBible?.reference ?: "",
                        maxLines = 3,
                        fontStyle = FontStyle.Italic,
                        textDecoration = TextDecoration.Underline
                    )
                }
            }
        }
    }
}
