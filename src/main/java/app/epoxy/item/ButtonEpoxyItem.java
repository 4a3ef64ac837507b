package app.epoxy.item;

import base.BaseHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.zenvarel.app.page.review_frag.report.ReviewReportController.ConfirmFunction;

/**
 * Epoxy model inflating epoxy_item_button. isEnabled and whether onConfirm is set decide equality.
 */
public final class ButtonEpoxyItem extends ConfirmButtonModel implements GeneratedModel<ConfirmButtonModel.ConfirmButtonHolder> {
  @Override
  public void a(Object holder, int position) {
    // ClassCastException for any other holder type.
    ConfirmButtonHolder viewHolder = (ConfirmButtonHolder)holder;
    z(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public void b(int position, Object holder) {
    ConfirmButtonHolder viewHolder = (ConfirmButtonHolder)holder;
    z(position, "The model was changed during the bind call.");
  }

  @Override
  public void x(int position, EpoxyHolder holder) {
    ConfirmButtonHolder viewHolder = (ConfirmButtonHolder)holder;
  }

  @Override
  public void x(int position, Object holder) {
    ConfirmButtonHolder viewHolder = (ConfirmButtonHolder)holder;
  }

  @Override
  public void E(EpoxyHolder holder) {
    ConfirmButtonHolder viewHolder = (ConfirmButtonHolder)holder;
  }

  @Override
  public void w(float z, float z2, int height, int width, Object holder) {
    ConfirmButtonHolder viewHolder = (ConfirmButtonHolder)holder;
  }

  @Override
  public void y(Object holder) {
    super.y((ConfirmButtonHolder)holder);
  }

  @Override
  public void y(EpoxyHolder holder) {
    super.y((ConfirmButtonHolder)holder);
  }

  @Override
  public void y(BaseHolder holder) {
    super.y((ConfirmButtonHolder)holder);
  }

  public ButtonEpoxyItem setReportCallback(ConfirmFunction listener) {
    // t() runs before onConfirm is replaced, the same order as the other setters.
    t();
    this.onConfirm = listener;
    return this;
  }

  public ButtonEpoxyItem withDefaultId() {
    // Every call passes the same literal, so all instances built with withDefaultId receive an
    // identical argument.
    r("buttonEpoxyItem");
    return this;
  }

  @Override
  public int n() {
    return com.zenvarel.R.layout.epoxy_item_button;
  }

  @Override
  public void d(EpoxyController controller) {
    controller.addInternal(this);
    e(controller);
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
    if (isEnabled != that.isEnabled) {
      return false;
    }
    // Only the null-ness of onConfirm matters. Another non-null ConfirmFunction leaves the models
    // equal.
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
    // Five empty slots come first, so the super hash h enters as h * 28629151 (31^5). isEnabled
    // then adds 1 when true.
    result = 31 * result + (isEnabled ? 1 : 0);
    result = 31 * result + (onConfirm != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // textTitle is constant text and always prints as null.
    return "ButtonEpoxyItem_{" +
        "textTitle=null" +
        ", isEnabled=" + isEnabled +
        "}" + super.toString();
  }

  @Override
  public void q(long id) {
    super.q(id);
  }
}
