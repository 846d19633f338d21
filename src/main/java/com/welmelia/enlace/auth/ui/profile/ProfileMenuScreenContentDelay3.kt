/*
 * Returns 1500 whatever Int it is given, ignoring the argument.
 */
package com.welmelia.enlace.auth.ui.profile

class ProfileMenuScreenContentDelay3: (Int) -> Int{
    override fun invoke(it: Int): Int = 1500
}
