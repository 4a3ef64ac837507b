/*
 * Renders one cart line as an Epoxy row and turns taps and typed quantities into callbacks for the
 * hosting screen. onBind copies the model's attributes into the holder and then fills the views:
 * total price, sold-out and stock states, the selection mark and an HTML option label. The holder
 * wires its listeners once in onViewBound, and each listener reads the holder's fields when it
 * fires, so the values from the latest bind are the ones used. Plus, minus and typed edits all
 * pass through one text-change flow that filters, waits 500 ms, clamps the count and then either
 * reports it through onQuantityChanged or asks dialogHandler to show a message. Delete, select and
 * image taps build dialog models, flip selection flags or dispatch a product-detail event.
 */
package app.epoxy.item

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.view.ViewParent
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.bridge2.CartCallback
import app.bridge2.PaymentCallback
import app.common.ui.NumberFormatUtils
import app.dialog.twobutton.TwoButtonDialogFragment.DataModel
import app.extension.setDelayedClickListener
import app.image.ImageLoader
import app.interaction.EventDispatcher
import app.model.response.CartListData.CartListDataBean.CartSellerBean
import app.model.response.CartListData.CartListDataBean.CartSellerBean.CartItem
import app.model.response.CartListData.CartListDataBean.CartSellerBean.CartProductBean
import app.snackbar.showMessage
import com.airbnb.epoxy.EpoxyAttribute
import com.zenvarel.R
import com.zenvarel.app.page.cart_frag.CartListFragment
import app.databinding.EpoxyItemCartProductInfoBinding
import core.base.BindingEpoxyModel
import core.base.ViewBindingHolder
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import product.analytics.ProductDetailEventLogger
import reactivecircus.flowbinding.android.widget.textChanges
import app.epoxy.item.CartProductInfoEpoxyItem.CartProductInfoEpoxyHolder

/**
 * Abstract so that Epoxy's annotation processor can generate the concrete model that holds these
 * attributes and their equality checks.
 */
abstract class CartProductInfoEpoxyItem : BindingEpoxyModel<CartProductInfoEpoxyHolder>() {
    @EpoxyAttribute
    @JvmField
    var sellersBean: CartSellerBean? = null

    @EpoxyAttribute
    @JvmField
    var productsBean: CartItem? = null

    @EpoxyAttribute
    @JvmField
    var cartQty: Int = 0

    @EpoxyAttribute
    @JvmField
    var selectType: Int = 0

    /**
     * Receives the cart item and the clamped count once a quantity edit has passed the filter,
     * debounce and limit checks in the holder.
     */
    @EpoxyAttribute
    @JvmField
    var onQuantityChanged: ((CartItem, Int) -> Unit)? = null

    /**
     * Fired right away on each plus or minus tap, before the debounced quantity flow has processed
     * the new count.
     */
    @EpoxyAttribute
    @JvmField
    var onChanged: (() -> Unit)? = null

    /**
     * Receives every dialog this row requests: quantity-limit messages, with type 3 or 4, and
     * delete confirmations, with type 2.
     */
    @EpoxyAttribute
    @JvmField
    var goToDialogEvent: CartCallback? = null

    @EpoxyAttribute
    @JvmField
    var goToProductEvent: PaymentCallback? = null

    @EpoxyAttribute
    @JvmField
    var onSelected: (() -> Unit)? = null

    @EpoxyAttribute
    @JvmField
    var cartListFragment: CartListFragment? = null

    // The row reads the attributes that the generated model (epoxy.CartProductInfoEpoxyItem_)
    // sets under these names.
    private val product get() = sellersBean
    private val option get() = productsBean
    private val quantity get() = cartQty
    private val status get() = selectType
    private val dialogHandler get() = goToDialogEvent
    private val navigator get() = goToProductEvent

    /**
     * The holder is created without the parent; its view binding comes from the ViewBindingHolder
     * base class.
     */
    override fun inflateHolder(parent: ViewParent?): CartProductInfoEpoxyHolder {
        return CartProductInfoEpoxyHolder()
    }

