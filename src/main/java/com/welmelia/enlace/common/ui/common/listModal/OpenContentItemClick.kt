/*
 * Declares a private string callback that discards its input without acting.
 */
package com.welmelia.enlace.common.ui.common.listModal

private val OpenContentItemClick: (String) -> Unit = { _ -> }
