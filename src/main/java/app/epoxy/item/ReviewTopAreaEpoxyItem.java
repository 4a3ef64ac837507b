/*
 * Epoxy model for the review list's header, storing its product name, store type, photo reviews,
 * summary and three listeners on ReviewTopAreaModel. Its chained setters carry names that differ
 * from the fields they fill. Each calls onMutation first, so a change after the model joins a
 * controller is caught by the bind hooks. Equality treats the data fields by value but the
 * listeners only by whether they are set.
 */
package app.epoxy.item;

import java.util.List;

import app.bridge2.AddressCallback;
import app.bridge2.WebViewCallback;
import app.model.response.PhotoReviewBean;
import app.model.response.ReviewMetaData;
import com.airbnb.epoxy.GeneratedModel;
import com.zenvarel.R;
import com.zenvarel.app.page.product_epoxy_frag.review_list.ReviewListFragment;

/**
 * Epoxy model inflating epoxy_item_review_top_area (the review list's header: photo strip, stars
 * and count) over {@link ReviewTopAreaModel}. The page has one header: its id is fixed.
 */
public final class ReviewTopAreaEpoxyItem extends ReviewTopAreaModel implements GeneratedModel<ReviewTopAreaModel.ReviewTopAreaHolder> {
  public ReviewTopAreaEpoxyItem() {
    // Set here rather than by the caller, so every instance carries this id from construction on.
    id("reviewTopAreaEpoxyItem");
  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ReviewTopAreaModel.ReviewTopAreaHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(ReviewTopAreaModel.ReviewTopAreaHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final int getDefaultLayout() {
    return R.layout.epoxy_item_review_top_area;
  }

  /** The header always shows its layout's top line; there is nothing to set. */
  public ReviewTopAreaEpoxyItem showTopLine() {
    // Calls no onMutation and sets nothing, so it never changes equality or the hash.
    return this;
  }

  public ReviewTopAreaEpoxyItem productName(String productName) {
    onMutation();
    setProductName(productName);
    return this;
  }

  public ReviewTopAreaEpoxyItem storeType(String storeType) {
    onMutation();
    setStoreType(storeType);
    return this;
  }

  public ReviewTopAreaEpoxyItem photoReviews(List<PhotoReviewBean> photoReviews) {
    onMutation();
    setReviews(photoReviews);
    return this;
  }

  public ReviewTopAreaEpoxyItem reviewSummary(ReviewMetaData.DataBean reviewSummary) {
    onMutation();
    setReviewSummary(reviewSummary);
    return this;
  }

  /**
   * Fills the track listener.
   */
  public ReviewTopAreaEpoxyItem amplitudeEvent(WebViewCallback amplitudeEvent) {
    onMutation();
    setTrackListener(amplitudeEvent);
    return this;
  }

  /**
   * Fills the photo click listener, not a navigation field; photoClickListener below fills the
   * review click listener instead.
   */
  public ReviewTopAreaEpoxyItem goToOtherFragmentEvent(AddressCallback goToOtherFragmentEvent) {
    onMutation();
    setPhotoClickListener(goToOtherFragmentEvent);
    return this;
  }

  public ReviewTopAreaEpoxyItem photoClickListener(ReviewListFragment.ReviewPhotoListener photoClickListener) {
    onMutation();
    setReviewClickListener(photoClickListener);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ReviewTopAreaEpoxyItem) || !super.equals(o)) {
      return false;
    }
    ReviewTopAreaEpoxyItem that = (ReviewTopAreaEpoxyItem) o;
    // Listeners count only by presence. Two headers with the same data and different non-null
    // listener instances are equal, so Epoxy does not rebind when only a fresh listener object was
    // passed.
    return java.util.Objects.equals(getProductName(), that.getProductName())
        && java.util.Objects.equals(getStoreType(), that.getStoreType())
        && java.util.Objects.equals(getReviews(), that.getReviews())
        && java.util.Objects.equals(getReviewSummary(), that.getReviewSummary())
        && (getTrackListener() == null) == (that.getTrackListener() == null)
        && (getPhotoClickListener() == null) == (that.getPhotoClickListener() == null)
        && (getReviewClickListener() == null) == (that.getReviewClickListener() == null);
  }

  @Override
  public int hashCode() {
    // Hashes the same presence flags that equals compares, so equal models always hash alike.
    return java.util.Objects.hash(super.hashCode(), getProductName(), getStoreType(), getReviews(), getReviewSummary(),
        getTrackListener() != null, getPhotoClickListener() != null, getReviewClickListener() != null);
  }
}
