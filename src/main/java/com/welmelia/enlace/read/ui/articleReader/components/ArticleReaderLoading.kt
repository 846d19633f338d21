/*
 * Shows a skeleton of the article reader while its content is loading. It stacks the top bar (fed
 * the caller's navController) above a column of shimmer blocks separated by fixed spacers, with
 * the last block stretching to the bottom of the screen. One horizontal inset, picked by
 * isTablet(), is shared by every block so their edges line up. The preview renders it inside
 * EnlaceTheme.
 */
package com.welmelia.enlace.read.ui.articleReader.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.ComponentShimmer
import com.welmelia.enlace.common.ui.common.TopAppBarAppOnlyButton

import unnamed.isTablet

@Composable
fun ArticleReaderLoading(
    navController: NavController,
) {
    // Chosen on each composition: 40dp per side on a tablet, 16dp otherwise, so a 400dp-wide phone
    // leaves 368dp for the full-width blocks.
    val horizontalPadding = if (isTablet()) 40.dp else 16.dp

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopAppBarAppOnlyButton(navController)
        Spacer(modifier = Modifier.height(24.dp))
        // Padding comes before clip and size, so the rounded clip covers only the visible block
        // and not its inset. The fixed 60dp width makes this block short.
        ComponentShimmer(
            modifier = Modifier
                .padding(horizontal = horizontalPadding)
                .clip(RoundedCornerShape(8.dp))
                .width(60.dp)
                .height(16.dp)
        )
        Spacer(modifier = Modifier.height(12.dp))
        ComponentShimmer(
            modifier = Modifier
                .padding(horizontal = horizontalPadding)
                .clip(RoundedCornerShape(8.dp))
                .fillMaxWidth()
                .height(34.dp)
        )
        Spacer(modifier = Modifier.height(12.dp))
        ComponentShimmer(
            modifier = Modifier
                .padding(horizontal = horizontalPadding)
                .clip(RoundedCornerShape(8.dp))
                .fillMaxWidth()
                .height(42.dp)
        )
        Spacer(modifier = Modifier.height(24.dp))
        ComponentShimmer(
            modifier = Modifier
                .padding(horizontal = horizontalPadding)
                .clip(RoundedCornerShape(8.dp))
                .fillMaxWidth()
                .height(54.dp)
        )
        Spacer(modifier = Modifier.height(24.dp))
        // With no fixed height, fillMaxSize takes whatever height the blocks and spacers above
        // leave, so the skeleton reaches the bottom on any screen size.
        ComponentShimmer(
            modifier = Modifier
                .padding(horizontal = horizontalPadding)
                .clip(RoundedCornerShape(8.dp))
                .fillMaxSize()
        )
    }
}

@Preview
@Composable
fun ArticleReaderLoadingPreview(
) {
    EnlaceTheme {
        // rememberNavController supplies a controller made just for the preview, since no real
        // navigation graph exists here.
        ArticleReaderLoading(
            rememberNavController()
        )
    }
}
