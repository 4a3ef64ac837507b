/*
 * Provider that returns the PrivacyTermRejected checkout effect object on every call.
 */
package app.order.payment

import app.checkout.state.CheckoutEffect

object InitialStateProvider : () -> CheckoutEffect.PrivacyTermEffect.PrivacyTermRejected {
    override fun invoke(): CheckoutEffect.PrivacyTermEffect.PrivacyTermRejected {
        return CheckoutEffect.PrivacyTermEffect.PrivacyTermRejected
    }
}
