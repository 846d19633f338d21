// Stand-in for firebase-crashlytics' Kotlin entry (Firebase.crashlytics): see FirebaseCrashlytics in the folder above.
package com.google.firebase.crashlytics.ktx

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

private val instance = FirebaseCrashlytics()

val Firebase.crashlytics: FirebaseCrashlytics get() = instance
