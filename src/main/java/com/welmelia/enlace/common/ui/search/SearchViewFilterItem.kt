/*
 * Draws a round filters button inside a lazy list item. Tapping it URL-encodes the view model's
 * webSearchUrl and navigates to the route that GenericWebViewScreen.instance builds from that
 * encoded string. The isPhone flag picks a smaller size on phones, and the button is hidden from
 * accessibility services.
 */
package com.welmelia.enlace.common.ui.search

import androidx.compose.material.ripple
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.webview.GenericWebViewScreen
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * Declared on LazyItemScope, so it can only be called from inside a lazy list item's content.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun LazyItemScope.SearchViewFilterItem(
    isPhone: Boolean,
    viewModel: SearchViewModel,
    navController: NavController,
) {
    // When isPhone is true the box is 32 dp tall and the icon has 8 dp padding; otherwise they are
    // 44 dp and 12 dp. The interaction source is remembered so that recompositions reuse the same
    // one. The URL is encoded as UTF-8 before navigating so that slashes, question marks and
    // ampersands stay inside one route argument and are not read as route structure.
    // clearAndSetSemantics with an empty block removes this box's semantics and those of its
    // children.
    Box(
        Modifier
            .padding(start = 16.dp)
            .then(if (isPhone) Modifier.height(32.dp) else Modifier.height(44.dp))
            .background(EnlaceTheme.colors.neutralThree, CircleShape)
            .combinedClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(
                    bounded = true, color = EnlaceTheme.colors.neutralSix
                ),
                onClick = {
                    val encoded = URLEncoder.encode(
                        viewModel.webSearchUrl,
                        StandardCharsets.UTF_8.toString()
                    )
                    navController.navigate(
                        GenericWebViewScreen.instance.getRuteWithParameters(encoded)
                    )
                }
            )
            .clearAndSetSemantics { },
        contentAlignment = Alignment.TopStart
    ) {
        // align on the child centres the icon, overriding the box's TopStart content alignment.
        IconEnlace(
            IconsApp.MoreFilters,
            modifier = Modifier
                .align(Alignment.Center)
                .then(if (isPhone) Modifier.padding(8.dp) else Modifier.padding(12.dp)),
            fontSize = 16.0.sp
        )
    }
}
