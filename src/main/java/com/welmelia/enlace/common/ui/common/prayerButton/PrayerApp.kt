/*
 * Builds the prayer petition UI around one shared view model. FloatingActionPlayerApp adds a
 * floating button, and ModalsPrayer shows only the petition modal and the confirmation popup.
 * Edits reach model.petition only after a length check, then trigger validation and counting.
 * Sending calls sendRequest and logs an analytics event. Dismissing the popup revalidates, shows
 * the button again and closes the popup.
 */
package com.welmelia.enlace.common.ui.common.prayerButton

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.welmelia.enlace.shared.common.domain.utilities.Events

@Composable
fun FloatingActionPlayerApp(
    model: FloatingButtonPrayerViewModel = hiltViewModel(),
    extended: Boolean = true,
    context: Context
) {
    FloatingButton(model, extended, context)
    LoadPrayerModals(
        model, model.petition, { petition ->
            if (petition.length <= model.maxCharacters) {
                model.petition = petition
            }
            model.validationPetition()
            model.countChart()
        }, {
            model.sendRequest()
            model.firebaseService.logEvent(Events.SendPetitionEvent, emptyList())
        },
        context
    )
    PopUpConfirmationPrayer(
        model
    ) {
        model.validationPetition()
        model.isButtonVisible = true
        model.openPopup = false
    }
}

/*
* Shows the petition and confirmation modals without the floating button.
* */
@Composable
fun ModalsPrayer(
    model: FloatingButtonPrayerViewModel = hiltViewModel(),
    context: Context
) {
    LoadPrayerModals(
        model, model.petition, { petition ->
            if (petition.length <= model.maxCharacters) {
                model.petition = petition
            }
            model.validationPetition()
            model.countChart()
        }, {
            model.sendRequest()
            model.firebaseService.logEvent(Events.SendPetitionEvent, emptyList())
        },
        context
    )
    PopUpConfirmationPrayer(
        model
    ) {
        model.validationPetition()
        model.isButtonVisible = true
        model.openPopup = false
    }
}
