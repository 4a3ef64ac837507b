/*
 * Handles coupon-picker actions for one cart item. It checks whether a first-purchase coupon is
 * already on another product. On selection it sends the item and its chosen coupon to the view
 * model, then closes the dialog held in the shared reference.
 */
package app.coupon

import kotlin.jvm.internal.Ref
import app.checkout.state.ProductCouponEvent
import app.model.response.CartListData.CartListDataBean.CartSellerBean.CartItem
import app.model.response.CouponListData
import app.ui.phonecertify.CouponCartHolder
import com.orhanobut.dialogplus.DialogPlus

class FieldValidationCallback(
    val viewModel: ComposeOrderCouponScreen,
    val field: CartItem,
    val pendingCallback: Ref.ObjectRef<DialogPlus>,
    val fields: MutableList<CartItem>?
) : CouponCartHolder.CouponActionListener {

    override fun isAppliedToOtherProduct(productNo: String): Boolean {
        val cartItems = fields ?: return false
        for (cartItem in cartItems) {
            val isCurrentProduct = cartItem.productNo == productNo
            val hasBenefit = cartItem.coupon?.isFirstPurchaseBenefit == true

            // For example, if item A holds a first-purchase coupon, asking about B returns true
            // but asking about A returns false.
            if (isCurrentProduct.not() && hasBenefit) {
                return true
            }
        }

        return false
    }

    override fun onCouponSelected(coupon: CouponListData.DataBean?) {
        val event = ProductCouponEvent.ProductCouponSelectionEvent.ProductCoupon(field, coupon)
        viewModel.viewModel.sendEvent(event)
        // The dialog is read from the reference when a coupon is picked, and a null element skips
        // the dismissal.
        pendingCallback.element?.dismiss()
    }
}
