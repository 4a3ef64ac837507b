/*
 * View model holding a ReviewApi reference and four LiveData holders, each created empty in the
 * constructor so observers can attach before any value is posted. All five fields are public
 * final, so every reader and writer shares the same instances; pendingLiveData carries a
 * VerificationData paired with a String.
 */
package app.identity;

import androidx.lifecycle.MutableLiveData;

import app.inquiry.data.ReviewApi;
import app.model.RootData;
import app.model.response.CertificationData;
import app.model.response.VerificationData;
import app.mvi.FragmentEventViewModel;

import kotlin.Pair;

public final class PaymentViewModel extends FragmentEventViewModel {

    public final ReviewApi repository;
    public final MutableLiveData<VerificationData> itemLiveData;
    public final MutableLiveData<CertificationData> deliveryLiveData;
    public final MutableLiveData<Pair<VerificationData, String>> pendingLiveData;
    public final MutableLiveData<RootData> paymentTypeLiveData;

    public PaymentViewModel(final ReviewApi repository) {
        this.repository = repository;
        this.itemLiveData = new MutableLiveData<>();
        this.deliveryLiveData = new MutableLiveData<>();
        this.pendingLiveData = new MutableLiveData<>();
        this.paymentTypeLiveData = new MutableLiveData<>();
    }
}
