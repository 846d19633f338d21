package com.welmelia.enlace.common.ui

import android.content.Context
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.welmelia.enlace.BuildConfig
import com.welmelia.enlace.R
import com.welmelia.enlace.common.utilities.ui.sendEmailApp
import java.util.UUID
import kotlin.system.exitProcess

/**
 * Custom exception handler for the app that logs uncaught exceptions
 * to Firebase Crashlytics and prepares a support e-mail with the error id.
 */
class AppExceptionHandler(private val context: Context) : Thread.UncaughtExceptionHandler {

    /**
     * This function handles uncaught exceptions by logging them to Firebase Crashlytics,
     * sending a support e-mail and then terminating the process.
     * @param t The thread where the exception occurred.
     * @param e The exception that occurred.
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        Firebase.crashlytics.log("Error - uncaughtException")
        Firebase.crashlytics.log("Error - " + e.message)

        // Dashes are stripped, so the id is 32 hex characters; the same value goes to Crashlytics
        // and into the e-mail body so a report can be matched to a crash.
        val guid = UUID.randomUUID().toString().replace("-", "")

        // The generated id is the key and "Id_Error" the value, so each crash adds a new custom
        // key.
        Firebase.crashlytics.setCustomKey(guid, "Id_Error")
        Firebase.crashlytics.recordException(e)
        Firebase.crashlytics.sendUnsentReports()

        val emailToSend = context.getString(R.string.Support_Email)
        val subjectRequest = context.getString(
            R.string.Support_Label_SubjectClose,
            BuildConfig.VERSION_NAME
        )
        val bodyRequest = context.getString(R.string.mail_body_close_app, guid)

        // The support e-mail is started before the process ends; the sleep below gives it and the
        // Crashlytics upload time to run.
        sendEmailApp(context, emailToSend, subjectRequest, bodyRequest)

        Thread.sleep(5000)
        // Exits with status 0 even after an uncaught exception.
        exitProcess(0)
    }
}
