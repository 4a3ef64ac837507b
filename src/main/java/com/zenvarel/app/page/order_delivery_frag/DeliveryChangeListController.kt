/*
 * Builds an Epoxy list of saved delivery addresses. Assigning deliveryAddressesList triggers a
 * rebuild, and addModel wraps the address rows between top and bottom white spacer lines. Each row
 * receives the constructor callbacks for deleting, delete errors, navigating and selecting.
 */
package com.zenvarel.app.page.order_delivery_frag

import app.bridge2.AddressCallback
import com.zenvarel.R
import app.delivery.write.DeliveryChangeListViewModel
import app.epoxy.item.DeliveryChangeEpoxyItem
import app.compose2.LineModelFactory
import app.model.NoItemHolder
import kr.co.quavorix.design_system.domain.seoul.model.database.table.DeliveryAddressesDataTable
import kr.co.fenlerex.core.base.BasePagedEpoxyController

class DeliveryChangeListController(
    val viewModel: DeliveryChangeListViewModel,
    private val goToOtherFragmentEvent: AddressCallback,
    private val showDeleteDialogListener: (DeliveryAddressesDataTable) ->  Unit,
    private val showErrorDeleteDialogListener: () -> Unit,
    private val shippingAddressSelectListener: (DeliveryAddressesDataTable) ->  Unit,
): BasePagedEpoxyController(viewModel) {

    override var noItemHolderData: NoItemHolder = NoItemHolder(
        title = "저장된 배송지가 없습니다",
        image =
        R.drawable.ic_default_line_l_gray400_40
    )

    /**
     * Every item takes a single span.
     */
    override val spanSize: Int
        get() = 1

    override fun addModel() {
        // A null or empty list adds no models at all, not even the spacers.
        deliveryAddressesList?.let { list ->
            if(list.isNotEmpty()) {
                LineModelFactory.create("topLine").apply {
                    setHeightDp(16)
                    setColor("#ffffff")
                    add(this)
                }
                // Row ids are built from the index, so an address's id changes when its position
                // changes.
                list.forEachIndexed { index, deliveryAddressesDataTable ->
                    DeliveryChangeEpoxyItem().apply {
                        id("deliveryChange${index}")
                        deliveryAddressesData(deliveryAddressesDataTable)
                        // This is true only when the list has exactly one address. With three
                        // addresses, every row, including the last, gets false.
                        isLast(list.size == 1)
                        onBindListener(showDeleteDialogListener)
                        onAction(showErrorDeleteDialogListener)
                        goToOtherFragmentEvent(goToOtherFragmentEvent)
                        onItemClick(shippingAddressSelectListener)
                        add(this)
                    }
                }
                LineModelFactory.create("bottomLine").apply {
                    setHeightDp(18)
                    setColor("#ffffff")
                    add(this)
                }
            }
        }

    }

    /**
     * Every assignment rebuilds the models, even when the same list is assigned again.
     */
    var deliveryAddressesList: List<DeliveryAddressesDataTable>? = null
        set(value) {
            field = value
            requestModelBuild()
        }

}
