package app.pointlist;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.inquiry.data.OrderApi;
import app.model.response.PointAllData;
import app.model.response.PointListDataBean;
import app.mvi.FragmentEventViewModel;
import core.network.QueryParams;

import java.util.Collections;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The points page (PointListViewModel in the coroutines that fill it): the balance with its
 * history, paged by the last entry's id, and redeeming a point code.
 */
public final class ProductSearchViewModel extends FragmentEventViewModel {
    public String keyword;
    public final OrderApi repository;
    public final MutableLiveData<PointAllData> productLiveData;
    public final MutableLiveData<List<PointListDataBean>> filterLiveData;
    public final MutableLiveData<String> titleLiveData;
    public final MutableLiveData<Integer> countLiveData;

    public ProductSearchViewModel(OrderApi repository) {
        this.repository = repository;
        productLiveData = new MutableLiveData<>();
        filterLiveData = new MutableLiveData<>();
        titleLiveData = new MutableLiveData<>();
        countLiveData = new MutableLiveData<>();
    }

    @Override
    public final void initialData() {
        keyword = null;
        this.productLiveData.setValue(null);
        this.filterLiveData.setValue(Collections.emptyList());
    }

    @Override
    public final void loadData() {
        getPoint();
    }

    /**
     * The page size is fixed at 30. With a keyword (the last entry's id) the next page follows
     * it, and the offset is left out.
     */
    public final void getPoint() {
        QueryParams productQuery = new QueryParams();
        productQuery.put("limit", "30");
        // Read once into a local, so the null check and the later use see the same value.
        String keyword = this.keyword;
        if (keyword == null) {
            productQuery.put("offset", "0");
        } else {
            productQuery.put("last-id", keyword);
        }
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> GetPointCoroutineKt.getPointCoroutine(this, productQuery, continuation));
    }

    public final void postCouponsPoint(String pointCode) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> PostCouponsPointCoroutineKt.postCouponsPointCoroutine(this, pointCode, continuation));
    }
}
