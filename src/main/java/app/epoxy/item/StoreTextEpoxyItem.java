/*
 * An Epoxy model for a row of store text, made of a text string, a store code and a wide flag.
 * Each is set by a chained setter that runs onMutation first. equals and hashCode cover those
 * three fields after the parent's. addTo records the hash that the pre- and post-bind checks
 * compare, so Epoxy reports any setter called after the model has been added.
 */
package app.epoxy.item;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;
import com.zenvarel.R;

public final class StoreTextEpoxyItem extends StoreTextModel implements GeneratedModel<StoreTextModel.Holder> {

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, StoreTextModel.Holder storeTextHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(StoreTextModel.Holder storeTextHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after super.addTo so the recorded hash matches the state the controller holds.
        addWithDebugValidation(controller);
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
        // Null-safe: two null texts match, but a null against a set text does not.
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
        int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        String text = this.text;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        String storeCode = this.storeCode;
        // The two zero terms only multiply by 31; the wide flag adds 1 or 0 last.
        return (((result + (storeCode != null ? storeCode.hashCode() : 0)) * 31 + 0) * 31 + 0) * 31 + (this.isWide ? 1 : 0);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.epoxy_item_store_text;
    }

    @Override
    public final StoreTextEpoxyItem id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        // The labels are fixed: text prints as sellerName, storeCode as storeId and isWide as
        // isOrderCancel. isPartner and goToStoreEvent always print false and null.
        return "StoreTextEpoxyItem_{sellerName=" + this.text + ", storeId=" + this.storeCode + ", isPartner=false, goToStoreEvent=null, isOrderCancel=" + this.isWide + "}" + super.toString();
    }

    @Override
    public final void onVisibilityChanged(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight, int visibleWidth, StoreTextModel.Holder storeTextHolder) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, StoreTextModel.Holder storeTextHolder) {
    }

    @Override
    public final void unbind(StoreTextModel.Holder storeTextHolder) {
        super.unbind(storeTextHolder);
    }

    @Override
    public final StoreTextEpoxyItem id(CharSequence key) {
        super.id(key);
        return this;
    }

    public final StoreTextEpoxyItem storeCode(String storeCode) {
        onMutation();
        // Accepts null; equals matches two null codes.
        this.storeCode = storeCode;
        return this;
    }

    public final StoreTextEpoxyItem text(String text) {
        onMutation();
        this.text = text;
        return this;
    }

    public final StoreTextEpoxyItem isWide(boolean isWide) {
        onMutation();
        this.isWide = isWide;
        return this;
    }
}
