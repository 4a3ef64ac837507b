/*
 * Declares four listener methods: one receives a loaded DeliveryAddressesDataTable row, one a
 * deleted address id, one the saved address fields with a default flag, and one a type string.
 */
package app.bridge2;

import kr.co.quavorix.design_system.domain.seoul.model.database.table.DeliveryAddressesDataTable;

public interface AddressCallback {
    void onAddressLoaded(final DeliveryAddressesDataTable addressItem);

    void onAddressDeleted(final int addressId);

    void onAddressSaved(final int addressId,
                        final String addressName,
                        final String addressLine1,
                        final String phoneNumber,
                        final boolean isDefault);

    void onAddressSelected(final String type);

}
