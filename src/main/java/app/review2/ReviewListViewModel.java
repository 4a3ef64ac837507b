package app.review2;

import androidx.activity.r_2;
import androidx.lifecycle.c0_2;

import app.inquiry.data.ShopApi;
import app.model.response.ReviewIsAvailableData;
import app.model.response.ReviewWriteData;
import app.mvi.DelegatingViewModel;
import app.search.ProductQuery;

import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

/**
 * Holds the writable-review list. reviewCountData and selectedPairData are set in the constructor
 * to the same instances as reviewCount and selectedPair, so either name sees every update.
 */
public final class ReviewListViewModel extends DelegatingViewModel {
    public final ShopApi repository;
    public final c0_2<List<ReviewWriteData>> photos;

    public ReviewListViewModel(ShopApi repository) {
        super();
        this.repository = repository;
        photos = new c0_2<>();
        reviewCount = new c0_2<>();
        reviewCountData = reviewCount;
        selectedPair = new c0_2<>();
        selectedPairData = selectedPair;
    }

    @Override
    public final void loadData() {
        // A null photos value means nothing has loaded yet, so the first load runs LoadState and
        // later calls run ReviewPageLoader.
        if (photos.d() == null) {
            kh.d_2.t(r_2.A(this), null, 0, new LoadState(this, null), 3);
            return;
        }

        kh.d_2.t(r_2.A(this), null, 0, new ReviewPageLoader(this, null), 3);
    }

    @Override
    public final void initialData() {
            // Resetting photos to null sends the next loadData back through the first-load path.
            photos.j(null);
    }

    // Query for the writable-review tab, offset by the number of reviews already loaded.
    public static final HashMap buildQueryParams(ReviewListViewModel viewModel) {
        ProductQuery query = new ProductQuery();
        query.setLimit(30);
        List list = (List) viewModel.photos.d();
        // A null list counts as zero. With 60 items loaded, the next request starts at offset 60
        // and asks for 30 more.
        int size = list != null ? list.size() : 0;
        query.setOffset(size);
        // The total count is requested only with the first page.
        if (size == 0) {
            query.addParam("embed", "total-count");
        }

        query.addParam("tab-type", "writable");
        return query.params;
    }

    public final c0_2<Integer> reviewCount;
    public final c0_2 reviewCountData;
    public final c0_2<Pair<ReviewIsAvailableData.DataBean, ReviewWriteData>> selectedPair;
    public final c0_2 selectedPairData;
}
