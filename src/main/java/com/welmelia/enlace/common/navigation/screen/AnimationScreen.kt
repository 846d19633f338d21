/*
 * Supplies shared transitions for screens that extend it, on top of the SimpleScreen defaults.
 * Each instance builds three values once: slides of 300 ms that use the full width as offset, so
 * content enters from and leaves toward the right edge, and a 700 ms fade from full transparency.
 */
package com.welmelia.enlace.common.navigation.screen

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween

abstract class AnimationScreen : SimpleScreen() {

    /**
     * JvmName renames the property getter so it does not clash on the JVM with the explicit
     * getSlideOutHorizontally function; the other two properties do the same.
     */
    @get:JvmName("slideOutHorizontallyValue")
    val slideOutHorizontally = slideOutHorizontally(
        animationSpec = tween(
            durationMillis = 300,
        ),
        targetOffsetX = { full -> full },
    )

    @get:JvmName("slideInHorizontallyValue")
    val slideInHorizontally = slideInHorizontally(
        animationSpec = tween(durationMillis = 300),
        initialOffsetX = { full -> full },
    )

    @get:JvmName("fadeInScreenValue")
    val fadeInScreen = fadeIn(
        initialAlpha = 0f,
        animationSpec = tween(
            durationMillis = 700,
            delayMillis = 0,
            easing = LinearOutSlowInEasing,
        ),
    )

    fun getSlideOutHorizontally() = slideOutHorizontally

    fun getSlideInHorizontally() = slideInHorizontally

    fun getFadeInScreen() = fadeInScreen
}
