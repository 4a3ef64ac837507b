package app.bridge2

import app.base.BaseFragment
import com.zenvarel.app.page.order_delivery_frag.DeliveryWriteFragment
import kr.co.quavorix.design_system.domain.seoul.model.database.table.DeliveryAddressesDataTable

/**
 * Pages a list row opens from its fragment: an address row's "수정" opens the address form for that
 * address. The other address callbacks are the form's own and have nothing to open here.
 */
class FragmentNavigator(private val fragment: BaseFragment<*, *>) : AddressCallback {

    override fun onAddressLoaded(addressItem: DeliveryAddressesDataTable) {
        fragment.pushFragment(DeliveryWriteFragment.toModifyAction(addressItem))
    }

    override fun onAddressDeleted(addressId: Int) {}

    override fun onAddressSaved(addressId: Int, addressName: String?, addressLine1: String?, phoneNumber: String?, isDefault: Boolean) {}

    override fun onAddressSelected(type: String?) {}
}
