/*
 * Wraps the point-benefits data in a lazy-list item lambda that renders it through
 * ReviewPointSection.ShowReviewPoint.
 */
package app.paymentcomplete

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.checkout.ui.ReviewPointSection
import app.model.response.CheckOutCompleteData

fun FooterItem(footerSection: CheckOutCompleteData.DataEntity.PointBenefitsBean): @Composable LazyItemScope.() -> Unit = {
    ReviewPointSection.ShowReviewPoint(footerSection)
}
