/*
 * Light-theme design preview of GenericMiniDetailView built from POPULAR_CONTENT, passing two
 * nulls and two empty lambdas for its remaining arguments.
 */
package com.welmelia.enlace.common.ui.common.miniDetail
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.ppv.PpvScreen
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.LogData
import com.welmelia.enlace.shared.common.domain.model.MiniDetailData
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.shared.common.domain.utilities.TypeContent

@Preview
@Composable
private fun PreviewTopContentDetail() {
    // darkTheme = false pins this preview to the light palette whatever the IDE's mode.
    EnlaceTheme(darkTheme = false) {
        GenericMiniDetailView(data = POPULAR_CONTENT, null, null, {}, {})
    }
}
