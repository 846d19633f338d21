/*
 * Renders the ContentDetail composable in a design-time preview, so its layout can be checked
 * without running the app. The screen width in dp comes from the current configuration. It sets
 * both the horizontal padding and ContentDetail's screenWidth argument, and the padding fraction
 * depends on the width class from rememberWindowInfo. Fixed MiniDetailData and InfoContentCatalog
 * values are built inside EnlaceTheme, and every listener method and lambda passed in does
 * nothing.
 */
package com.welmelia.enlace.common.ui.common.miniDetail

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.utilities.ui.WindowInfo
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo
import com.welmelia.enlace.shared.common.domain.model.InfoContentCatalog
import com.welmelia.enlace.shared.common.domain.model.MiniDetailAccessibilityData
import com.welmelia.enlace.shared.common.domain.model.MiniDetailData
import com.welmelia.enlace.shared.common.domain.model.PpvData
import com.welmelia.enlace.shared.common.domain.utilities.TypeContent
import com.welmelia.enlace.shared.common.domain.utilities.TypeOrientation

// region Previews

@Preview
@Composable
private fun PreviewContentDetail() {
    // Read once and reused for the padding fractions below and for ContentDetail's screenWidth
    // parameter, so both work from the same width.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val screenWidthInfo = rememberWindowInfo().screenWidthInfo
    // The when lists the three window types with no else branch, so a new WindowType will not
    // compile here until it gets its own case.
    val padding = when (screenWidthInfo) {
        WindowInfo.WindowType.Compact -> 0.dp
        // For example, a 640dp screen classed Medium gets 80dp of padding.
        WindowInfo.WindowType.Medium -> screenWidth / 8
        // For example, a 1000dp screen classed Expanded gets 200dp, a larger share than Medium's
        // eighth.
        WindowInfo.WindowType.Expanded -> screenWidth / 5
    }

    EnlaceTheme {
        val data = MiniDetailData(
            summary = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. " +
                    "Curabitur lorem ex, cursus et sodales eget, malesuada ut quam. " +
                    "Praesent accumsan imperdiet elementum. Lorem ipsum dolor",
            actionLabel = "Reproducir",
            exclusiveContent = true,
            infoNextEpisode = "T.2 E.10 | 1h 25 m",
            infoContentPPV = PpvData(
                "",
                totalValueSmall = "32.2",
                totalValue = "10.3",
                initialValue = 31
            ),
            frameUrl = "",
            logoTitleContent = "",
            name = "Él lo hará otra vez Él lo hará otra",
            parentName = "CASA DE DIOS",
            writtenDate = "Casa de Dios",
            categories = emptyList(),
            tags = emptyList(),
            typeContent = TypeContent.Video
        )

        // modifier, previousLabel and uriProvider are passed as null, so the preview shows how
        // ContentDetail renders without them.
        ContentDetail(
            data = data,
            catalog = InfoContentCatalog(
                contentId = "",
                labelEpisode = "",
                type = TypeContent.Video,
                contentUrl = "",
                initialViewNetwork = true,
                minutesPlayed = 0,
                nextEpisodePlaying = true,
                percentageView = 0.3f,
            ),
            accessibility = MiniDetailAccessibilityData("", "", "", ""),
            listener = object : GenericMiniDetailListener {
                // Empty overrides satisfy GenericMiniDetailListener, so none of the four actions
                // changes anything in the preview.
                override fun onClickAction() {}
                override fun onClickLike() {}
                override fun onClickFollow() {}
                override fun onClickDelete() {}
            },
            modifier = null,
            padding = padding,
            context = LocalContext.current,
            orientation = TypeOrientation.Horizontal,
            previousLabel = null,
            dataList = {},
            dataList2 = {},
            controller = rememberNavController(),
            background = EnlaceTheme.gradients.watch,
            screenWidth = screenWidth,
            uriProvider = null,
            onFavoriteClick = {},
            onWatchClick = {},
            onRemindClick = {},
        )
    }
}

// endregion
