/*
 * Internal integer function that ignores its argument and always returns 600.
 */
package com.welmelia.enlace.common.ui.common.miniDetail

internal val GenericMiniDetailInt600: (Int) -> Int = { 600 }
