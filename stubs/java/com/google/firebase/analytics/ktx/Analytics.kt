// Stand-in for firebase-analytics' Kotlin entry (Firebase.analytics): see FirebaseAnalytics in this folder.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

private val instance = FirebaseAnalytics()

val Firebase.analytics: FirebaseAnalytics get() = instance
