/*
 * Defines one Epoxy list row inflated from epoxy_item_brandi_no_item on top of BrandiNoItemModel.
 * Most short-named overrides cast the holder to BrandiNoItemViewHolder and then pass the position
 * to z, forward to super, or stop. item, onMore and height feed both equals and hashCode, so they
 * decide when Epoxy treats the row as changed.
 */
package app.epoxy.item;

import base.BaseHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.GeneratedModel;
import app.util.ColorUtils;

public final class BrandiNoItemEpoxyItem extends BrandiNoItemModel implements GeneratedModel<BrandiNoItemModel.BrandiNoItemViewHolder> {
  @Override
  public void a(Object holder, int position) {
    BrandiNoItemViewHolder viewHolder = (BrandiNoItemViewHolder)holder;
    z(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public void b(int position, Object holder) {
    BrandiNoItemViewHolder viewHolder = (BrandiNoItemViewHolder)holder;
    z(position, "The model was changed during the bind call.");
  }

  /**
   * The x overloads, E and w only perform the cast, so these callbacks have no further effect.
   */
  @Override
  public void x(int position, EpoxyHolder holder) {
    BrandiNoItemViewHolder viewHolder = (BrandiNoItemViewHolder)holder;
  }

  @Override
  public void x(int position, Object holder) {
    BrandiNoItemViewHolder viewHolder = (BrandiNoItemViewHolder)holder;
  }

  @Override
  public void E(EpoxyHolder holder) {
    BrandiNoItemViewHolder viewHolder = (BrandiNoItemViewHolder)holder;
  }

  @Override
  public void w(float z, float z2, int height, int width, Object holder) {
    BrandiNoItemViewHolder viewHolder = (BrandiNoItemViewHolder)holder;
  }

  @Override
  public void y(Object holder) {
    super.y((BrandiNoItemViewHolder)holder);
  }

  @Override
  public void y(EpoxyHolder holder) {
    super.y((BrandiNoItemViewHolder)holder);
  }

  @Override
  public void y(BaseHolder holder) {
    super.y((BrandiNoItemViewHolder)holder);
  }

  public BrandiNoItemEpoxyItem setHeightDp(Integer heightDp) {
    // t() runs even for null, which leaves height unchanged; a value such as 16 is stored after
    // ColorUtils.dpToPx, so height keeps the converted number.
    t();
    if (heightDp != null) {
      this.height = ColorUtils.dpToPx(heightDp);
    }
    return this;
  }

  @Override
  public int n() {
    return com.zenvarel.R.layout.epoxy_item_brandi_no_item;
  }

  @Override
  public void d(EpoxyController controller) {
    // The model is added through addInternal before e receives the same controller.
    controller.addInternal(this);
    e(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof BrandiNoItemEpoxyItem)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    BrandiNoItemEpoxyItem that = (BrandiNoItemEpoxyItem) o;
    if ((item != null ? !item.equals(that.item) : that.item != null)) {
      return false;
    }
    if ((onMore != null ? !onMore.equals(that.onMore) : that.onMore != null)) {
      return false;
    }
    if ((height != null ? !height.equals(that.height) : that.height != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // With item, onMore and height all null, the result is super.hashCode() times 31^10, wrapping
    // on int overflow.
    int result = super.hashCode();
    // empty slots add 0 to the hash
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (item != null ? item.hashCode() : 0);
    result = 31 * result + (onMore != null ? onMore.hashCode() : 0);
    result = 31 * result + (height != null ? height.hashCode() : 0);
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    return result;
  }

  @Override
  public String toString() {
    // height is printed under the heightDp label; the last three entries are fixed text.
    return "BrandiNoItemEpoxyItem_{" +
        "noItemHolderData=" + item +
        ", heightDp=" + height +
        ", textSize=null" +
        ", textColor=null" +
        ", drawablePadding=null" +
        "}" + super.toString();
  }

  @Override
  public void q(long id) {
    super.q(id);
  }
}
