/*
 * An Epoxy model for a coloured line row, built with chained setters and compared by the fields
 * they write. Height can be given in dp, converted to pixels when set, or in pixels through a
 * separate field. Colour can be a string or a resource id. addTo records the hash that the pre-
 * and post-bind checks later compare, so no field may change once the model is added to a
 * controller.
 */
package app.epoxy.item;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;
import com.zenvarel.R;
import ui.Dimens;

public final class LineColorEpoxyItem extends LineColorModel implements GeneratedModel<LineColorModel.LineColorViewHolder> {

    @Override
    public final void unbind(LineColorModel.LineColorViewHolder lineColorViewHolder) {
        super.unbind(lineColorViewHolder);
    }

    public final LineColorEpoxyItem setColor(String str) {
        // Every setter calls onMutation() before writing its field and returns this for chaining.
        onMutation();
        this.backgroundColor = str;
        return this;
    }

    public final LineColorEpoxyItem setColorResource(Integer num) {
        onMutation();
        this.backgroundResId = num;
        return this;
    }

    public final LineColorEpoxyItem setHeightDp(Integer num) {
        onMutation();
        // A null height leaves the previous pixel height in place, although onMutation has already
        // run. A value such as 8 is stored as Dimens.dp(8) pixels, not as 8.
        if (num != null) {
            this.heightPx = Dimens.dp(num.intValue());
        }
        return this;
    }

    /**
     * The chained forms of setHeightDp and setColor.
     */
    public final LineColorEpoxyItem heightDp(Integer num) {
        return setHeightDp(num);
    }

    public final LineColorEpoxyItem color(String str) {
        return setColor(str);
    }

    public final LineColorEpoxyItem setHeightPx(Integer num) {
        onMutation();
        // Kept apart from heightPx, so both can be set, and both take part in equals and hashCode.
        this.fallbackHeightPx = num;
        return this;
    }

    public final LineColorEpoxyItem setSideMargin() {
        onMutation();
        // Always 16 dp converted to pixels; nothing in this class sets a different margin.
        this.horizontalMargin = Dimens.dp(16);
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, LineColorModel.LineColorViewHolder lineColorViewHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(LineColorModel.LineColorViewHolder lineColorViewHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Runs after super.addTo so the recorded hash reflects the state the controller holds;
        // handlePreBind and handlePostBind compare against it.
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LineColorEpoxyItem)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        LineColorEpoxyItem lineColorEpoxyItem = (LineColorEpoxyItem) obj;
        Integer num = this.heightPx;
        // Null-safe: two null heights match, but a null against a set height does not.
        if (num == null ? lineColorEpoxyItem.heightPx != null : !num.equals(lineColorEpoxyItem.heightPx)) {
            return false;
        }
        Integer fallbackHeightPx = this.fallbackHeightPx;
        if (fallbackHeightPx == null ? lineColorEpoxyItem.fallbackHeightPx != null : !fallbackHeightPx.equals(lineColorEpoxyItem.fallbackHeightPx)) {
            return false;
        }
        String str = this.backgroundColor;
        if (str == null ? lineColorEpoxyItem.backgroundColor != null : !str.equals(lineColorEpoxyItem.backgroundColor)) {
            return false;
        }
        Integer backgroundResId = this.backgroundResId;
        if (backgroundResId == null ? lineColorEpoxyItem.backgroundResId != null : !backgroundResId.equals(lineColorEpoxyItem.backgroundResId)) {
            return false;
        }
        // The margin is a primitive int in pixels and is compared by value.
        return this.horizontalMargin == lineColorEpoxyItem.horizontalMargin;
    }

    @Override
    public final int hashCode() {
        int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        Integer heightPx = this.heightPx;
        result = (result + (heightPx != null ? heightPx.hashCode() : 0)) * 31;
        Integer fallbackHeightPx = this.fallbackHeightPx;
        result = (result + (fallbackHeightPx != null ? fallbackHeightPx.hashCode() : 0)) * 31;
        String backgroundColor = this.backgroundColor;
        result = (result + (backgroundColor != null ? backgroundColor.hashCode() : 0)) * 31;
        Integer backgroundResId = this.backgroundResId;
        // Fields are added in the same order equals checks them. The two trailing zero terms add
        // nothing and only multiply by 31.
        return (((result + (backgroundResId != null ? backgroundResId.hashCode() : 0)) * 31 + this.horizontalMargin) * 31 + 0) * 31 + 0;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.epoxy_item_line_color;
    }

    @Override
    public final LineColorEpoxyItem id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        // The labels are fixed text: heightDp prints the converted pixel field and heightPx prints
        // the separate pixel field.
        return "LineColorEpoxyItem_{heightDp=" + this.heightPx + ", heightPx=" + this.fallbackHeightPx + ", color=" + this.backgroundColor + ", colorResource=" + this.backgroundResId + ", sideMarginDp=" + this.horizontalMargin + ", startMarginDp=0, endMarginDp=0}" + super.toString();
    }

    @Override
    public final void onVisibilityChanged(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight, int visibleWidth, LineColorModel.LineColorViewHolder lineColorViewHolder) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, LineColorModel.LineColorViewHolder lineColorViewHolder) {
    }

    @Override
    public final LineColorEpoxyItem id(CharSequence key) {
        super.id(key);
        return this;
    }
}
