/*
 * Holds the state of a row showing one ReviewWriteData entry plus five callbacks. Setters call
 * onMutation, store into fields with different names (setGoToStoreEvent fills sellerListener, for
 * example) and return this for chaining. equals and hashCode compare the review data by value and
 * each callback only by whether it is set. The bind checks compare that hash with the one recorded
 * at addTo.
 */
package app.epoxy.item;

import android.annotation.SuppressLint;

import app.bridge2.AddressCallback;
import app.bridge2.CouponCallback;
import app.bridge2.PaymentCallback;
import app.bridge2.WebViewCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.model.response.ReviewWriteData;

@SuppressLint("NonConstantResourceId")
public final class MyReviewWriteEpoxyItem extends ReviewItemModel implements com.airbnb.epoxy.GeneratedModel<ReviewItemModel.ReviewItemHolder> {
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ReviewItemModel.ReviewItemHolder holder, int position) {
    // Reports setters called after the model was added. Swapping one non-null listener for another
    // leaves the hash unchanged and passes.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ReviewItemModel.ReviewItemHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController holderFactory) {
    super.addTo(holderFactory);
    // Runs after super.addTo and records the state that the pre- and post-bind checks compare
    // against.
    addWithDebugValidation(holderFactory);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MyReviewWriteEpoxyItem)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MyReviewWriteEpoxyItem that = (MyReviewWriteEpoxyItem) o;
    if (review != null ? !review.equals(that.review) : that.review != null) {
      return false;
    }
    if ((filterListener == null) != (that.filterListener == null)) {
      return false;
    }
    if ((productListener == null) != (that.productListener == null)) {
      return false;
    }
    if ((sellerListener == null) != (that.sellerListener == null)) {
      return false;
    }
    if ((chatListener == null) != (that.chatListener == null)) {
      return false;
    }
    // reviewClickListener, set through setOnCallback, is compared like the other listeners, by
    // null-ness only.
    if ((reviewClickListener == null) != (that.reviewClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    // The review adds its own hashCode, placed once with no 31 multiply before the listener flags
    // follow at 1 for set and 0 for unset.
    result = result + (review != null ? review.hashCode() : 0);
    result = 31 * result + (filterListener != null ? 1 : 0);
    result = 31 * result + (productListener != null ? 1 : 0);
    result = 31 * result + (sellerListener != null ? 1 : 0);
    result = 31 * result + (chatListener != null ? 1 : 0);
    result = 31 * result + (reviewClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Labels follow the setter names rather than the fields: amplitudeEvent prints chatListener,
    // for example. reviewClickListener is not printed.
    return "MyReviewWriteEpoxyItem_{"
        + "reviewWriteData=" + review
        + ", goToOtherFragmentEvent=" + filterListener
        + ", goToProductEvent=" + productListener
        + ", goToStoreEvent=" + sellerListener
        + ", amplitudeEvent=" + chatListener
        + "}"
        + super.toString();
  }

  @Override
  public void onVisibilityStateChanged(int position, ReviewItemModel.ReviewItemHolder object) {
  }

  @Override
  public void unbind(ReviewItemModel.ReviewItemHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int screenLeft, int screenTop,
      ReviewItemModel.ReviewItemHolder holder) {
  }

  public MyReviewWriteEpoxyItem setReviewWriteData(ReviewWriteData reviewWriteData) {
    onMutation();
    review = reviewWriteData;
    return this;
  }

  public MyReviewWriteEpoxyItem setOnCallback(Function1<ReviewWriteData, Unit> onCallback) {
    onMutation();
    // The callback takes a ReviewWriteData and returns Unit, the shape of a Kotlin lambda of one
    // argument.
    reviewClickListener = onCallback;
    return this;
  }

  public MyReviewWriteEpoxyItem setGoToOtherFragmentEvent(AddressCallback goToOtherFragmentEvent) {
    onMutation();
    filterListener = goToOtherFragmentEvent;
    return this;
  }

  public MyReviewWriteEpoxyItem setGoToProductEvent(PaymentCallback goToProductEvent) {
    onMutation();
    productListener = goToProductEvent;
    return this;
  }

  public MyReviewWriteEpoxyItem setGoToStoreEvent(CouponCallback goToStoreEvent) {
    onMutation();
    sellerListener = goToStoreEvent;
    return this;
  }

  public MyReviewWriteEpoxyItem setAmplitudeEvent(WebViewCallback amplitudeEvent) {
    onMutation();
    chatListener = amplitudeEvent;
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // Returns the layout inflated for this row when no other layout is set.
    return com.zenvarel.R.layout.f_item_1_my_page_alarm;
  }

  @Override
  public MyReviewWriteEpoxyItem id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MyReviewWriteEpoxyItem id(CharSequence key) {
    // Returns this type so chained calls can keep using this class's setters.
    super.id(key);
    return this;
  }
}
