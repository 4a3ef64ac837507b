package app.epoxy.item;

import base.BaseHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Epoxy model inflating epoxy_item_review_filter_chip. filter is compared by value.
 */
public final class ReviewFilterChipEpoxyItem extends ReviewFilterChipModel implements GeneratedModel<ReviewFilterChipModel.ReviewFilterChipViewHolder> {
  @Override
  public void a(Object holder, int position) {
    // ClassCastException for any other holder type; the local is unused.
    ReviewFilterChipViewHolder viewHolder = (ReviewFilterChipViewHolder)holder;
    z(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public void b(int position, Object holder) {
    ReviewFilterChipViewHolder viewHolder = (ReviewFilterChipViewHolder)holder;
    z(position, "The model was changed during the bind call.");
  }

  @Override
  public void x(int position, EpoxyHolder holder) {
    ReviewFilterChipViewHolder viewHolder = (ReviewFilterChipViewHolder)holder;
  }

  @Override
  public void x(int position, Object holder) {
    ReviewFilterChipViewHolder viewHolder = (ReviewFilterChipViewHolder)holder;
  }

  @Override
  public void E(EpoxyHolder holder) {
    ReviewFilterChipViewHolder viewHolder = (ReviewFilterChipViewHolder)holder;
  }

  @Override
  public void w(float z, float z2, int height, int width, Object holder) {
    ReviewFilterChipViewHolder viewHolder = (ReviewFilterChipViewHolder)holder;
  }

  @Override
  public void y(Object holder) {
    super.y((ReviewFilterChipViewHolder)holder);
  }

  @Override
  public void y(EpoxyHolder holder) {
    super.y((ReviewFilterChipViewHolder)holder);
  }

  @Override
  public void y(BaseHolder holder) {
    super.y((ReviewFilterChipViewHolder)holder);
  }

  @Override
  public int n() {
    return com.zenvarel.R.layout.epoxy_item_review_filter_chip;
  }

  @Override
  public void d(EpoxyController controller) {
    // Added to the controller before e(controller) runs.
    controller.addInternal(this);
    e(controller);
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
    // A change in selected alone is enough to make two models differ.
    if (selected != that.selected) {
      return false;
    }
    // onToggle counts only as set or not set. Swapping one non-null callback for another leaves
    // the models equal.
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
    // Four empty slots come first, so the super hash h enters as h * 923521.
    result = 31 * result + (filter != null ? filter.hashCode() : 0);
    result = 31 * result + (selected ? 1 : 0);
    // Adds 1 when onToggle is set and never its own hash, so hashCode stays consistent with
    // equals.
    result = 31 * result + (onToggle != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ReviewFilterChipEpoxyItem_{" +
        "chipData=" + filter +
        ", isSelect=" + selected +
        "}" + super.toString();
  }

  @Override
  public void q(long id) {
    super.q(id);
  }
}
