package com.welmelia.enlace.common.utilities.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.welmelia.enlace.shared.common.domain.model.response.GetUserCCResponse
import java.util.Calendar

/**
 * Opens the mail app with the address, subject and body filled in.
 */
fun sendEmailApp(context: Context, supportEmail: String, subjectEmail: String = "", bodyEmail: String = "") {
    // SENDTO with a bare "mailto:" limits the handlers to mail apps; the address travels in
    // EXTRA_EMAIL.
    val intent = Intent(Intent.ACTION_SENDTO).apply {
        data = Uri.parse("mailto:")
        putExtra(Intent.EXTRA_EMAIL, arrayOf(supportEmail))
        putExtra(Intent.EXTRA_SUBJECT, subjectEmail)
        putExtra(Intent.EXTRA_TEXT, bodyEmail)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    // With no mail app, startActivity throws; the error is swallowed and nothing opens.
    try {
        context.startActivity(intent)
    } catch (_: Exception) {
    }
}

/**
 * "10.15.1" -> 101501: each part below the first takes two digits. Text that is not a version
 * gives 0.
 */
fun String.getAppVersionFromString(): Int {
    val parts = split(".").map { it.trim().toIntOrNull() ?: 0 } + listOf(0, 0, 0)
    return parts[0] * 10000 + parts[1] * 100 + parts[2]
}

/**
 * Marks the card expired when its month and year are before the current month.
 */
fun checkExpirationCard(card: GetUserCCResponse) {
    // A missing month or year leaves isExpiredCard unchanged.
    val month = card.expMonth ?: return
    val year = card.expYear ?: return
    val now = Calendar.getInstance()
    val currentYear = now.get(Calendar.YEAR)
    // Calendar.MONTH counts from 0, hence the +1; a card expiring this month is not expired yet.
    val currentMonth = now.get(Calendar.MONTH) + 1
    card.isExpiredCard = year < currentYear || (year == currentYear && month < currentMonth)
}
