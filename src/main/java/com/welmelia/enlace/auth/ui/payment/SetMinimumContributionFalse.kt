/*
 * Callback that clears minimumContribution, then calls checkForm so it sees the new value, and
 * returns true.
 */
package com.welmelia.enlace.auth.ui.payment

class SetMinimumContributionFalse(private val viewModel: PaymentViewModel) : () -> Boolean {
    override fun invoke(): Boolean {
        viewModel.minimumContribution = false
        viewModel.checkForm()
        return true
    }
}
