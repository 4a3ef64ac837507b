/*
 * Holds the state of one row in a user's review list: the review data, bookmark state, a last-item
 * flag, an item cache and four callbacks. Each setter calls onMutation before storing its value
 * and returns this, so the row is built in one chain before addTo. equals and hashCode compare the
 * review by value, both booleans directly, and the cache and callbacks only by whether they are
 * set. The bind-time checks compare that hash with the one recorded when the model was added.
 */
package app.epoxy.item;

import android.annotation.SuppressLint;

import app.bridge2.CartCallback;
import app.bridge2.PaymentCallback;
import app.bridge2.ProductCallback;
import app.model.response.UsersReviewsIsFirstData;

@SuppressLint("NonConstantResourceId")
public final class MyReviewEpoxyItem extends ReviewEpoxyModel implements com.airbnb.epoxy.GeneratedModel<ReviewEpoxyModel.ReviewHolder> {
  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ReviewEpoxyModel.ReviewHolder holder, int position) {
    // Fires when a setter ran between addTo and binding. Replacing a set callback or cache with
    // another non-null one leaves the hash unchanged, so that change is not reported.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(ReviewEpoxyModel.ReviewHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void addTo(com.airbnb.epoxy.EpoxyController holderFactory) {
    super.addTo(holderFactory);
    // Runs after super.addTo and records the state that handlePreBind and handlePostBind check
    // against.
    addWithDebugValidation(holderFactory);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MyReviewEpoxyItem)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MyReviewEpoxyItem that = (MyReviewEpoxyItem) o;
    if (review != null ? !review.equals(that.review) : that.review != null) {
      return false;
    }
    if ((clickHandler == null) != (that.clickHandler == null)) {
      return false;
    }
    if (isBookMark != that.isBookMark) {
      return false;
    }
    // itemCache is compared like a callback, by null-ness only. Two models holding different
    // caches still compare equal, so Epoxy does not rebind for a cache swap alone.
    if ((itemCache == null) != (that.itemCache == null)) {
      return false;
    }
    if (isLastItem != that.isLastItem) {
      return false;
    }
    if ((goToDialogEvent == null) != (that.goToDialogEvent == null)) {
      return false;
    }
    if ((bundleCallback == null) != (that.bundleCallback == null)) {
      return false;
    }
    if ((goToProductEvent == null) != (that.goToProductEvent == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    result = result + (review != null ? review.hashCode() : 0);
    result = 31 * result + (clickHandler != null ? 1 : 0);
    // Each boolean adds 1 or 0, so toggling isBookMark or isLastItem changes the hash and Epoxy
    // sees a changed model.
    result = 31 * result + (isBookMark ? 1 : 0);
    result = 31 * result + (itemCache != null ? 1 : 0);
    result = 31 * result + (isLastItem ? 1 : 0);
    result = 31 * result + (goToDialogEvent != null ? 1 : 0);
    result = 31 * result + (bundleCallback != null ? 1 : 0);
    result = 31 * result + (goToProductEvent != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The labels reviewData and bookMarkEvent print review and clickHandler. bundleCallback is not
    // printed.
    return "MyReviewEpoxyItem_{"
        + "reviewData=" + review
        + ", bookMarkEvent=" + clickHandler
        + ", isBookMark=" + isBookMark
        + ", itemCache=" + itemCache
        + ", isLastItem=" + isLastItem
        + ", goToDialogEvent=" + goToDialogEvent
        + ", goToProductEvent=" + goToProductEvent
        + "}"
        + super.toString();
  }

  @Override
  public final void onVisibilityStateChanged(int position, ReviewEpoxyModel.ReviewHolder object) {
  }

  @Override
  public final void unbind(ReviewEpoxyModel.ReviewHolder holder) {
    super.unbind(holder);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int screenLeft, int screenTop, ReviewEpoxyModel.ReviewHolder holder) {
  }

  public MyReviewEpoxyItem review(
      UsersReviewsIsFirstData.DataBean.ReviewsBean reviewData) {
    onMutation();
    // The review object is stored by reference, and equals compares it using the review type's own
    // equals.
    review = reviewData;
    return this;
  }

  public MyReviewEpoxyItem setBookMarkEvent(ProductCallback bookMarkEvent) {
    onMutation();
    clickHandler = bookMarkEvent;
    return this;
  }

  public MyReviewEpoxyItem setIsBookMark(boolean isBookMark) {
    onMutation();
    this.isBookMark = isBookMark;
    return this;
  }

  public MyReviewEpoxyItem setItemCache(ReviewEpoxyModel.ItemCache itemCache) {
    onMutation();
    this.itemCache = itemCache;
    return this;
  }

  public MyReviewEpoxyItem setIsLastItem(boolean isLastItem) {
    onMutation();
    this.isLastItem = isLastItem;
    return this;
  }

  public MyReviewEpoxyItem setGoToDialogEvent(CartCallback goToDialogEvent) {
    onMutation();
    this.goToDialogEvent = goToDialogEvent;
    return this;
  }

  public MyReviewEpoxyItem setBundleCallback(BundleCallback bundleCallback) {
    onMutation();
    this.bundleCallback = bundleCallback;
    return this;
  }

  public MyReviewEpoxyItem setGoToProductEvent(PaymentCallback goToProductEvent) {
    onMutation();
    this.goToProductEvent = goToProductEvent;
    return this;
  }

  @Override
  public final int getDefaultLayout() {
    // Returns the layout inflated for this row when no other layout is set.
    return com.zenvarel.R.layout.f_item_1_my_review;
  }

  @Override
  public final MyReviewEpoxyItem id(long id) {
      super.id(id);
      return this;
  }
}
