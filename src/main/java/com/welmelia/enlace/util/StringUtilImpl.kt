/*
 * Implements StringUtil on an Android Context.
 */
package com.welmelia.enlace.util

import android.content.Context
import android.util.Patterns

class StringUtilImpl(val context: Context): StringUtil {
    override fun getString(idR: Int): String {
        return context.getString(idR)
    }

    override fun getString(text: String): String {
        return try{
            // getIdentifier returns 0 for an unknown name, and getString(0) throws
            // Resources.NotFoundException, which the catch turns into an empty string.
            val idR = context.resources.getIdentifier(text, "string", context.packageName)
            context.resources.getString(idR)
        }catch (exp:Exception){
            ""
        }
    }

    override fun validateEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
}
