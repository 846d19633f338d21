/*
 * A navigation options block that passes destination id 0 to popUpTo.
 */
package com.welmelia.enlace.community.ui.myAd

import androidx.navigation.NavOptionsBuilder

class EmptyScreenPopUpTo : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(0)
    }

}
