package app.pointlist;

import androidx.activity.r_2;
import androidx.lifecycle.c0_2;

import app.inquiry.data.OrderApi;
import app.model.response.PointAllData;
import app.model.response.PointListDataBean;
import app.mvi.FragmentEventViewModel;
import app.search.ProductQuery;

import collections.EmptyCollections;

import coroutines.CoroutineLauncher;

import java.util.List;

public final class ProductSearchViewModel extends FragmentEventViewModel {
    public String keyword;
    public final OrderApi repository;
    public final c0_2<PointAllData> productLiveData;
    public final c0_2<List<PointListDataBean>> filterLiveData;
    public final c0_2<String> titleLiveData;
    public final c0_2<Integer> countLiveData;

    public ProductSearchViewModel(OrderApi repository) {
        this.repository = repository;
        productLiveData = new c0_2<>();
        filterLiveData = new c0_2<>();
        titleLiveData = new c0_2<>();
        countLiveData = new c0_2<>();
    }

    @Override
    public final void initialData() {
        keyword = null;
        this.productLiveData.j(null);
        this.filterLiveData.j(EmptyCollections.LIST);
    }

    @Override
    public final void loadData() {
        // The page size is fixed at 30. With a keyword only the query is set, and the offset is
        // left alone.
        ProductQuery productQuery = new ProductQuery();
        productQuery.setLimit(30);
        // Read once into a local, so the null check and the later use see the same value.
        String keyword = this.keyword;
        if (keyword == null) {
            productQuery.setOffset(0);
        } else {
            productQuery.setQuery(keyword);
        }
        CoroutineLauncher.launch$default(r_2.A(this), null, 0, new GetPointCoroutine(this, productQuery, null), 3);
    }
}
