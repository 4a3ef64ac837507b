/*
 * Composable list-item content that renders the privacy consent section for the given state,
 * sending its agree and terms clicks to listeners bound to the owning screen.
 */
package app.coupon

import androidx.compose.runtime.Composable
import app.privacy.ui.PrivacyConsentContent
import app.checkout.state.PrivacyState
import androidx.compose.foundation.lazy.LazyItemScope

class ItemContentLambda(
    private val state: PrivacyState,
    private val owner: OrderPaymentScreen
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        PrivacyConsentContent(
            privacyState = state,
            privacyAgreeClickListener = ClickedAgreePrivacyListener(owner),
            goToPrivacyAgreeListener = GoToPrivacyTermListener(owner)
        )
    }
}
