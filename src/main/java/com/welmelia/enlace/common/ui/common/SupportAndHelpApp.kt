/*
 * Renders a centered row of two text links that each log an analytics event through
 * FirebaseService, run the caller's navigationEvent callback, and then act: the help link
 * navigates to the FAQ route and the support link opens an email to support. Each link has a
 * pointer click handler wrapped in ControlClickImpl's clickOnce, plus a separate accessibility
 * onClick action that runs the same three steps directly. The support email's subject is built
 * from a string resource with the app version filled in.
 */
package com.welmelia.enlace.common.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.faq.FaqScreen
import com.welmelia.enlace.common.utilities.ui.sendEmailApp
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.utilities.Events
import com.welmelia.enlace.util.ControlClickImpl

/**
 * padding is a top inset in dp applied to the whole row. navigationEvent defaults to a no-op and
 * always runs after logging and before the link navigates or opens email.
 */
@Composable
fun SupportAndHelp(
    navController: NavController,
    firebaseService: FirebaseService,
    padding: Int = 32,
    navigationEvent: () -> Unit = {}
) {
    // The row is fixed at 14dp tall and spans the full width, with both labels centered
    // horizontally and aligned to the top.
    Row(
        modifier = Modifier
            .padding(top = padding.dp)
            .height(14.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // The 8dp end padding comes after clickable in the modifier chain, so it lies inside the
        // tappable area and separates this label from the support label.
        LabelTextHL2(text = stringResource(R.string.Help_Label_Login),
            modifier = Modifier
                .clickable(enabled = true, onClick = {
                    ControlClickImpl.getInstance().clickOnce {
                        firebaseService.logEvent(Events.FaqEvent, emptyList())
                        navigationEvent()
                        navController.navigate(FaqScreen.instance.route)
                    }
                })
                .semantics(mergeDescendants = false) {
                    // The description is read through the NavController's context rather than
                    // stringResource because this semantics block is not a composable scope.
                    contentDescription = navController.context.getString(R.string.help_text)
                    // This action repeats the click steps without the clickOnce wrapper. Returning
                    // true reports the action as handled to accessibility services.
                    onClick {
                        firebaseService.logEvent(Events.FaqEvent, emptyList())
                        navigationEvent()
                        navController.navigate(FaqScreen.instance.route)
                        true
                    }
                }
                .padding(end = 8.dp),
            color = EnlaceTheme.colors.neutralFour )

        LabelTextHL2(text = stringResource(R.string.Support_Label_Login),
            modifier = Modifier
                .clickable(enabled = true, onClick = {
                    ControlClickImpl.getInstance().clickOnce {
                        firebaseService.logEvent(Events.SupportEvent, emptyList())
                        navigationEvent()
                        sendEmailToSupport(navController)
                    }
                })
                .semantics(mergeDescendants = false) {
                    contentDescription = navController.context.getString(R.string.support_text)
                    onClick {
                        firebaseService.logEvent(Events.SupportEvent, emptyList())
                        navigationEvent()
                        sendEmailToSupport(navController)
                        true
                    }
                },
            color = EnlaceTheme.colors.neutralFour)
    }
}

/**
 * Reads the support address and subject through the NavController's context and hands both to
 * sendEmailApp.
 */
private fun sendEmailToSupport(navController: NavController) {
    val context = navController.context
    val email = navController.context.getString(R.string.Support_Email)
    // The subject resource takes one format argument, filled with BuildConfig.VERSION_NAME, so
    // each email carries the running app version.
    val subject =
        navController.context.getString(
            R.string.Support_Label_SubjectSupport,
            com.welmelia.enlace.BuildConfig.VERSION_NAME
        )
    sendEmailApp(context, email, subject)
}
