package callback

import android.os.Bundle
import app.base.BaseFragment
import app.bridge2.CartCallback
import app.epoxy.item.ReviewBundleCallback
import app.bridge2.ReviewDetails
import app.dialog.twobutton.TwoButtonDialogFragment
import app.model.response.OrderRequestCancelData

/**
 * A cart line's dialogs: the line asks for a two-button dialog (a count past the limit, a deleted
 * option) and the answer goes to [resultListener]. The other cart callbacks are other pages' own.
 */
class ProductOptionNavigator(
    private val fragment: BaseFragment<*, *>,
    private val requestKey: String?,
    private val resultListener: (Bundle) -> Unit,
) : CartCallback {

    override fun onCartLoaded(selectedPackageInfo: TwoButtonDialogFragment.DataModel) {
        TwoButtonDialogFragment.show(fragment, selectedPackageInfo, resultListener)
    }

    override fun onSelectedItems(selectedItems: ArrayList<OrderRequestCancelData.DataBean.BanksBean>, fromWhere: String?) {}

    override fun onCouponApplied(couponCount: ReviewBundleCallback?) {}

    override fun onReviewSubmitted(optionList: String?, isCancel: String?, deeplink: Boolean, details: ReviewDetails?) {}
}
