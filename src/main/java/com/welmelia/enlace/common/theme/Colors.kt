/*
 * Bundles a palette of Compose Color values into one read-only record, grouped by hue family.
 */
package com.welmelia.enlace.common.theme

import androidx.compose.ui.graphics.Color

/**
 * Every property is a required constructor argument with no default, so each palette must supply
 * all of them; being a data class, it gets value equality and copy(), which lets a variant change
 * only some colors.
 */
data class Colors(
    val purpleOne: Color,
    val purpleTwo: Color,
    val purpleThree: Color,

    val neutralOne: Color,
    val neutralTwo: Color,
    val neutralThree: Color,
    val neutralFour: Color,
    val neutralFive: Color,
    val neutralSix: Color,

    val white: Color,
    val medium: Color,
    val neutralSecondary: Color,
    val neutralHover: Color,
    val neutralGradient: Color,

    val hoverOne: Color,
    val blockedOne: Color,
    val blue: Color,
    val blueThree: Color,
    val red: Color,
    val yellow: Color,
    val yellowTwo: Color,
    val darkYellow: Color,
    val pink: Color,

    val skyBlue: Color,
    val skyBlueTwo: Color,
    val skyBlueThree: Color,
    val grayLight: Color,
    val grayTwo: Color,
    val grayThree: Color,
    val grayFour: Color,
    val primaryBlue: Color,
    val green: Color,
    val orange: Color,
    val orangeTwo: Color,
    val orangeThree: Color,
)
