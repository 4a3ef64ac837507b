package app.order.request;

import androidx.lifecycle.c0_2;

import app.inquiry.data.OrderApi;
import app.mvi.FragmentEventViewModel;
import app.model.response.OrderTemporaryData.DataEntity.InfoBean;
import app.model.response.OrderTemporaryData.DataEntity.ShipAddressBean;

public final class ShopViewModel extends FragmentEventViewModel {
    public final c0_2<InfoBean> detailResult;
    public final c0_2<ShipAddressBean> eventResult;
    public final c0_2<ShipAddressBean> listResult;
    public final c0_2<Boolean> loading;
    public final OrderApi repository;

    public ShopViewModel(OrderApi orderApi) {
        this.repository = orderApi;
        this.listResult = new c0_2<>();
        this.eventResult = new c0_2<>();
        this.detailResult = new c0_2<>();
        // loading starts as FALSE so it has a definite value before any request, and more-to-load
        // is disabled from construction.
        this.loading = new c0_2<>(Boolean.FALSE);
        enableMoreToLoad(false);
    }
}
