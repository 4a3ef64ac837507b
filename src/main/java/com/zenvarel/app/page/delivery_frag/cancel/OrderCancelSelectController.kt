/*
 * Builds the cancel-selection list as Epoxy models in a fixed order: the seller row, the product
 * row, a gap line, then a section that depends on viewModel.isRequestable, and finally two white
 * spacers. If the request is allowed, the section shows a title and one row per cancel reason.
 * Otherwise it shows a "cannot cancel" title, an info item and a detail item. Tapping a reason row
 * only calls viewModel.selectReason. The list is redrawn when a caller sets selectedReason, and
 * each setter requests a rebuild. The cancel section, including its spacers, appears only when the
 * cancel data and its cancel field are non-null.
 */
package com.zenvarel.app.page.delivery_frag.cancel

import app.model.NoItemHolder
import app.epoxy.item.OrderCancelInfoEpoxyItemModel
import app.epoxy.item.DeliveryProductEpoxyItem
import app.epoxy.item.LineColorEpoxyItem
import app.epoxy.item.CouponDetailModel as OrderCancelDetailInfo
import app.epoxy.item.OrderCancelDetailInfoEpoxyItem
import app.epoxy.item.ReasonsEpoxyItem2
import app.epoxy.item.StoreTextEpoxyItem
import app.epoxy.item.TitleEpoxyItem
import app.compose2.LineModelFactory
import kr.co.fenlerex.core.base.BasePagedEpoxyController
import app.bridge2.CartCallback
import app.bridge2.PaymentCallback
import app.model.response.OrderRequestCancelData
import ordercancel.OrderCancelSelectViewModel

class OrderCancelSelectController: BasePagedEpoxyController {
    val viewModel: OrderCancelSelectViewModel
    private val goToDialogEvent: CartCallback
    private val goToProductEvent: PaymentCallback
    private var orderCancelDetailCacheItem: OrderCancelDetailInfo.ItemCache? = null

    var orderRequestCancelData: OrderRequestCancelData.DataBean? = null
        set(value) {
            field = value
            // Each new cancel data value gets a fresh detail item cache before the rebuild. The
            // detail item never sees a cache filled from earlier data.
            orderCancelDetailCacheItem = OrderCancelDetailInfo.ItemCache()
            requestModelBuild()
        }

    var selectedReason: OrderRequestCancelData.DataBean.ReasonsBean? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    constructor(
        viewModel: OrderCancelSelectViewModel,
        goToDialogEvent: CartCallback,
        goToProductEvent: PaymentCallback
    ) : super(viewModel) {
        this.viewModel = viewModel
        this.goToDialogEvent = goToDialogEvent
        this.goToProductEvent = goToProductEvent
    }

    override var noItemHolderData: NoItemHolder = NoItemHolder("주문취소할 상품이 없습니다.")

    override val spanSize: Int = 1

    override fun addModel() {

        // 판매자 정보
        viewModel.sellerEntity?.let {
            // The seller row is added only when sellerEntity is non-null, and the product row
            // below only when orderDetails is non-null.
            add(StoreTextEpoxyItem()
                .id("storeTextEpoxyItem")
                .storeCode(it.id)
                .text(it.name)
                .isWide(true)
            )
        }

        // 주문상품 정보
        viewModel.orderDetails?.let {
            // 상품 정보
            add(DeliveryProductEpoxyItem()
                .id("deliveryProductEpoxyItem")
                .product(it)
                .wideLayout(true)
                .paymentCallback(goToProductEvent)
            )
        }

        // product footer
        add(
            LineModelFactory.createLineColorItem("lineColorEpoxyItem product gap")
                .setHeightDp(8)
                .setColor("#FAFAFB")
        )

        // 주문 취소 사유
        orderRequestCancelData?.cancel?.let { cancel ->
            if (viewModel.isRequestable) {
                add(
                    TitleEpoxyItem()
                        .id("titleEpoxyItem cancel reasons")
                        .setTitle("취소 사유 <font color=\"#FF4C42\">*</font>")
                        .setBackgroundHeight(60)
                        .setTitleSize(18f)
                        .setBold()
                        .setSidePadding()
                )

                // Row ids come from the list index. A row is open only when its reason id equals
                // the selected reason's id, so selecting id 3 opens just that row.
                cancel.reasons.forEachIndexed { index, reason ->
                    add(
                        ReasonsEpoxyItem2()
                            .id("reasonsEpoxyItem$index")
                            .setReasonsData(reason)
                            .setOpen(selectedReason?.id == reason.id)
                            .setCancelSelectListener(SelectReasonFunction(viewModel))
                    )
                }

                if (selectedReason != null) {
                    // This runs right after the reason rows are added, so the count is everything
                    // built so far. For example, seller, product, gap line, title and 4 reasons
                    // give 8, the position of the next model, the first bottom spacer.
                    viewModel.scrollPosition.value = getModelCountBuiltSoFar()
                }
            } else {
                add(
                    TitleEpoxyItem()
                        .id("titleEpoxyItem cancel fail")
                        .setTitle("취소 할 수 없는 상품이에요.")
                        .setBackgroundHeight(60)
                        .setTitleSize(18f)
                        .setBold()
                        .setSidePadding()
                )

                add(
                    OrderCancelInfoEpoxyItemModel()
                        .withFixedId()
                        .title()
                )

                add(OrderCancelDetailInfoEpoxyItem()
                    .id("orderCancelDetailInfoEpoxyItem")
                    .cancel(cancel)
                    .goToDialogEvent(goToDialogEvent)
                    .itemCache(orderCancelDetailCacheItem)
                )
            }

            // Both spacers come after either branch, giving 10dp and then 240dp of white at the
            // bottom of the list.
            add(
                LineModelFactory.createLineColorItem("lineColorEpoxyItem bottom1")
                    .setHeightDp(10)
                    .setColor("#FFFFFF")
            )

            add(
                LineColorEpoxyItem()
                    .id("lineColorEpoxyItem bottom2")
                    .setHeightDp(240)
                    .setColor("#FFFFFF")
            )
        }
    }

    /** The reason rows' listener: the tapped reason becomes the view model's selection. */
    class SelectReasonFunction(private val viewModel: OrderCancelSelectViewModel) :
        (OrderRequestCancelData.DataBean.ReasonsBean) -> Unit {
        /**
         * Returns whatever selectReason returns; the controller's own selectedReason changes only
         * when a caller sets it.
         */
        override fun invoke(reason: OrderRequestCancelData.DataBean.ReasonsBean) = viewModel.selectReason(reason)
    }
}
