/*
 * Returns a semantics lambda that adds no properties to the node it is applied to.
 */
package com.welmelia.enlace.auth.ui.registeruser

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

@Suppress("FunctionName")
internal fun EmptySemanticsClearerAvatar(): (SemanticsPropertyReceiver) -> Unit {
    return {}
}
