package app.identity;

import androidx.lifecycle.c0_2;

import app.inquiry.data.ReviewApi;
import app.model.RootData;
import app.model.response.CertificationData;
import app.model.response.ReviewResponse;
import app.mvi.FragmentEventViewModel;

import kotlin.Pair;

/**
 * Holders are final and created once in the constructor, so observers attached to them stay valid
 * for this view model's whole lifetime.
 */
public final class PaymentViewModel extends FragmentEventViewModel {

    public final ReviewApi repository;
    public final c0_2<ReviewResponse> itemLiveData;
    public final c0_2<CertificationData> deliveryLiveData;
    public final c0_2<Pair<ReviewResponse, String>> pendingLiveData;
    public final c0_2<RootData> paymentTypeLiveData;

    public PaymentViewModel(final ReviewApi repository) {
        this.repository = repository;
        this.itemLiveData = new c0_2<>();
        this.deliveryLiveData = new c0_2<>();
        this.pendingLiveData = new c0_2<>();
        this.paymentTypeLiveData = new c0_2<>();
    }
}
