/*
 * Renders the EmittedDate composable with filler text for the design-time preview, so its layout
 * can be checked without running the app or loading real data. The one preview function is private
 * and carries the DevicePreviews annotation, so only the preview tooling reaches it.
 */
package com.welmelia.enlace.watch.ui.video

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.welmelia.enlace.R
import com.welmelia.enlace.common.navigation.EnlaceAppState
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.GradientButton
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LoadTextB4
import com.welmelia.enlace.common.ui.common.ShowError
import com.welmelia.enlace.common.ui.common.ToolTipApp
import com.welmelia.enlace.common.ui.common.miniDetail.GenericMiniDetail
import com.welmelia.enlace.common.utilities.ui.TrackedScreen
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo
import com.welmelia.enlace.util.ControlClickImpl
import com.welmelia.enlace.watch.ui.videoPlayer.VideoPlayerScreen
import kotlinx.coroutines.launch

@DevicePreviews
@Composable
private fun PreviewEmittedDate() {
    // EnlaceTheme gives the preview the same theme the app applies, rather than the defaults.
    EnlaceTheme {
        // getFastLorem(30) supplies generated filler in place of a real date text, and
        // LocalContext.current hands over the preview host's context, which EmittedDate takes as
        // its second argument.
        EmittedDate(EnlacePreview.getFastLorem(30), LocalContext.current)
    }
}
