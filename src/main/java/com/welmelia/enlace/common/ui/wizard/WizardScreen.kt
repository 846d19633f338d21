/*
 * Shows the wizard pages one at a time in a dialog, driven by two remembered values: show, seeded
 * once from the session manager, and position, the index of the current page. The view model's
 * wizards list is loaded lazily while show is true, and nothing is drawn until it is non-empty and
 * no other home message is up. Finishing the last page and dismissing the dialog both go through
 * close, which saves the seen flag and hides the dialog; dismissal is also logged as a skip.
 */
package com.welmelia.enlace.common.ui.wizard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.GradientButton
import com.welmelia.enlace.common.ui.common.IndicatorSuccessEnum
import com.welmelia.enlace.common.ui.common.LoadImage
import com.welmelia.enlace.common.ui.common.LoadTextB1
import com.welmelia.enlace.common.ui.common.LoadTextH4
import com.welmelia.enlace.shared.common.domain.utilities.Events

/**
 * The introduction shown once to a signed-in user: one page per wizard of the service, Next to go
 * on; after the last page it is marked as seen. Not shown over another message of the home.
 */
@Composable
fun WizardScreen(
    model: WizardViewModel?,
    currentMessage: IndicatorSuccessEnum
) {
    // A caller-supplied model is used as is; only when it is null is one obtained from Hilt.
    val viewModel = model ?: hiltViewModel<WizardViewModel>()
    // Computed once, since remember has no keys, so later session changes neither reopen nor hide
    // the dialog; only close sets it to false.
    var show by remember {
        mutableStateOf(
            viewModel.sessionManager.isInitSession() && !viewModel.sessionManager.fetchWizardViewed()
        )
    }
    var position by remember { mutableStateOf(0) }

    // Keyed on show, so it runs on entry and whenever show changes; it loads only while wizards is
    // still null, so a list already loaded, even an empty one, is not requested again.
    LaunchedEffect(show) {
        if (show && viewModel.wizards == null) viewModel.loadData()
    }

    val wizards = viewModel.wizards
    // The effect above is registered before this return, so loading still starts while another
    // message suppresses the dialog. An empty list shows nothing and does not mark the wizard as
    // seen.
    if (!show || currentMessage != IndicatorSuccessEnum.NoMessage || wizards.isNullOrEmpty()) return

    val close = {
        viewModel.saveWizardViewed()
        show = false
    }
    // Clamps the index to the last page, e.g. position 3 with 2 wizards shows index 1.
    val wizard = wizards[position.coerceAtMost(wizards.size - 1)]
    // A back press or a tap outside logs SkipWizardEvent and then closes, which still marks the
    // wizard as seen.
    Dialog(onDismissRequest = {
        viewModel.firebaseService.logEvent(Events.SkipWizardEvent, listOf())
        close()
    }) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(EnlaceTheme.colors.neutralTwo, RoundedCornerShape(16.dp))
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The image is drawn only for a non-empty URL; the fallback below exists only for the
            // nullable type.
            if (!wizard.imageUrl.isNullOrEmpty()) {
                LoadImage(
                    url = wizard.imageUrl ?: "",
                    context = LocalContext.current,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(180.dp)
                )
            }
            LoadTextH4(text = wizard.title ?: "", textAlign = TextAlign.Center)
            LoadTextB1(text = wizard.description ?: "", textAlign = TextAlign.Center)
            // Label and action both depend on whether this is the last page: with 3 wizards,
            // positions 0 and 1 show Next and advance, and position 2 shows Continue and closes.
            // NextWizardEvent is logged on every press, the last one included.
            GradientButton(
                text = stringResource(if (position < wizards.size - 1) R.string.next_button_label_text else R.string.continue_label),
                onClick = {
                    viewModel.firebaseService.logEvent(Events.NextWizardEvent, listOf())
                    if (position < wizards.size - 1) position++ else close()
                },
                modifier = Modifier.width(206.dp)
            )
        }
    }
}
