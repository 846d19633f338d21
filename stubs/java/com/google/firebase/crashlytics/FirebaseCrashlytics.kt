// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): the Firebase project's configuration is
// not in the tree, so the served library can't start. Only the members the app calls; reports go to the Android log.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics {
    fun setUserId(id: String) = Log.i("Crashlytics", "user $id")

    fun log(message: String) = Log.w("Crashlytics", message)

    fun setCustomKey(key: String, value: String) = Log.w("Crashlytics", "$key = $value")

    fun recordException(throwable: Throwable) = Log.e("Crashlytics", "exception", throwable)

    fun sendUnsentReports() {}
}
