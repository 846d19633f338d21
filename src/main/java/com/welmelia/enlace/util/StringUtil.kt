/*
 * Resource string lookup and email format checking behind one interface.
 */
package com.welmelia.enlace.util

interface StringUtil {
    fun getString(idR: Int): String
    fun getString(text:String): String
    fun validateEmail(email: String): Boolean
}
