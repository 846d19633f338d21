/*
 * Light and dark design previews of TextsContent fed with MiniDetailModel.mockContent, one with
 * its first argument true and one with it false. Each preview creates its own LazyListState and
 * NavController through remember-based helpers. It hands them in through
 * MiniDetailAccessibilityData and the controller parameter, with an empty trailing lambda.
 */
package com.welmelia.enlace.common.ui.common.miniDetail.controls
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LazyComponent
import com.welmelia.enlace.common.ui.common.TextB3
import com.welmelia.enlace.common.ui.common.TextH3
import com.welmelia.enlace.common.ui.common.TextH8
import com.welmelia.enlace.common.ui.common.catalog.content.CoverCallbacks
import com.welmelia.enlace.common.ui.common.catalog.content.CoverContent
import com.welmelia.enlace.common.ui.common.miniDetail.GenericMiniDetailViewModel
import com.welmelia.enlace.common.utilities.FileManager
import com.welmelia.enlace.common.utilities.ui.WindowInfo
import com.welmelia.enlace.common.utilities.ui.rememberWindowInfo
import com.welmelia.enlace.common.ui.organization.OrganizationDetailScreen
import com.welmelia.enlace.person.ui.personDetail.PersonDetailScreen
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.MiniDetailAccessibilityData
import com.welmelia.enlace.shared.common.domain.model.content.ContentBase
import com.welmelia.enlace.shared.common.domain.model.miniDetail.MiniDetailModel
import com.welmelia.enlace.shared.common.domain.model.response.Host
import com.welmelia.enlace.util.isNotNullOrEmpty
import com.welmelia.enlace.watch.ui.programDetail.ProgramDetailScreen

@PreviewLightDark
@Composable
private fun TextsContentLoadingPreview() {
    EnlaceTheme {
        // rememberLazyListState keeps the same state object across recompositions of the preview;
        // it reaches TextsContent through the navSate field.
        val listState = rememberLazyListState()
        // A controller attached to no NavHost in this preview, created to fill TextsContent's
        // controller parameter.
        val navController = rememberNavController()
        // The trailing lambda is empty, so whatever TextsContent calls through it has no effect in
        // the preview.
        TextsContent(
            true,
            model = MiniDetailModel.mockContent,
            data = MiniDetailAccessibilityData(navSate = listState),
            controller = navController,
        ) { }
    }
}

/**
 * Same setup as the loading preview but with false as the first argument, giving both states side
 * by side in each theme.
 */
@PreviewLightDark
@Composable
private fun TextsContentPreview() {
    EnlaceTheme {
        val listState = rememberLazyListState()
        val navController = rememberNavController()
        TextsContent(
            false,
            model = MiniDetailModel.mockContent,
            data = MiniDetailAccessibilityData(navSate = listState),
            controller = navController,
        ) { }
    }
}
