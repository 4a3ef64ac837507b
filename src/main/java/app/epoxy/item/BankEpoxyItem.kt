/*
 * Builds the bank-account entry row of a list and links its inputs to callbacks. On each bind, the
 * model's attributes are copied into the holder, and then the three text fields are filled. The
 * holder attaches its listeners once, in onViewBound, and they read the holder's fields when an
 * event fires. So a recycled holder follows whichever model bound it last, without registering
 * listeners again. Edits to the holder name and account fields go out through their callbacks.
 * Tapping the bank row hands the bank list and the selected id to the CartCallback.
 */
package app.epoxy.item

import android.view.ViewParent
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.bridge2.CartCallback
import app.databinding.EpoxyItemBankBinding
import app.extension.setDelayedClickListener
import app.model.response.OrderRequestCancelData.DataBean.BanksBean
import androidx.core.text.parseAsHtml as toSpanned
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import input.InputTypeface
import com.zenvarel.R
import core.base.BindingEpoxyModel
import core.base.ViewBindingHolder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import reactivecircus.flowbinding.android.widget.textChanges

@EpoxyModelClass(layout = R.layout.epoxy_item_bank)
abstract class BankEpoxyItem : BindingEpoxyModel<BankEpoxyItem.BankItemHolder>() {

    @JvmField
    @EpoxyAttribute var banks: List<BanksBean>? = null
    @JvmField
    @EpoxyAttribute var selectedBank: BanksBean? = null
    @JvmField
    @EpoxyAttribute var bankUserName: String? = null
    @JvmField
    @EpoxyAttribute var accountNumber: String? = null
    @JvmField
    @EpoxyAttribute var bankSelector: CartCallback? = null
    @JvmField
    @EpoxyAttribute var onBankUserChanged: ((String) -> Unit)? = null
    @JvmField
    @EpoxyAttribute var onAccountChanged: ((String) -> Unit)? = null

    /**
     * These fields mirror the model attributes. The listeners look them up at event time instead
     * of capturing values, so rebinding a holder is enough to redirect its callbacks.
     */
    class BankItemHolder : ViewBindingHolder<EpoxyItemBankBinding>(EpoxyItemBankBinding::bind) {
        val debounceMillis: Long = 500L

        var banks: List<BanksBean>? = null
        var selectedBank: BanksBean? = null
        var bankSelector: CartCallback? = null
        var onBankUserChanged: ((String) -> Unit)? = null
        var onAccountChanged: ((String) -> Unit)? = null

        override fun onViewBound() {
            viewBinding.apply {
                // Each title is parsed as HTML so that the asterisk after the label shows in the
                // given color, marking the field as required.
                tvBankTitle.text = "은행 <font color=\"#FF4C42\">*</font>".toSpanned()
                tvBankUserTitle.text = "예금주 <font color=\"#FF4C42\">*</font>".toSpanned()
                tvAccountNumberTitle.text = "계좌번호 <font color=\"#FF4C42\">*</font>".toSpanned()
                // Text changes are collected once the view is attached to a lifecycle owner
                root.post {
                    // If the root has no lifecycle owner when the posted block runs, no text
                    // listeners are attached for this holder. Otherwise collection ends when the
                    // owner's lifecycleScope is cancelled.
                    val owner = root.findViewTreeLifecycleOwner() ?: return@post
                    etBank.textChanges()
                        .onEach { InputTypeface.boldWhenFilled(etBank) }
                        .launchIn(owner.lifecycleScope)
                    // A programmatic setText in bindViewHolder also passes through this flow, so
                    // the callback hears bound values as well as typed ones.
                    etBankUser.textChanges()
                        .onEach { InputTypeface.boldWhenFilled(etBankUser) }
                        .onEach { input -> onBankUserChanged?.invoke(input.toString()) }
                        .launchIn(owner.lifecycleScope)
                    etAccountNumber.textChanges()
                        .onEach { InputTypeface.boldWhenFilled(etAccountNumber) }
                        .onEach { input -> onAccountChanged?.invoke(input.toString()) }
                        .launchIn(owner.lifecycleScope)
                }
                clBank.setDelayedClickListener {
                    // The selector opens only when both banks and bankSelector are non-null; for
                    // example, a tap with banks still null does nothing. The callback receives a
                    // new ArrayList copy of the list.
                    if (arrayOf(banks, bankSelector).contains(null).not()) {
                        bankSelector!!.onSelectedItems(ArrayList(banks!!), selectedBank?.id)
                    }
                }
            }
        }

    }

    /**
     * Holder fields are assigned before the setText calls, so the text events those calls trigger
     * go to this model's callbacks rather than an earlier model's.
     */
    override fun bindViewHolder(holder: ViewBindingHolder<out ViewBinding>) {
        (holder as BankItemHolder).apply {
            // 1단계 Model -> 변수 저장
            this.banks = this@BankEpoxyItem.banks
            this.selectedBank = this@BankEpoxyItem.selectedBank
            this.bankSelector = this@BankEpoxyItem.bankSelector
            this.onBankUserChanged = this@BankEpoxyItem.onBankUserChanged
            this.onAccountChanged = this@BankEpoxyItem.onAccountChanged
            // 2단계 View -> ViewBinging UI Dispatch
            viewBinding.apply {
                // A null selectedBank passes null to setText, which leaves the bank field empty.
                etBank.setText(this@BankEpoxyItem.selectedBank?.name)
                etAccountNumber.setText(accountNumber)
                etBankUser.setText(bankUserName)
            }
        }
    }

    /**
     * Nothing is reset here, so the holder keeps the last bound callbacks until it is bound again.
     */
    override fun unbindViewHolder(holder: ViewBindingHolder<out ViewBinding>) {
        (holder as BankItemHolder).apply {
        }
    }

    override fun inflateHolder(parent: ViewParent?): BankItemHolder {
        return BankItemHolder()
    }
}
