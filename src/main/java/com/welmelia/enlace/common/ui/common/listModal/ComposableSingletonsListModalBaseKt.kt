package com.welmelia.enlace.common.ui.common.listModal

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp

/**
 * Botón de cierre de la modal: icono de cierre sobre un círculo.
 */
internal object ComposableSingletonsListModalBaseKt {
    /**
     * The circle is drawn first at 45 sp, so the 20 sp close icon sits on top of it.
     */
    var lambda1: @Composable () -> Unit = {
        IconEnlace(IconsApp.CircleIcon, 45.sp)
        IconEnlace(IconsApp.Close, 20.sp)
    }
}
