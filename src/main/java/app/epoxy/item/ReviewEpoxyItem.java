/*
 * Review row model with chained setters for the review data, product identifiers, display flags,
 * callbacks and a navigator view model, and a fixed review layout. Each setter routes through
 * onMutation before writing, so once a controller holds the model, further changes are rejected,
 * and the bind hooks compare the hash code against the one recorded in addTo. Value fields and
 * flags take part in equality and hashing by value, while listeners, the cache and the navigator
 * count only by presence, so fresh callback objects on each rebuild keep the model equal.
 */
package app.epoxy.item;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;

import app.bridge2.ProductCallback;
import app.bridge2.WebViewCallback;
import app.model.response.ReviewsBean;
import app.page.MainViewModel;

public final class ReviewEpoxyItem extends ReviewModel
  implements GeneratedModel<ReviewModel.ReviewViewHolder> {

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ReviewModel.ReviewViewHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(ReviewModel.ReviewViewHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final ReviewEpoxyItem id(long id) {
      super.id(id);
      return this;
  }

  @Override
  public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // The model must be added before addWithDebugValidation runs, since that call records the hash
    // code the bind hooks test.
    addWithDebugValidation(controller);
  }

  @Override
  public final int getDefaultLayout() {
    return com.zenvarel.R.layout.f_item_1_review;
  }

  public ReviewEpoxyItem reviewsBean(ReviewsBean reviewsBean) {
    onMutation();
    review = reviewsBean;
    return this;
  }

  public ReviewEpoxyItem productId(String productId) {
    onMutation();
    // The productId argument is stored in reviewId; equals and hashCode compare it by value
    // alongside the review itself.
    reviewId = productId;
    return this;
  }

  public ReviewEpoxyItem productName(String productName) {
    onMutation();
    sourceId = productName;
    return this;
  }

  public ReviewEpoxyItem storeType(String storeType) {
    onMutation();
    screenName = storeType;
    return this;
  }

  /**
   * The member's like of the review, as the row shows it.
   */
  public ReviewEpoxyItem isBookMark(boolean isBookMark) {
    onMutation();
    // Stored as a primitive flag, so the like state takes part in equality by value: flipping it
    // makes the model unequal to the one before.
    liked = isBookMark;
    return this;
  }

  public ReviewEpoxyItem isProductDetail() {
    onMutation();
    // There is no argument: the call always sets expandable to true, and nothing in this class
    // sets it back.
    expandable = true;
    return this;
  }

  @Override
  public final ReviewEpoxyItem id(CharSequence key) {
    // Epoxy hashes the key into the model's long id; returning this keeps the call chainable with
    // the setters.
    super.id(key);
    return this;
  }

  /** The product review list's rows offer the report action (hidden on the member's own review). */
  public ReviewEpoxyItem isReported() {
    return this;
  }

  public ReviewEpoxyItem reviewCacheData(ReviewModel.ItemCache reviewCacheData) {
    // Delegates to itemCache, so the same onMutation check applies and the value lands in
    // positionCache.
    return itemCache(reviewCacheData);
  }

  /** The report tap, with the review's id. */
  public ReviewEpoxyItem onClick(kotlin.jvm.functions.Function1<String, kotlin.Unit> onClick) {
    onMutation();
    // reviewClickListener writes the same field, so whichever of the two is called last decides
    // the report handler.
    reportListener = onClick;
    return this;
  }

  public ReviewEpoxyItem bookMarkEvent(ProductCallback bookMarkEvent) {
    onMutation();
    likeListener = bookMarkEvent;
    return this;
  }

  public ReviewEpoxyItem amplitudeEvent(WebViewCallback amplitudeEvent) {
    onMutation();
    trackingParams = amplitudeEvent;
    return this;
  }

  public ReviewEpoxyItem itemCache(ReviewModel.ItemCache itemCache) {
    onMutation();
    // positionCache counts only by presence in equals and hashCode, so replacing one cache with
    // another leaves the model equal.
    positionCache = itemCache;
    return this;
  }

  public ReviewEpoxyItem isMyOwnReview(boolean isMyOwnReview) {
    onMutation();
    // The flag lands in hideActions and is compared by value, so changing it makes the model
    // unequal to its previous state.
    hideActions = isMyOwnReview;
    return this;
  }

  public ReviewEpoxyItem isLastItem(boolean isLastItem) {
    onMutation();
    hideUnderline = isLastItem;
    return this;
  }

  public ReviewEpoxyItem activityViewModel(MainViewModel activityViewModel) {
    onMutation();
    navigator = activityViewModel;
    return this;
  }

  public ReviewEpoxyItem reviewClickListener(ReviewClickListener reviewClickListener) {
    onMutation();
    reportListener = reviewClickListener;
    return this;
  }

  @Override
  public final void onVisibilityStateChanged(int visibility, ReviewModel.ReviewViewHolder object) {
    super.onVisibilityStateChanged(visibility, object);
  }

  @Override
  public final void unbind(ReviewModel.ReviewViewHolder object) {
    super.unbind(object);
  }

  @Override
  public final void onVisibilityChanged(float height, float width, int oldHeight, int oldWidth, ReviewModel.ReviewViewHolder object) {
    super.onVisibilityChanged(height, width, oldHeight, oldWidth, object);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ReviewEpoxyItem)) return false;
    if (!super.equals(o)) return false;
    ReviewEpoxyItem that = (ReviewEpoxyItem) o;
    if (review != null ? !review.equals(that.review) : that.review != null) {
      return false;
    }
    if (reviewId != null ? !reviewId.equals(that.reviewId) : that.reviewId != null) {
      return false;
    }
    if (sourceId != null ? !sourceId.equals(that.sourceId) : that.sourceId != null) {
      return false;
    }
    if (screenName != null ? !screenName.equals(that.screenName) : that.screenName != null) {
      return false;
    }
    // From here on the primitive flags are compared directly and the listeners by null-ness, in
    // the same order hashCode adds them.
    if (liked != that.liked) {
      return false;
    }
    if (expandable != that.expandable) {
      return false;
    }
    if ((likeListener == null) != (that.likeListener == null)) {
      return false;
    }
    if ((trackingParams == null) != (that.trackingParams == null)) {
      return false;
    }
    if ((positionCache == null) != (that.positionCache == null)) {
      return false;
    }
    if ((reportListener == null) != (that.reportListener == null)) {
      return false;
    }
    if (hideActions != that.hideActions) {
      return false;
    }
    if (hideUnderline != that.hideUnderline) {
      return false;
    }
    if ((navigator == null) != (that.navigator == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Four fixed slots, each contributing 0.
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (review != null ? review.hashCode() : 0);
    result = 31 * result + (reviewId != null ? reviewId.hashCode() : 0);
    result = 31 * result + (sourceId != null ? sourceId.hashCode() : 0);
    result = 31 * result + (screenName != null ? screenName.hashCode() : 0);
    // beforePageName is always null and contributes 0.
    result = 31 * result;
    // Worked example: with liked true and expandable false these two steps add 1 and then 0; a
    // model differing only in liked ends up off by 31 to the power 8, wrapped to int, which is odd
    // and so never zero.
    result = 31 * result + (liked ? 1 : 0);
    result = 31 * result + (expandable ? 1 : 0);
    result = 31 * result + (likeListener != null ? 1 : 0);
    result = 31 * result + (trackingParams != null ? 1 : 0);
    result = 31 * result + (positionCache != null ? 1 : 0);
    result = 31 * result + (reportListener != null ? 1 : 0);
    result = 31 * result + (hideActions ? 1 : 0);
    result = 31 * result + (hideUnderline ? 1 : 0);
    result = 31 * result + (navigator != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // beforePageName is printed as a fixed null, matching the bare hash step above; the other
    // labels follow the setter names rather than the field names.
    return "ReviewEpoxyItem_{" +
        "reviewsBean=" + review +
        ", productId=" + reviewId +
        ", productName=" + sourceId +
        ", storeType=" + screenName +
        ", beforePageName=null" +
        ", isBookMark=" + liked +
        ", isProductDetail=" + expandable +
        ", bookMarkEvent=" + likeListener +
        ", amplitudeEvent=" + trackingParams +
        ", itemCache=" + positionCache +
        ", isMyOwnReview=" + hideActions +
        ", isLastItem=" + hideUnderline +
        ", activityViewModel=" + navigator +
        "}" + super.toString();
  }
}
