package app.order.request;

import androidx.lifecycle.MutableLiveData;

import app.inquiry.data.OrderApi;
import app.mvi.FragmentEventViewModel;
import app.model.response.OrderTemporaryData.DataEntity.InfoBean;
import app.model.response.OrderTemporaryData.DataEntity.InfoBean.DeliveryRequestsBean;
import app.model.response.OrderTemporaryData.DataEntity.ShipAddressBean;

public final class ShopViewModel extends FragmentEventViewModel {
    public final MutableLiveData<ShipAddressBean> detailResult;
    public final MutableLiveData<InfoBean> eventResult;
    public final MutableLiveData<ShipAddressBean> listResult;
    public final MutableLiveData<Boolean> isEmptyWarning;
    public final OrderApi repository;

    public ShopViewModel(OrderApi orderApi) {
        this.repository = orderApi;
        this.listResult = new MutableLiveData<>();
        this.eventResult = new MutableLiveData<>();
        this.detailResult = new MutableLiveData<>();
        // isEmptyWarning starts as FALSE so it has a definite value before any request, and
        // more-to-load is disabled from construction.
        this.isEmptyWarning = new MutableLiveData<>(Boolean.FALSE);
        enableMoreToLoad(false);
    }

    /**
     * A delivery request row was chosen: it becomes the address's current request.
     */
    public final void headerSelect(DeliveryRequestsBean request) {
        ShipAddressBean shipAddressBean = detailResult.getValue();
        if (shipAddressBean != null) {
            // A new bean: the list's rows hold the old one, and a bound row's bean must not change.
            detailResult.setValue(app.epoxy.item.DeliveryRequestFieldsKt.withDeliveryRequest(shipAddressBean, request.getId()));
        }
    }

    public final void setIsEmptyWarning(boolean isEmpty) {
        isEmptyWarning.setValue(isEmpty);
    }
}
