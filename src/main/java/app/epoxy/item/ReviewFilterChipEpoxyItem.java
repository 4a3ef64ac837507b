/*
 * Epoxy row for epoxy_item_review_filter_chip on top of ReviewFilterChipModel, using its filter,
 * selected and onToggle fields. Bind hooks check that the model did not change after being added
 * to the controller. equals and hashCode compare filter by value, selected directly, and onToggle
 * only by whether it is set.
 */
package app.epoxy.item;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.GeneratedModel;

public final class ReviewFilterChipEpoxyItem extends ReviewFilterChipModel implements GeneratedModel<ReviewFilterChipModel.ReviewFilterChipViewHolder> {
  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ReviewFilterChipModel.ReviewFilterChipViewHolder holder, int position) {
    ReviewFilterChipViewHolder viewHolder = (ReviewFilterChipViewHolder)holder;
    // Epoxy throws here if the hash no longer matches the one recorded in addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(ReviewFilterChipModel.ReviewFilterChipViewHolder holder, int position) {
    ReviewFilterChipViewHolder viewHolder = (ReviewFilterChipViewHolder)holder;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void onVisibilityStateChanged(int position, ReviewFilterChipModel.ReviewFilterChipViewHolder holder) {
    ReviewFilterChipViewHolder viewHolder = (ReviewFilterChipViewHolder)holder;
  }

  @Override
  public final void onVisibilityChanged(float z, float z2, int height, int width, ReviewFilterChipModel.ReviewFilterChipViewHolder holder) {
    ReviewFilterChipViewHolder viewHolder = (ReviewFilterChipViewHolder)holder;
  }

  @Override
  public final void unbind(ReviewFilterChipModel.ReviewFilterChipViewHolder holder) {
    super.unbind((ReviewFilterChipViewHolder)holder);
  }

  @Override
  public final int getDefaultLayout() {
    return com.zenvarel.R.layout.epoxy_item_review_filter_chip;
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The hash is recorded after the model joins the controller, so the fields must be set before
    // addTo.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ReviewFilterChipEpoxyItem)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ReviewFilterChipEpoxyItem that = (ReviewFilterChipEpoxyItem) o;
    if ((filter != null ? !filter.equals(that.filter) : that.filter != null)) {
      return false;
    }
    // Flipping selected alone makes the models unequal, which is how Epoxy notices that a chip
    // changed state.
    if (selected != that.selected) {
      return false;
    }
    // A new non-null onToggle on an otherwise equal chip changes nothing Epoxy compares.
    if ((onToggle == null) != (that.onToggle == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // empty slots add 0 to the hash
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (filter != null ? filter.hashCode() : 0);
    // With h = super.hashCode(), filter null, and selected and onToggle set: h·31^5 after the
    // filter step, then h·31^6 + 1, then h·31^7 + 32.
    result = 31 * result + (selected ? 1 : 0);
    result = 31 * result + (onToggle != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // filter prints as chipData and selected as isSelect; onToggle is left out.
    return "ReviewFilterChipEpoxyItem_{" +
        "chipData=" + filter +
        ", isSelect=" + selected +
        "}" + super.toString();
  }

  @Override
  public final ReviewFilterChipEpoxyItem id(long id) {
    super.id(id);
    return this;
  }
}
