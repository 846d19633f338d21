/*
 * Returns a handler that flips checkTerms, revalidates the form so it sees the new value, and
 * returns true.
 */
package com.welmelia.enlace.auth.ui.registeruser

@Suppress("FunctionName")
internal fun ToggleTermsCheckAction(viewModel: RegisterUserViewModel): () -> Boolean {
    return {
        viewModel.checkTerms = !viewModel.checkTerms
        viewModel.validateForm()
        true
    }
}
