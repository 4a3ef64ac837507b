/*
 * An Epoxy model for a title row: HTML title text with a size, colour and weight, on a background
 * of a chosen colour and height, with optional side or all-round padding. Setters that take sizes
 * in dp convert them on entry, so rowHeight and horizontalPadding hold pixels. equals and hashCode
 * cover every field the setters write, plus both colours and maxLines. addTo records the hash that
 * the bind checks compare, so the model must be fully configured before it is added.
 */
package app.epoxy.item;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;
import com.zenvarel.R;
import ui.Dimens;

public final class TitleEpoxyItem extends TitleModel implements GeneratedModel<TitleModel.TitleHolder> {

    @Override
    public final void unbind(TitleModel.TitleHolder titleHolder) {
        super.unbind(titleHolder);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, TitleModel.TitleHolder titleHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(TitleModel.TitleHolder titleHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Runs after super.addTo so the recorded hash matches the state the controller holds.
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TitleEpoxyItem)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        TitleEpoxyItem storeCouponEpoxyItem = (TitleEpoxyItem) obj;
        String str = this.backgroundColor;
        if (str == null ? storeCouponEpoxyItem.backgroundColor != null : !str.equals(storeCouponEpoxyItem.backgroundColor)) {
            return false;
        }
        if (this.rowHeight != storeCouponEpoxyItem.rowHeight) {
            return false;
        }
        String html = this.html;
        if (html == null ? storeCouponEpoxyItem.html != null : !html.equals(storeCouponEpoxyItem.html)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (Float.compare(storeCouponEpoxyItem.textSize, this.textSize) != 0) {
            return false;
        }
        String textColor = this.textColor;
        if (textColor == null ? storeCouponEpoxyItem.textColor != null : !textColor.equals(storeCouponEpoxyItem.textColor)) {
            return false;
        }
        if (this.bold != storeCouponEpoxyItem.bold) {
            return false;
        }
        if (this.horizontalPadding != storeCouponEpoxyItem.horizontalPadding) {
            return false;
        }
        if (this.maxLines != storeCouponEpoxyItem.maxLines) {
            return false;
        }
        return this.padded == storeCouponEpoxyItem.padded;
    }

    @Override
    public final int hashCode() {
        int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        String backgroundColor = this.backgroundColor;
        // Between the background colour and rowHeight, a zero term only multiplies by 31.
        result = (((result + (backgroundColor != null ? backgroundColor.hashCode() : 0)) * 31 + 0) * 31 + this.rowHeight) * 31;
        String html = this.html;
        result = (result + (html != null ? html.hashCode() : 0)) * 31;
        float textSize = this.textSize;
        // 0.0f, and also -0.0f because != treats it as zero, adds 0; any other size adds its bit
        // pattern.
        result = (result + (textSize != 0.0f ? Float.floatToIntBits(textSize) : 0)) * 31;
        String textColor = this.textColor;
        return (((((result + (textColor != null ? textColor.hashCode() : 0)) * 31 + (this.bold ? 1 : 0)) * 31 + this.horizontalPadding) * 31 + this.maxLines) * 31 + (this.padded ? 1 : 0)) * 31 + 0;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.f_item_title;
    }

    public final TitleEpoxyItem setBackgroundHeight(int height) {
        onMutation();
        // Takes dp and stores pixels; for example, 48 is stored as Dimens.dp(48).
        this.rowHeight = Dimens.dp(height);
        return this;
    }

    public final TitleEpoxyItem setBold() {
        onMutation();
        // No setter clears bold, so setting it is one-way.
        this.bold = true;
        return this;
    }

    public final TitleEpoxyItem setUsedAllSideSamePadding() {
        onMutation();
        this.padded = true;
        return this;
    }

    public final TitleEpoxyItem setSidePadding() {
        onMutation();
        // Always 16 dp converted to pixels.
        this.horizontalPadding = Dimens.dp(16);
        return this;
    }

    public final TitleEpoxyItem setTitle(String str) {
        onMutation();
        this.html = str;
        return this;
    }

    /**
     * Stored as given with no dp conversion, unlike the height and padding setters.
     */
    public final TitleEpoxyItem setTitleSize(float size) {
        onMutation();
        this.textSize = size;
        return this;
    }

    @Override
    public final TitleEpoxyItem id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        // The labels are fixed: title prints the html field and backgroundHeight the pixel row
        // height, and isHeightWrapContent always prints false.
        return "TitleEpoxyItem_{backgroundColor=" + this.backgroundColor + ", isHeightWrapContent=false, backgroundHeight=" + this.rowHeight + ", title=" + this.html + ", titleSize=" + this.textSize + ", titleColor=" + this.textColor + ", isBold=" + this.bold + ", sidePadding=" + this.horizontalPadding + ", maxLines=" + this.maxLines + ", isUsedAllSideSamePadding=" + this.padded + "}" + super.toString();
    }

    @Override
    public final void onVisibilityChanged(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight, int visibleWidth, TitleModel.TitleHolder titleHolder) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, TitleModel.TitleHolder titleHolder) {
    }

    @Override
    public final TitleEpoxyItem id(CharSequence key) {
        super.id(key);
        return this;
    }
}
