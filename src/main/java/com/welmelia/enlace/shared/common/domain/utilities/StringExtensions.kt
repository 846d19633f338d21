/*
 * Adds empty() to String's companion so code can write String.empty() for a zero-length string.
 */
package com.welmelia.enlace.shared.common.domain.utilities

fun String.Companion.empty(): String = ""
