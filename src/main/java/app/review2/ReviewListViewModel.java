/*
 * Holds a list of ReviewWriteData as LiveData and pages it through a ShopApi. loadData() launches
 * LoadState when the list is null and ReviewPageLoader otherwise, and initialData() nulls the list
 * so the next load takes the first branch again. buildQueryParams() sizes each request from that
 * same list. Each public LiveData field is an alias of another field, so writes through either
 * reach the same observers.
 */
package app.review2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.inquiry.data.ShopApi;
import app.model.response.ReviewIsAvailableData;
import app.model.response.ReviewWriteData;
import app.mvi.DelegatingViewModel;
import app.search.ProductQuery;

import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ReviewListViewModel extends DelegatingViewModel {
    public final ShopApi repository;
    public final MutableLiveData<List<ReviewWriteData>> photos;

    public ReviewListViewModel(ShopApi repository) {
        super();
        this.repository = repository;
        // photos must exist before reviewWriteDataList copies its reference; the same holds for
        // each pair below.
        photos = new MutableLiveData<>();
        reviewWriteDataList = photos;
        reviewCount = new MutableLiveData<>();
        reviewCountData = reviewCount;
        selectedPair = new MutableLiveData<>();
        selectedPairData = selectedPair;
    }

    @Override
    public final void loadData() {
        if (photos.getValue() == null) {
            // Launched in viewModelScope, so the coroutine is cancelled when the view model is
            // cleared; the empty context and DEFAULT start are Kotlin's defaults, written out.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadState(this));
            return;
        }

        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReviewPageLoader(this));
    }

    @Override
    public final void initialData() {
            // setValue must run on the main thread; with the list null, the next loadData() takes
            // the LoadState branch.
            photos.setValue(null);
    }

    // Query for the writable-review tab, offset by the number of reviews already loaded.
    public static final HashMap buildQueryParams(ReviewListViewModel viewModel) {
        ProductQuery query = new ProductQuery();
        query.setLimit(30);
        List list = (List) viewModel.photos.getValue();
        // The offset is the number already loaded: 30 items give offset 30, and a null or empty
        // list gives 0, which also adds the total-count embed.
        int size = list != null ? list.size() : 0;
        query.setOffset(size);
        if (size == 0) {
            query.addParam("embed", "total-count");
        }

        query.addParam("tab-type", "writable");
        return query.params;
    }

    // Private, so the tab's own reviewCount is not shadowed where it reads this view model; use reviewCountData.
    private final MutableLiveData<Integer> reviewCount;
    public final MutableLiveData<Integer> reviewCountData;
    public final MutableLiveData<Pair<ReviewIsAvailableData.DataBean, ReviewWriteData>> selectedPair;
    public final MutableLiveData<Pair<ReviewIsAvailableData.DataBean, ReviewWriteData>> selectedPairData;
    /** The loaded lines (the same live data as photos). */
    public final MutableLiveData<List<ReviewWriteData>> reviewWriteDataList;
}
