/*
 * Binds one event row: a web view for the event's detail HTML, an optional coupon card, and an
 * action button. onBind first copies the callbacks into the holder's fields, then sets up the web
 * view, then the coupon card, then the button, and finally may load the HTML again for some image
 * types. Coupon colors come from two fixed palettes chosen by coupon state, which a category's own
 * color can override. Views that a branch does not touch keep whatever the previous bind set on
 * them, because the holder is reused.
 */
package app.epoxy.item

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import app.bridge2.AddressCallback
import app.bridge2.OrderCallback
import app.cache.CashHolderProvider
import app.color.ColorHelper
import app.common.ui.OrderInfoBinder
import app.date.DateFormatter
import app.epoxy.item.web.JsEventPoster
import app.extension.setDelayedClickListener
import app.model.response.CouponListData
import app.model.response.EventBodyData
import app.parsing.ParseUtil
import app.tracking.UserTracker
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import core.base.BindingEpoxyModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@EpoxyModelClass
abstract class OrderItemModel : BindingEpoxyModel<EventCouponModel>(), KoinComponent {

    @EpoxyAttribute
    var item: EventBodyData? = null

    @EpoxyAttribute
    var cashHolder: CashHolderProvider? = null

    @EpoxyAttribute
    var onClick: (() -> Unit)? = null

    @EpoxyAttribute
    var onJsEvent: ((String) -> Unit)? = null

    @EpoxyAttribute
    var clickHandler: OrderCallback? = null

    @EpoxyAttribute
    var actionHandler: AddressCallback? = null

    /**
     * Lazy Koin lookup; the UserTracker is resolved on the first JavaScript event, not when the
     * model is built.
     */
    val viewModelLazy = inject<UserTracker>()

    /**
     * The holder's views are reached through viewBinding; parent is not used.
     */
    override fun inflateHolder(parent: ViewParent?): EventCouponModel {
        return EventCouponModel()
    }

