/*
 * Returns a semantics lambda that sets no properties on its node.
 */
package com.welmelia.enlace.auth.ui.registeruser

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

@Suppress("FunctionName")
internal fun EmptySemanticsClearer(): (SemanticsPropertyReceiver) -> Unit {
    return {}
}
