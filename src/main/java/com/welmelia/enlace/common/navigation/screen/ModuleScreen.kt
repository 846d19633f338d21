/*
 * Groups the screens that one feature module contributes to navigation.
 */
package com.welmelia.enlace.common.navigation.screen

interface ModuleScreen {
    val screen: List<ScreenApp>
}
