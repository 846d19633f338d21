package com.welmelia.enlace.common.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * Provides the enclosing [Activity] by walking up the [ContextWrapper] chain.
 */
fun Context.findActivityApp(): Activity {
    var context = this
    // Only ContextWrapper exposes baseContext, so the walk stops at the first context that is not
    // a wrapper.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    // Reached when no Activity is found in the chain, for example from an application context.
    throw IllegalStateException("no activity")
}
