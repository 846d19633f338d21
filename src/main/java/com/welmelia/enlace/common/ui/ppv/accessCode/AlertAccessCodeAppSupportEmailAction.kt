/*
 * Builds a click handler that passes the support address and a subject naming the content to
 * sendEmailApp.
 */
package com.welmelia.enlace.common.ui.ppv.accessCode

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.welmelia.enlace.R
import com.welmelia.enlace.common.utilities.ui.sendEmailApp

/**
 * contentName fills the subject resource's format placeholder, which is resolved through the
 * NavController's context.
 */
@Suppress("FunctionName")
internal fun AlertAccessCodeAppSupportEmailAction(
    context: Context,
    navController: NavController,
    contentName: String
): () -> Unit = {
    sendEmailApp(
        context = context,
        supportEmail = context.getString(R.string.Support_Email),
        subjectEmail = navController.context.getString(R.string.Support_Label_SubjectAccesCode, contentName)
    )
}
