/*
 * A no-op action for places that require a () -> Unit callback.
 */
package com.welmelia.enlace.auth.ui.plan

private object PlanScreenBodyEmptyAction : () -> Unit {

    override fun invoke() {
        // Nothing
    }

}
