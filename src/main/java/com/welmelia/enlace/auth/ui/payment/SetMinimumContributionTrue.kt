/*
 * Callback that sets minimumContribution, then calls checkForm so it sees the new value, and
 * returns true.
 */
package com.welmelia.enlace.auth.ui.payment

class SetMinimumContributionTrue(private val viewModel: PaymentViewModel) : () -> Boolean {
    override fun invoke(): Boolean {
        viewModel.minimumContribution = true
        viewModel.checkForm()
        return true
    }
}