    /**
     * The holder's fields are overwritten on every bind, so handlers set up in the holder see the
     * callbacks of the model bound most recently.
     */
    override fun onBind(holder: EventCouponModel) {
        holder.info = item
        holder.downloadHandler = clickHandler
        holder.linkHandler = actionHandler
        holder.onLinkClick = onJsEvent
        holder.onRetry = onClick
        holder.viewBinding.run {
            // If item or its data is null, this whole block is skipped and the web view keeps the
            // visibility and height from the previous bind.
            item?.data?.let { data ->
                val html = data.detailHtml
                if (html != null) {
                    wvEvent.visibility = View.VISIBLE
                    // With no cashHolder the height is not touched at all, unlike the null-height
                    // branch below.
                    cashHolder?.let {
                        // A stored viewHeight of 840 fixes the web view at 840 px.
                        val h = it.viewHeight
                        if (h != null) {
                            wvEvent.run {
                                // Assigning layoutParams back, instead of only changing the
                                // existing object, makes the view request a new layout.
                                layoutParams = layoutParams.apply {
                                    height = h
                                }
                            }
                        } else {
                            // No stored height: back to the layout's wrap_content, not the last row's height.
                            wvEvent.run {
                                layoutParams = layoutParams.apply {
                                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                                }
                            }
                        }
                    }
                    wvEvent.run {
                        epoxyCashHolder = cashHolder
                        // Turns page events into tracking calls keyed "path.event". For example,
                        // path "main" with event "open" gives "main.open"; a null event gives
                        // "main.content"; a null path gives "null.content", because a string
                        // template prints null as "null".
                        postJavaScriptHandler = object : JsEventPoster{
                            override fun post(path: String?, event: String?, data: String?) {
                                viewModelLazy.value.track("$path.${event ?: "content"}", data)
                            }
                        }
                        // Posted, so the load runs on a later main-thread message, after onBind
                        // has returned and the new layout params are in place.
                        post{
                            loadData(html)
                        }
                    }
                } else {
                    wvEvent.visibility = View.GONE
                }
            }
        }
        item?.let { _item ->
            val data = _item.data
            // Only COUPON events show the card. A COUPON event whose coupon is null shows llCoupon
            // but leaves its contents from the previous bind.
            if (data.typeEvent == EventBodyData.DataBean.TypeEvent.COUPON) {
                holder.viewBinding.llCoupon.visibility = View.VISIBLE
                data.coupon?.let{ _coupon ->
                    holder.viewBinding.includeCoupon.run {
                        // Fills the sale, option and date texts before the colors are set; the
                        // date may be replaced further down for terminated coupons.
                        OrderInfoBinder.bindOrderInfo(_coupon, tvSale, tvOption, tvDate)
                        val bgColor = IntArray(2)
                        // state, sale, option and title text colors
                        val textColor = IntArray(4)
                        // NORMAL and REISSUE share the first palette, and every other state gets
                        // the second. Each branch fills both arrays before they are applied.
                        when(_coupon.stateEnum){
                            CouponListData.DataBean.DataState.NORMAL,
                            CouponListData.DataBean.DataState.REISSUE -> {
                                    bgColor[0] = Color.parseColor("#f2f3f5")
                                    bgColor[1] = Color.parseColor("#f2f3f5")
                                    textColor[0] = Color.parseColor("#202429")
                                    textColor[1] = Color.parseColor("#202429")
                                    textColor[2] = Color.parseColor("#868d96")
                                    textColor[3] = Color.parseColor("#202429")
                                    val target = _coupon.target
                                    // The category override applies only when target.type is
                                    // "T040". A null targetId passes null to findById.
                                    if (target.type == "T040") {
                                        val category = OrderInfoBinder.lazyService.value.helper.categoryDao.findById(target.targetId?.let { ParseUtil.parseId(it) })
                                        if (category?.colored == true) {
                                            // An empty colorCode, or one that Color.parseColor
                                            // rejects by throwing, becomes the -1 sentinel. A code
                                            // that parses to -1 itself, such as "#ffffffff", is
                                            // therefore ignored as well.
                                            var color = category.colorCode?.takeUnless { it.isEmpty() }?.let{_code ->
                                                try {
                                                    Color.parseColor(_code)
                                                } catch(e:Exception) {
                                                    -1
                                                }
                                            } ?: -1
                                            // With a usable category color, the background and the
                                            // sale text both take that color.
                                            if (color != -1) {
                                                bgColor[0] = color
                                                bgColor[1] = color
                                                textColor[0] = Color.parseColor("#ffffff")
                                                textColor[1] = color
                                            }
                                        }
                                    }
                            }
                            else -> {
                                // Reached by every state other than NORMAL and REISSUE.
                                bgColor[0] = Color.parseColor("#ccebeef2")
                                bgColor[1] = Color.parseColor("#ccebeef2")
                                textColor[0] = Color.parseColor("#202429")
                                textColor[1] = Color.parseColor("#d3d7df")
                                textColor[2] = Color.parseColor("#d3d7df")
                                textColor[3] = Color.parseColor("#d3d7df")
                                val target = _coupon.target
                                if (target.type == "T040") {
                                    val category = OrderInfoBinder.lazyService.value.helper.categoryDao.findById(target.targetId?.let { ParseUtil.parseId(it) })
                                    if (category?.colored == true) {
                                        var color = category.colorCode?.takeUnless { it.isEmpty() }?.let{_code ->
                                            try {
                                                Color.parseColor(_code)
                                            } catch(e:Exception) {
                                                -1
                                            }
                                        } ?: -1
                                        if (color != -1) {
                                            // Here the category color has its alpha set to 204
                                            // through ColorHelper before use, and the sale text
                                            // keeps the fixed palette color instead of the
                                            // category color.
                                            color = ColorHelper.setAlpha(color, 204)
                                            bgColor[0] = color
                                            bgColor[1] = color
                                            textColor[0] = Color.parseColor("#ffffff")
                                            textColor[1] = Color.parseColor("#d3d7df")
                                        }
                                    }
                                }
                            }
                        }
                        (clHeader.background.mutate() as GradientDrawable).setColor(bgColor[0])
                        // Index mapping: 0 is state, 1 is sale, 2 is option and 3 is title, so the
                        // order of the calls does not follow the order of the indexes.
                        tvState.setTextColor(textColor[0])
                        tvSale.setTextColor(textColor[1])
                        tvTitle.setTextColor(textColor[3])
                        tvOption.setTextColor(textColor[2])

                        if (!_coupon.badgeText.isNullOrEmpty()) {
                            tvBadge.visibility = View.VISIBLE
                            tvBadge.text = _coupon.badgeText
                        } else {
                            tvBadge.visibility = View.GONE
                        }

                        tvState.text = _coupon.title
                        tvTitle.text = _coupon.name

                        // Safe-called because this binding field is nullable, so the view may be
                        // absent from the inflated layout; the same holds for useButton,
                        // detailLayout and the apply labels.
                        tvConditionSubText?.run {
                            _coupon.conditionSubText?.takeUnless { it.isEmpty() }?.let {
                                visibility = View.VISIBLE
                                text = it
                            } ?: run {
                                visibility = View.GONE
                            }
                        }
                        // The button is always shown when present, but it is enabled only for
                        // NORMAL, so a REISSUE coupon gets the first palette with a disabled
                        // button.
                        useButton?.run{
                            visibility = View.VISIBLE
                            when (_coupon.stateEnum) {
                                CouponListData.DataBean.DataState.NORMAL -> {
                                    isEnabled = true
                                }
                                else -> {
                                    isEnabled = false
                                }
                            }
                        }
                        // Enum comparison follows declaration order, so every state declared
                        // before USED counts as still usable here.
                        if (_coupon.stateEnum < CouponListData.DataBean.DataState.USED) {
                            detailLayout?.run{
                                if (_coupon.target.type == "T020") {
                                    visibility = View.VISIBLE
                                    tvApplyProduct?.visibility = View.VISIBLE
                                    tvApplyTarget?.visibility = View.GONE
                                    tvApplyProduct?.setTextColor(Color.parseColor("#0F78FF"))
                                    tvApplyProduct?.text = "적용상품"
                                } else {
                                    val applyTarget = _coupon.applyTarget
                                    // When applyTarget is null the layout is hidden, yet
                                    // tvApplyTarget is still made visible, and tvApplyProduct
                                    // keeps its state from the previous bind.
                                    visibility = if (applyTarget != null) View.VISIBLE else View.GONE
                                    tvApplyTarget?.visibility = View.VISIBLE
                                    tvApplyTarget?.setTextColor(Color.parseColor("#0F78FF"))
                                    applyTarget?.apply {
                                        tvApplyProduct?.visibility = View.GONE
                                        tvApplyTarget?.text = text
                                    }
                                }
                            }
                        } else {
                            detailLayout?.run{
                                visibility = View.GONE
                            }
                        }
                        // For TERMINATION, the date set by bindOrderInfo is replaced with the
                        // formatted validityEndTime plus a fixed suffix.
                        if(_coupon.stateEnum == CouponListData.DataBean.DataState.TERMINATION) {
                            tvDate.text = "${DateFormatter.format(_coupon.validityEndTime)} 까지"
                        }
                    }
                }
            } else {
                holder.viewBinding.llCoupon.visibility = View.GONE
            }

            holder.viewBinding.btnEvent.run{
                // The button is set to GONE when there is no button or its text is null or
                // empty.
                data.button?.takeUnless { it.text.isNullOrEmpty() }?.also{ button ->
                    button.text?.run{
                        if(isNotEmpty()){
                            visibility = View.VISIBLE
                            text = button.text
                            // A new action object is made on every bind, so a click acts on this
                            // model and the item bound now.
                            setDelayedClickListener(
                                PointDownloadAction(button, this@OrderItemModel, _item)
                            )
                        }
                    }
                } ?: run {
                    visibility = View.GONE
                }
            }
        }

        // For imageType "url" or "html", the HTML is loaded right away with an explicit MIME type
        // and UTF-8 encoding. The posted load from the first block still runs after onBind
        // returns.
        item?.data?.let {
            when (it.imageType) {
                "url", "html" -> {
                    it.detailHtml?.let { html ->
                        holder.viewBinding.wvEvent.loadData(html, "text/html;charset=utf-8", "utf-8")
                    }
                }
            }
        }
    }

    /**
     * Nothing is cleared on unbind; the next onBind overwrites the holder's fields.
     */
    override fun onUnbind(holder: EventCouponModel) {
    }


}
