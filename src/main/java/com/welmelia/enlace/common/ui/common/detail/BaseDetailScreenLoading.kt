/*
 * Draws a placeholder detail screen while content loads: a top bar with one button, a banner
 * shimmer, a few text-sized and block shimmers, then as many catalog shimmer rows as the remaining
 * height allows. Banner and row count come from the configuration's screen height in dp, while the
 * column count for each catalog row comes from the window width.
 */
package com.welmelia.enlace.common.ui.common.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.ComponentShimmer
import com.welmelia.enlace.common.ui.common.ShimmerCatalogVideo
import com.welmelia.enlace.common.ui.common.TopAppBarAppOnlyButton
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo
import kotlin.math.roundToInt

@Composable
fun BaseDetailScreenLoading(navController: NavController) {

    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp
    val windowInfo = rememberWindowInfo()

    val screenWidth = windowInfo.screenWidth

    // Columns are the width value divided by 75, rounded, plus one; for example 360 / 75 = 4.8,
    // rounds to 5, giving 6. Keying remember on screenWidth recomputes this only when the width
    // changes.
    val numberOfColumns = remember(screenWidth) {
        mutableStateOf(
            run {
                val itemWidth = 75
                (screenWidth.value / itemWidth).roundToInt() + 1
            }
        )
    }

    // The box fills the screen so the theme background covers any space the column leaves empty.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(EnlaceTheme.colors.neutralOne)
    ) {
        Column {
            TopAppBarAppOnlyButton(navController)

            // The banner height scales with the screen; for example 800 dp tall gives 216 dp.
            ComponentShimmer(
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .fillMaxWidth()
                    .height((screenHeight * 0.27).dp)
            )

            Spacer(modifier = Modifier.height(24.dp))

            // This and the next bar are short fixed-width lines, 120 and 80 dp wide.
            ComponentShimmer(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .width(120.dp)
                    .height(15.dp)
            )

            Spacer(modifier = Modifier.height(12.dp))

            ComponentShimmer(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .width(80.dp)
                    .height(15.dp)
            )

            Spacer(modifier = Modifier.height(24.dp))

            ComponentShimmer(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .fillMaxWidth()
                    .height(90.dp)
            )

            Spacer(modifier = Modifier.height(24.dp))

            ComponentShimmer(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .fillMaxWidth()
                    .height(80.dp)
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Fill the remaining screen height with catalog shimmer rows
            val availableHeightToShimmers = ((screenHeight - (((screenHeight * 0.27) + 400)))/(80 + 80)).toInt()
            // The row count subtracts the banner and a fixed 400 from the height, divides by 160
            // and truncates; for example 800 gives 184 / 160 = 1.15, so one row. A zero or
            // negative count draws no rows.
            repeat(availableHeightToShimmers) {
                ShimmerCatalogVideo(numberOfColumns.value)
            }
        }
    }
}
