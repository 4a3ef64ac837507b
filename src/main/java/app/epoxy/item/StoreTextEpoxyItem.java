package app.epoxy.item;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;
import com.zenvarel.R;

/**
 * Store text row model; equals and hashCode cover text, storeCode and isWide on top of the
 * superclass state.
 */
public final class StoreTextEpoxyItem extends StoreTextModel implements GeneratedModel<StoreTextModel.StoreTextHolder> {

    @Override
    public final void E(StoreTextModel.StoreTextHolder storeTextHolder) {
    }

    @Override
    public final void a(StoreTextModel.StoreTextHolder storeTextHolder, int position) {
        z(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int position, StoreTextModel.StoreTextHolder storeTextHolder) {
        z(position, "The model was changed during the bind call.");
    }

    @Override
    public final void d(EpoxyController controller) {
        // The model is added to the controller before e(controller) runs; keep this order.
        controller.addInternal(this);
        e(controller);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StoreTextEpoxyItem)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        StoreTextEpoxyItem other = (StoreTextEpoxyItem) obj;
        String str = this.text;
        if (str == null ? other.text != null : !str.equals(other.text)) {
            return false;
        }
        String storeCode = this.storeCode;
        if (storeCode == null ? other.storeCode != null : !storeCode.equals(other.storeCode)) {
            return false;
        }
        return this.isWide == other.isWide;
    }

    @Override
    public final int hashCode() {
        // The hash must change whenever a field compared in equals changes, so any field added to
        // equals needs a matching term here.
        int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        String text = this.text;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        String storeCode = this.storeCode;
        // The fixed "* 31 + 0" steps are constant slots; dropping them changes every hash value,
        // though not which items are equal.
        return (((result + (storeCode != null ? storeCode.hashCode() : 0)) * 31 + 0) * 31 + 0) * 31 + (this.isWide ? 1 : 0);
    }

    @Override
    public final int n() {
        return R.layout.epoxy_item_store_text;
    }

    @Override
    public final void q(long id) {
        super.q(id);
    }

    @Override
    public final String toString() {
        return "StoreTextEpoxyItem_{sellerName=" + this.text + ", storeId=" + this.storeCode + ", isPartner=false, goToStoreEvent=null, isOrderCancel=" + this.isWide + "}" + super.toString();
    }

    @Override
    public final void w(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight, int visibleWidth, StoreTextModel.StoreTextHolder storeTextHolder) {
    }

    @Override
    public final void x(int visibilityState, StoreTextModel.StoreTextHolder storeTextHolder) {
    }

    @Override
    public final void y(StoreTextModel.StoreTextHolder storeTextHolder) {
        super.y(storeTextHolder);
    }

    @Override
    public final StoreTextEpoxyItem id(CharSequence key) {
        super.id(key);
        return this;
    }

    public final StoreTextEpoxyItem storeCode(String storeCode) {
        onMutation();
        setStoreCode(storeCode);
        return this;
    }

    public final StoreTextEpoxyItem text(String text) {
        onMutation();
        setText(text);
        return this;
    }

    public final StoreTextEpoxyItem isWide(boolean isWide) {
        onMutation();
        setWide(isWide);
        return this;
    }
}