    /**
     * Fields must be copied before the views are filled: setting tvOptionCount below fires the
     * holder's text flow, which compares against holder.quantity and drops the value only because
     * it already matches.
     */
    override fun onBind(holder: CartProductInfoEpoxyHolder) {
        holder as CartProductInfoEpoxyHolder
        // The Epoxy id becomes the holder's cartItemId, which is later sent as cartProductHashedId
        // when a quantity hits maxAllowedQuantity.
        holder.cartItemId = id()
        holder.product = product
        holder.option = option
        holder.quantity = quantity
        holder.status = status
        holder.dialogHandler = dialogHandler
        holder.navigator = navigator
        holder.onQuantityChanged = onQuantityChanged
        holder.onChanged = onChanged
        holder.onSelected = onSelected
        val binding = holder.viewBinding

        // With no productsBean the views keep whatever a previous bind left in them, while the
        // holder fields are still replaced.
        option?.let { opt ->
            val basePrice = opt.basePrice()
            val additionalPrice = opt.additionalPrice()
            // The status is a code: 1 marks the row as selected, and 3, checked below, marks a
            // sold-out cart entry.
            binding.ivSelect.isSelected = status == 1


            ImageLoader.displayImage(opt.imageUrl, binding.ivCartItem)

            binding.tvContent.text = opt.productName

            binding.tvOptionCount.text = quantity.toString()
            binding.tvOptionWarning.text = binding.root.context.getString(R.string.cart_qty_warning_message_new)
            binding.tvContent.setCompoundDrawablesWithIntrinsicBounds(
                if (opt.showSoldOutBadge) R.drawable.ic_soldout_badge else 0,
                0, 0, 0
            )
            
            // Two separate sold-out causes: a cart status of 3, or a stock-limited item that is
            // not displayed.
            val isSoldOutCart = status == 3
            val isOutOfStock = opt.isStockLimited && !opt.isDisplayed
            
            // The unit price is the base price plus the option surcharge; for example, 10000 +
            // 2000 at quantity 3 shows 36000.
            val finalPrice = (basePrice + additionalPrice) * quantity
            binding.tvOptionPrice.text = NumberFormatUtils.formatNumber(finalPrice)

            val isOverBuy = if (opt.isUnlimited) {
                true
            } else {
                val maxQty = opt.maxAllowedQuantity!!
                maxQty < opt.minQuantity
            }
            // The sold-out label also needs isOptionVisible, so a hidden option never shows it
            // even when sold out.
            val showSoldOut = (isSoldOutCart || isOutOfStock) && opt.isOptionVisible
            binding.tvCartSoldOut.visibility = if (showSoldOut) View.VISIBLE else View.GONE

            // Status 3 disables every control, while an out-of-stock item only disables the select
            // mark and the title; for example, stock-limited and not displayed with status 0
            // leaves the quantity buttons enabled.
            val isListEnabled = !isSoldOutCart && !isOutOfStock
            val isControlEnabled = !isSoldOutCart
            binding.ivSelect.isEnabled = isListEnabled
            binding.tvContent.isEnabled = isListEnabled
            val isOption = isControlEnabled
            binding.tvOption.isEnabled = isOption
            binding.tvOptionCount.isEnabled = isOption
            binding.tvOptionPrice.isEnabled = isOption
            binding.tvOptionPriceWon.isEnabled = isOption
            binding.ivQtyPlus.isEnabled = isOption
            binding.ivQtyMinus.isEnabled = isOption
            // The over-buy warning is never shown on a status-3 row, whatever isOverBuy says.
            binding.tvOptionWarning.visibility = if ((!isSoldOutCart) && isOverBuy) View.VISIBLE else View.GONE
            binding.ivOptionClose.visibility = if (!opt.isRequired) View.VISIBLE else View.GONE
            val req = opt.isRequired
            // Only items with options get a colored prefix, chosen by isRequired; sold-out changes
            // the color only for non-required items, since required ones get the same color either
            // way.
            val w0 = if (opt.hasOptions) {
                val c = if (req) {
                    "(필수) "
                } else {
                    "(선택) "
                }
                val color = if (req && isSoldOutCart) {
                    "#FF203B"
                } else {
                    if (!req && isSoldOutCart) {
                        "#B7BBBF"
                    } else {
                        if (req && !isSoldOutCart) {
                            "#FF203B"
                        } else {
                            "#121212"
                        }
                    }
                }

                "<font color=\"$color\">${c}</font>"
            } else {
                ""
            }

            // A zero surcharge adds nothing; otherwise the amount is put in parentheses, with a
            // plus sign added only when priceDiffText has no minus, because a negative amount is
            // assumed to carry its own sign.
            val extra = when {
                additionalPrice == 0.0 -> ""
                else -> {
                    val isAdditionalPriceMinus = opt.priceDiffText?.contains("-") ?: false
                    val formattedPrice = NumberFormatUtils.formatWon(additionalPrice)
                    if (isAdditionalPriceMinus) {
                        " (${formattedPrice})"
                    } else {
                        " (+${formattedPrice})"
                    }

                }
            }
            val builder = SpannableStringBuilder()
            // Prefix, extraLabel and surcharge are joined as HTML, and two non-breaking spaces are
            // appended at the end before conversion to a Spanned.
            val wrappedHtml = "$w0${opt.extraLabel ?: ""}$extra &nbsp;&nbsp;"

            // In the sold-out case tvOption is set only inside the drawable block, so if the chip
            // drawable cannot be loaded the label keeps its previous text.
            if (isSoldOutCart) {
                val iconId = R.drawable.ic_sold_out_chip
                val drawable = ResourcesCompat.getDrawable(binding.root.context.resources, iconId, null)

                drawable?.let {
                    it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)

                    
                    // Two spaces are inserted first and the image span covers only the first one,
                    // leaving the second as a gap before the label text.
                    builder.insert(0, "  ")
                    builder.setSpan(
                        CenteredImageSpan(drawable),
                        0,
                        1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    builder.append(NumberFormatUtils.toSpanned(wrappedHtml))
                    binding.tvOption.text = builder
                }
            } else {
                builder.append(NumberFormatUtils.toSpanned(wrappedHtml))
                binding.tvOption.text = builder
            }

            
            // The whole info group follows isOptionVisible, independent of the sold-out and
            // enabled states set above.
            binding.grpInfo.visibility = if (opt.isOptionVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    override fun onUnbind(holder: CartProductInfoEpoxyHolder) {
    }

    /**
     * Holds the views and the latest bound values; the click listeners and the quantity flow set
     * up in onViewBound read these mutable fields rather than capturing values at setup.
     */
    class CartProductInfoEpoxyHolder : ViewBindingHolder<EpoxyItemCartProductInfoBinding>(EpoxyItemCartProductInfoBinding::bind) {
        var cartItemId: Long? = null
        var product: CartSellerBean? = null
        var option: CartItem? = null
        var quantity: Int = 0
        var status = 0
        var dialogHandler: CartCallback? = null
        var navigator: PaymentCallback? = null
        var onQuantityChanged: ((CartItem, Int) -> Unit)? = null
        var onChanged: (() -> Unit)? = null
        var onSelected: (() -> Unit)? = null

        private val debounceDelay = 500L

        /**
         * Fixed upper bound that is further reduced by the item's maxOrderQuantity and
         * stockQuantity when a count is clamped.
         */
        private val maxQuantity = 20

        @OptIn(FlowPreview::class)
        override fun onViewBound() {
            val binding = viewBinding
            // Minus and plus do not call onQuantityChanged themselves; they write quantity ± 1
            // into the count field so that the text flow below validates and reports it.
            binding.ivQtyMinus.setDelayedClickListener {
                with(binding.tvOptionCount) {
                    text = (quantity - 1).toString()
                    onChanged?.invoke()
                }
            }

            binding.ivQtyPlus.setDelayedClickListener {
                with(binding.tvOptionCount) {
                    text = (quantity + 1).toString()
                    onChanged?.invoke()
                }
            }
            // Posted so that the view is attached and its view-tree lifecycle owner can be found;
            // without an owner the quantity flow is never started for this holder.
            binding.root.post {
                val scope = binding.root.findViewTreeLifecycleOwner()?.lifecycleScope ?: return@post
                binding.tvOptionCount.textChanges()
                    .filter { value ->
                        // Only typed counts that differ from the current quantity pass; leading zeros are trimmed
                        // and unparsable input is reset to the current quantity.
                        var shouldEmit = false
                        // With no option bound, nothing passes the filter, which is what keeps the
                        // later `opt!!` from running on null.
                        if (option != null) {
                            try {
                                if (value.toString().toInt() != quantity) {
                                    shouldEmit = true
                                } else {
                                    // A count equal to the current quantity but written with
                                    // leading zeros, such as "007" when quantity is 7, is
                                    // rewritten to "7"; that rewrite fires the flow again and is
                                    // then dropped as unchanged.
                                    val trimmed = value.toString().replaceFirst("^0+".toRegex(), "")
                                    if (trimmed.length != value.toString().length) {
                                        binding.tvOptionCount.text = trimmed
                                    }
                                }
                            } catch (e: NumberFormatException) {
                                // Text that is not an integer, including an empty field, is
                                // replaced with the current quantity, which then matches and is
                                // not emitted.
                                binding.tvOptionCount.text = quantity.toString()
                            }
                        }
                        shouldEmit
                    }
                    .debounce(debounceDelay)
                    .onEach { value ->
                        val opt = option
                        val minQuantity = opt?.minQuantity ?: 0
                        // Clamping example: minQuantity 2 and typed 1 gives 2 with a minimum
                        // message; with maxOrderQuantity 10 and stock 5 the limit is min(20, 10,
                        // 5) = 5.
                        val (finalQty, filterMessage) = run {
                            val qty = value.toString().toInt()
                            if (qty < minQuantity) {
                                minQuantity to "최소 ${minQuantity}개 이상만 구매 가능합니다."
                            } else {
                                val o = opt!!
                                var limit = maxQuantity
                                if (limit > o.maxOrderQuantity) {
                                    limit = o.maxOrderQuantity
                                }
                                if (limit > o.stockQuantity) {
                                    limit = o.stockQuantity
                                }

                                // Above the limit, the count becomes the limit, but the maximum
                                // message appears only when the typed value is at least the
                                // current quantity; for example, typing 8 when quantity is 9
                                // silently reports 5.
                                if (qty > limit) {
                                    limit to if (qty >= quantity) {
                                        "최대 ${limit}개 이하만 구매 가능합니다."
                                    } else {
                                        null
                                    }
                                } else {
                                    qty to null
                                }
                            }
                        }
                        if (filterMessage != null) {
                            val option = option
                            val callback = dialogHandler
                            if (option != null && callback != null) {
                                val maxAllowed = option.maxAllowedQuantity
                                // A clamped count equal to maxAllowedQuantity sends dialog type 4
                                // with the cart item id; any other clamped count sends type 3 with
                                // the product bean and the clamped count.
                                val isUnlimitedReached = maxAllowed != null && finalQty == maxAllowed
                                val trackerType = if (isUnlimitedReached) 4 else 3

                                callback.onCartLoaded(
                                    DataModel(
                                        contentText = filterMessage,
                                        confirmText = "확인",
                                        cancelText = null,
                                        isCancel = false,
                                        type = trackerType,
                                        cartProductHashedId = if (isUnlimitedReached) cartItemId else null,
                                        cartProductBean = if (!isUnlimitedReached) option.toCartProductBean() else null,
                                        cartProductChangedCount = if (!isUnlimitedReached) finalQty else null
                                    )
                                )
                            }
                        } else {
                            val option = option
                            val listener = onQuantityChanged
                            // No dialog is requested on this path, so the clamped count goes
                            // straight to the listener, which is skipped when the option or
                            // listener is null.
                            if (option != null && listener != null) {
                                listener.invoke(option, finalQty)
                            }
                        }
                    }
                    .launchIn(scope)
            }

            // A tap is ignored unless product, option and dialogHandler are all bound.
            binding.ivDelete.setDelayedClickListener {
                val product = product ?: return@setDelayedClickListener
                val option = option ?: return@setDelayedClickListener
                val callback = dialogHandler ?: return@setDelayedClickListener
                val items = mutableListOf<CartProductBean>()
                // For a visible item with options, every item of the seller sharing its
                // rawProductId is listed, and the longer message warns that its extra options are
                // removed too.
                val msg = if(option.isOptionVisible && option.hasOptions) {                    items.addAll(product.items().filter { it.rawProductId == option.rawProductId }.map { it.toCartProductBean() })
                    "정말 삭제하시겠습니까?\n선택된 상품의 추가 옵션도 삭제됩니다."
                }else{
                    "정말 삭제하시겠습니까?"
                }
                items.add(option.toCartProductBean())
                val dialogModel = DataModel(
                    contentText = msg,
                    confirmText = "확인",
                    cancelText = "취소",
                    isCancel = true,
                    type = 2,
                    cartProductBeanList = items
                )

                callback.onCartLoaded(dialogModel)
            }

            // Same type-2 confirmation as the delete button, but it lists only this item and
            // always uses the short message.
            binding.ivOptionClose.setDelayedClickListener {
                val product = product ?: return@setDelayedClickListener
                val option = option ?: return@setDelayedClickListener
                val callback = dialogHandler ?: return@setDelayedClickListener
                val items = ArrayList<CartProductBean>()
                val msg = "정말 삭제하시겠습니까?"

                items.addAll(listOf(option).map { it.toCartProductBean() })

                val dialogModel = DataModel(
                    contentText = msg,
                    confirmText = "확인",
                    cancelText = "취소",
                    isCancel = true,
                    type = 2,
                    cartProductBeanList = items
                )

                callback.onCartLoaded(dialogModel)
            }
            
            // A tap is ignored unless option, product and onSelected are all bound.
            binding.ivSelect.setDelayedClickListener{
                val option = option
                val product = product
                val onSelected = onSelected
                if (option == null || product == null || onSelected == null) {
                    return@setDelayedClickListener
                }
                // The new state is the reverse of the bound status: status 1 becomes deselected,
                // any other value becomes selected.
                val isSelected = status != 1
                option.isSelected = isSelected
                // For items with options the same flag is copied to every item of the seller with
                // the same rawProductId, so related lines toggle together.
                if (option.hasOptions) {
                    val items = product.items().filter { it.rawProductId == option.rawProductId }
                    items.forEach {
                        it.isSelected = isSelected
                    }
                }
                onSelected.invoke()
            }


            // A tap is ignored unless an option and a navigator are bound.
            binding.ivCartItem.setDelayedClickListener{
                val option = option ?: return@setDelayedClickListener
                val navigator = navigator ?: return@setDelayedClickListener
                // A deleted item only gets a toast; otherwise a product-detail event is built from
                // the item, and salePrice, storeId and isFeatured are set only when productInfo is
                // present.
                if (!option.isDeleted) {
                    val productInfo = option.productInfo
                    EventDispatcher.dispatch(
                        receiver = navigator,
                        event = ProductDetailEventLogger.Builder(option.rawProductId).apply {
                            productId = option.rawProductId
                            productName = option.productDisplayName
                            listPrice = option.basePrice().toString()
                            storeName = option.storeName
                            productInfo?.let {
                                salePrice = it.salePrice
                                storeId = it.storeId
                                isFeatured = it.isFeatured
                            }
                        },
                    )
                } else {
                    showMessage(binding.ivCartItem.context, "삭제된 상품입니다.")
                }
            }
        }
    }
}
