package app.bridge2

import android.os.Bundle
import androidx.core.os.bundleOf
import app.base.BaseFragment
import app.dialog.BankDialogFragment
import app.dialog.ReviewModifyDialogFragment
import app.dialog.twobutton.TwoButtonDialogFragment
import app.epoxy.item.ReviewBundleCallback
import app.model.response.OrderRequestCancelData
import com.airbnb.epoxy.m0_2

/**
 * The fragment a screen opens its view dialogs (bottom sheets) from: a list row asks for the bank
 * list (its choice goes to [bankResult]), a two-button dialog (its answer goes to [dialogResult]) or
 * a review's modify/delete sheet (the choice goes back to the row as "modifyData").
 */
class DialogNavigator(
    val fragment: BaseFragment<*, *>,
    private val bankResult: ((Bundle) -> Unit)? = null,
    private val dialogResult: ((Bundle) -> Unit)? = null,
) : CartCallback {

    override fun onCartLoaded(selectedPackageInfo: TwoButtonDialogFragment.DataModel) {
        TwoButtonDialogFragment.show(fragment, selectedPackageInfo) { dialogResult?.invoke(it) }
    }

    /** The bank sheet over [selectedItems], [fromWhere] being the id of the bank chosen so far. */
    override fun onSelectedItems(selectedItems: ArrayList<OrderRequestCancelData.DataBean.BanksBean>, fromWhere: String?) {
        val requestKey = m0_2.V(fragment)
        val sheet = BankDialogFragment().apply {
            arguments = Bundle().apply {
                putString("requestKey", requestKey)
                putParcelableArrayList("banks", selectedItems)
                putString("selectedBankId", fromWhere)
            }
        }
        sheet.show(fragment.parentFragmentManager, requestKey)
        m0_2.W(fragment.parentFragmentManager, requestKey, fragment) { bankResult?.invoke(it) }
    }

    override fun onCouponApplied(couponCount: ReviewBundleCallback?) {
        ReviewModifyDialogFragment.show(fragment) { action -> couponCount?.invoke(bundleOf("modifyData" to action)) }
    }

    override fun onReviewSubmitted(optionList: String?, isCancel: String?, deeplink: Boolean, details: ReviewDetails?) {}
}
