/*
 * Holds a module-internal no-argument callback that performs no work.
 */
package com.welmelia.enlace.common.ui.common.miniDetail

internal val GenericMiniDetailNoOp13: () -> Unit = {}
