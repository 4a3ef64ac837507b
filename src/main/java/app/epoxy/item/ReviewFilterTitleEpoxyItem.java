/*
 * Epoxy row for epoxy_item_review_filter_title on top of ReviewFilterTitleModel, carrying one
 * title field. Bind hooks check that the model did not change after being added, and title alone,
 * compared by value, decides equality and adds to the hash.
 */
package app.epoxy.item;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.zenvarel.R;

public final class ReviewFilterTitleEpoxyItem extends ReviewFilterTitleModel implements GeneratedModel<ReviewFilterTitleModel.ReviewFilterTitleHolder> {
  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ReviewFilterTitleModel.ReviewFilterTitleHolder holder, int position) {
    ReviewFilterTitleHolder viewHolder = (ReviewFilterTitleHolder)holder;
    // Epoxy throws here if the hash recorded in addTo no longer matches.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(ReviewFilterTitleModel.ReviewFilterTitleHolder holder, int position) {
    ReviewFilterTitleHolder viewHolder = (ReviewFilterTitleHolder)holder;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void onVisibilityStateChanged(int position, ReviewFilterTitleModel.ReviewFilterTitleHolder holder) {
    ReviewFilterTitleHolder viewHolder = (ReviewFilterTitleHolder)holder;
  }

  @Override
  public final void onVisibilityChanged(float z, float z2, int height, int width, ReviewFilterTitleModel.ReviewFilterTitleHolder holder) {
    ReviewFilterTitleHolder viewHolder = (ReviewFilterTitleHolder)holder;
  }

  @Override
  public final void unbind(ReviewFilterTitleModel.ReviewFilterTitleHolder holder) {
    // The cast is to the type the parameter already has, so it only passes the holder through.
    super.unbind((ReviewFilterTitleHolder)holder);
  }

  @Override
  public final int getDefaultLayout() {
    return R.layout.epoxy_item_review_filter_title;
  }

  @Override
  public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
    // The model is added to the controller before addWithDebugValidation(controller) runs.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ReviewFilterTitleEpoxyItem)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ReviewFilterTitleEpoxyItem that = (ReviewFilterTitleEpoxyItem) o;
    // Null-safe: two null titles are equal, and a null title against a non-null one is not.
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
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
    // A null title adds 0, so the result is h·31^5 for h = super.hashCode(); a set title adds its
    // own hashCode at this last step.
    result = 31 * result + (title != null ? title.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // No field other than title is printed before the super text.
    return "ReviewFilterTitleEpoxyItem_{" +
        "title=" + title +
        "}" + super.toString();
  }

  @Override
  public final ReviewFilterTitleEpoxyItem id(long id) {
      super.id(id);
      return this;
  }
}
