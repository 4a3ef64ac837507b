/*
 * Epoxy row for epoxy_item_button, built on ConfirmButtonModel. Epoxy calls the bind hooks, which
 * check that the model has not changed since it was added; setters call onMutation first so that
 * changes made after adding can be caught. Equality covers the enabled flag and only whether a
 * confirm listener is set.
 */
package app.epoxy.item;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function0;

public final class ButtonEpoxyItem extends ConfirmButtonModel implements GeneratedModel<ConfirmButtonModel.ConfirmButtonHolder> {
  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ConfirmButtonModel.ConfirmButtonHolder holder, int position) {
    ConfirmButtonHolder viewHolder = (ConfirmButtonHolder)holder;
    // validateStateHasNotChangedSinceAdded compares the model against the hash Epoxy recorded in
    // addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(ConfirmButtonModel.ConfirmButtonHolder holder, int position) {
    ConfirmButtonHolder viewHolder = (ConfirmButtonHolder)holder;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void onVisibilityStateChanged(int position, ConfirmButtonModel.ConfirmButtonHolder holder) {
    ConfirmButtonHolder viewHolder = (ConfirmButtonHolder)holder;
  }

  @Override
  public final void onVisibilityChanged(float z, float z2, int height, int width, ConfirmButtonModel.ConfirmButtonHolder holder) {
    ConfirmButtonHolder viewHolder = (ConfirmButtonHolder)holder;
  }

  @Override
  public final void unbind(ConfirmButtonModel.ConfirmButtonHolder holder) {
    super.unbind((ConfirmButtonHolder)holder);
  }

  public ButtonEpoxyItem setReportCallback(Function0<kotlin.Unit> listener) {
    // onMutation() runs before onConfirm is replaced, the same order as the other setters.
    onMutation();
    this.onConfirm = listener;
    return this;
  }

  public ButtonEpoxyItem withDefaultId() {
    // Every call gives the same fixed string id, so the id stays stable across rebuilds of the
    // list.
    id("buttonEpoxyItem");
    return this;
  }

  @Override
  public final int getDefaultLayout() {
    return com.zenvarel.R.layout.epoxy_item_button;
  }

  @Override
  public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
    // addWithDebugValidation runs after super.addTo, so the recorded state is the one the model
    // has once added.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ButtonEpoxyItem)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ButtonEpoxyItem that = (ButtonEpoxyItem) o;
    if (isEnabled() != that.isEnabled()) {
      return false;
    }
    // onConfirm counts only by being null or not, so swapping one listener for another leaves the
    // models equal and Epoxy sees no change.
    if ((onConfirm == null) != (that.onConfirm == null)) {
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
    result = 31 * result;
    result = 31 * result + (isEnabled() ? 1 : 0);
    // With super.hashCode() h, enabled true and a listener set, the result is 31·(h·31^6 + 1) + 1
    // = h·31^7 + 32, with int wrapping.
    result = 31 * result + (onConfirm != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ButtonEpoxyItem_{" +
        "textTitle=null" +
        ", isEnabled=" + isEnabled() +
        "}" + super.toString();
  }

  @Override
  public final ButtonEpoxyItem id(long id) {
      super.id(id);
      return this;
  }
}
