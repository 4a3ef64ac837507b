package app.epoxy.item;

import base.BaseHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.zenvarel.R;

/**
 * Epoxy model inflating epoxy_item_review_filter_title. title is its only own field in equals and
 * hashCode.
 */
public final class ReviewFilterTitleEpoxyItem extends ReviewFilterTitleModel implements GeneratedModel<ReviewFilterTitleModel.ReviewFilterTitleHolder> {
  @Override
  public void a(Object holder, int position) {
    // The cast throws ClassCastException for any other holder type; the local is unused.
    ReviewFilterTitleHolder viewHolder = (ReviewFilterTitleHolder)holder;
    z(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public void b(int position, Object holder) {
    ReviewFilterTitleHolder viewHolder = (ReviewFilterTitleHolder)holder;
    z(position, "The model was changed during the bind call.");
  }

  @Override
  public void x(int position, EpoxyHolder holder) {
    ReviewFilterTitleHolder viewHolder = (ReviewFilterTitleHolder)holder;
  }

  @Override
  public void x(int position, Object holder) {
    ReviewFilterTitleHolder viewHolder = (ReviewFilterTitleHolder)holder;
  }

  @Override
  public void E(EpoxyHolder holder) {
    ReviewFilterTitleHolder viewHolder = (ReviewFilterTitleHolder)holder;
  }

  @Override
  public void w(float z, float z2, int height, int width, Object holder) {
    ReviewFilterTitleHolder viewHolder = (ReviewFilterTitleHolder)holder;
  }

  @Override
  public void y(Object holder) {
    // All three y overloads narrow to ReviewFilterTitleHolder before delegating, so each one
    // throws ClassCastException on a wrong holder.
    super.y((ReviewFilterTitleHolder)holder);
  }

  @Override
  public void y(EpoxyHolder holder) {
    super.y((ReviewFilterTitleHolder)holder);
  }

  @Override
  public void y(BaseHolder holder) {
    super.y((ReviewFilterTitleHolder)holder);
  }

  @Override
  public int n() {
    return R.layout.epoxy_item_review_filter_title;
  }

  @Override
  public void d(EpoxyController controller) {
    // The model is added to the controller before e(controller) runs.
    controller.addInternal(this);
    e(controller);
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
    // A null title equals only another null title.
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
    // Four empty slots come first, so the super hash h enters as h * 923521. A null title adds 0.
    result = 31 * result + (title != null ? title.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ReviewFilterTitleEpoxyItem_{" +
        "title=" + title +
        "}" + super.toString();
  }

  @Override
  public void q(long id) {
    super.q(id);
  }
}
