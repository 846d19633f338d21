/*
 * Holds one reason option as an integer id paired with its name; data class equality compares
 * both.
 */
package com.welmelia.enlace.auth.ui.subscription.cancelSuscription

data class ReasonOption(val id: Int, val name: String)
