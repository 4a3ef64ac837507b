/*
 * Epoxy model for one selectable reason in a review report list, bound to the
 * epoxy_item_review_report_reason layout with a ReportReasonModel.Holder. A controller sets the
 * reason bean and a click function through chained setters that call onMutation first, then adds
 * the model. addTo records the state that handlePreBind and handlePostBind check. equals and
 * hashCode compare the reason by value and the click function by presence.
 */
package app.epoxy.item;

import app.model.response.ReviewReportReasonsData;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;
import com.zenvarel.R;
import com.zenvarel.app.page.review_frag.report.ReviewReportController.SelectReasonFunction;

public final class ReviewReportReasonModel extends ReportReasonModel implements GeneratedModel<ReportReasonModel.Holder> {
  public ReviewReportReasonModel() {
    super();
  }

  @Override
  @SuppressWarnings({ "unchecked", "deprecation" })
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ReportReasonModel.Holder object, int index) {
    // Throws through Epoxy if the reason or the presence of the click function changed after the
    // model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
  }

  @Override
  @SuppressWarnings({ "unchecked", "deprecation" })
  public final void handlePostBind(ReportReasonModel.Holder object, int index) {
    // Repeats the check after the bind call.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }

  @Override
  @SuppressWarnings({ "unchecked", "deprecation" })
  public final void unbind(ReportReasonModel.Holder object) {
    super.unbind(object);
  }

  @Override
  @SuppressWarnings({ "unchecked", "deprecation" })
  public final void onVisibilityStateChanged(int state, ReportReasonModel.Holder object) {
  }

  @Override
  @SuppressWarnings({ "unchecked", "deprecation" })
  public final void onVisibilityChanged(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight, int visibleWidth, ReportReasonModel.Holder object) {
  }

  /**
   * Replacing one non-null function with another is invisible to equals and hashCode, so Epoxy
   * will not rebind for it.
   */
  public ReviewReportReasonModel onItemClick(SelectReasonFunction onItemClick) {
    onMutation();
    this.onItemClick = onItemClick;
    return this;
  }

  /**
   * Each reason row needs its own id from the caller, since no id is set here.
   */
  public ReviewReportReasonModel item(ReviewReportReasonsData.DataBean item) {
    onMutation();
    this.item = item;
    return this;
  }

  @Override
  public final int getDefaultLayout() {
    return R.layout.epoxy_item_review_report_reason;
  }

  @Override
  public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Called after super.addTo so the recorded state includes the reason and the click function.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ReviewReportReasonModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ReviewReportReasonModel that = (ReviewReportReasonModel) o;
    // The click function is checked before the item, but both must match for the models to be
    // equal.
    if ((onItemClick == null) != (that.onItemClick == null)) {
      return false;
    }
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Start from the shared base hash; the fields are folded in below.
    int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    // The item hash is added first even though equals checks onItemClick first. With a null item
    // and a set function the result is 31 * base + 1.
    result = result + (item != null ? item.hashCode() : 0);
    result = 31 * result + (onItemClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The click function is left out of the output, and the reason prints under the label
    // reviewReportReasonsData.
    return "ReviewReportReasonEpoxyItem_{"
        + "reviewReportReasonsData=" + item
        + "}"
        + super.toString();
  }

  @Override
  public final ReviewReportReasonModel id(long id) {
      // Returns this class's type so an id(long) call can be chained.
      super.id(id);
      return this;
  }
}
