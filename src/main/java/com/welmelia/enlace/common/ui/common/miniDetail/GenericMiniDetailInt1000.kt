/*
 * Internal integer function that ignores its argument and always returns 1000.
 */
package com.welmelia.enlace.common.ui.common.miniDetail

internal val GenericMiniDetailInt1000: (Int) -> Int = { 1000 }
