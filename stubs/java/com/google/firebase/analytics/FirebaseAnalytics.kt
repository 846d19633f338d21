// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics): the Firebase project's configuration is not
// in the tree, so the served library can't start. Only the members the app calls; events go to the Android log.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics {
    object Param {
        const val SCREEN_NAME = "screen_name"
        const val SCREEN_CLASS = "screen_class"
        const val ITEM_ID = "item_id"
    }

    object Event {
        const val SCREEN_VIEW = "screen_view"
    }

    fun setUserId(id: String?) = Log.i("Analytics", "user $id")

    fun logEvent(name: String, params: Bundle?) = Log.i("Analytics", "$name $params")
}
