/*
 * Internal integer function ignoring its argument that always yields 700.
 */
package com.welmelia.enlace.common.ui.common.miniDetail

internal val GenericMiniDetailInt700A: (Int) -> Int = { 700 }
