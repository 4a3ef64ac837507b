/*
 * An Epoxy model for a product card with a bookmark heart, built by chained setters and compared
 * so that Epoxy rebinds a card only when its content changes. The product, liked state, position,
 * count type, tracker and heart callbacks, referrer, section and view-change flag all feed equals
 * and hashCode, in the same order. Each setter runs onMutation before writing. addTo records the
 * hash once the model joins a controller, and the bind checks compare against it, so nothing may
 * change after the model is added.
 */
package app.epoxy.item;

import app.bridge2.PaymentCallback;
import app.bridge2.ProductCallback;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;
import com.zenvarel.R;
import enums.BuildTypeResolver;

public final class ProductBookmarkCountEpoxyItem extends ProductBookmarkModel implements GeneratedModel<ProductBookmarkModel.ProductBookmarkHolder> {

    @Override
    public final void unbind(ProductBookmarkModel.ProductBookmarkHolder productBookmarkHolder) {
        super.unbind(productBookmarkHolder);
    }

    @Override
    public final boolean isLiked() {
        return this.liked;
    }

    @Override
    public final void updatePreviousSize() {
    }

    @Override
    public final boolean isOriginalPriceVisible() {
        return this.showOriginalPrice;
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, ProductBookmarkModel.ProductBookmarkHolder productBookmarkHolder) {
        // Passes the visibility state on to the parent, unlike onVisibilityChanged, which does
        // nothing here.
        super.onVisibilityStateChanged(visibilityState, productBookmarkHolder);
    }

    public final ProductBookmarkCountEpoxyItem setViewChange(boolean viewChange) {
        onMutation();
        this.viewChange = viewChange;
        return this;
    }

    public final ProductBookmarkCountEpoxyItem hideOriginalPrice() {
        onMutation();
        // No setter in this class sets showOriginalPrice back to true, so hiding the price is
        // one-way.
        this.showOriginalPrice = false;
        return this;
    }

    public final ProductBookmarkCountEpoxyItem setReferrer(String str) {
        onMutation();
        this.referrer = str;
        return this;
    }

    public final ProductBookmarkCountEpoxyItem setZoningProductList() {
        onMutation();
        // Sets a fixed section label, which toString prints as zoning.
        this.section = "상품 목록";
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ProductBookmarkModel.ProductBookmarkHolder productBookmarkHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(ProductBookmarkModel.ProductBookmarkHolder productBookmarkHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProductBookmarkCountEpoxyItem)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ProductBookmarkCountEpoxyItem other = (ProductBookmarkCountEpoxyItem) obj;
        // Only whether a product is present is compared, so replacing one product with another
        // leaves the models equal, and a new product alone does not trigger a rebind.
        if ((this.product == null) != (other.product == null)) {
            return false;
        }
        if (this.liked != other.liked) {
            return false;
        }
        Integer num = this.position;
        if (num == null ? other.position != null : !num.equals(other.position)) {
            return false;
        }
        if (this.showOriginalPrice != other.showOriginalPrice) {
            return false;
        }
        int viewType = this.viewType;
        // A viewType of 0 means no count type; other values are compared through
        // BuildTypeResolver.isSame, not with ==.
        if (viewType == 0 ? other.viewType != 0 : !BuildTypeResolver.isSame(viewType, other.viewType)) {
            return false;
        }
        PaymentCallback tracker = this.tracker;
        if (tracker == null ? other.tracker != null : !tracker.equals(other.tracker)) {
            return false;
        }
        ProductCallback la = this.heartListener;
        if (la == null ? other.heartListener != null : !la.equals(other.heartListener)) {
            return false;
        }
        String str = this.referrer;
        if (str == null ? other.referrer != null : !str.equals(other.referrer)) {
            return false;
        }
        String section = this.section;
        if (section == null ? other.section != null : !section.equals(other.section)) {
            return false;
        }
        return this.viewChange == other.viewChange;
    }

    @Override
    public final int hashCode() {
        // The product and liked state add 1 or 0, in step with the check in equals that looks only
        // at whether a product is present.
        int result = ((HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + (this.product != null ? 1 : 0)) * 31 + (this.liked ? 1 : 0)) * 31;
        Integer num = this.position;
        // The zero terms add nothing but still multiply by 31, so every later field keeps its
        // place in the ordering.
        result = (((((result + (num != null ? num.hashCode() : 0)) * 31 + 0) * 31 + (this.showOriginalPrice ? 1 : 0)) * 31 + 0) * 31 + 0) * 31;
        int viewType = this.viewType;
        // A viewType of 0 adds 0, mirroring the 0 test in equals; any other value adds
        // BuildTypeResolver.hashOf.
        result = ((result + (viewType != 0 ? BuildTypeResolver.hashOf(viewType) : 0)) * 31 + 0) * 31;
        PaymentCallback tracker = this.tracker;
        result = (result + (tracker != null ? tracker.hashCode() : 0)) * 31;
        ProductCallback la = this.heartListener;
        result = (result + (la != null ? la.hashCode() : 0)) * 31;
        String str = this.referrer;
        result = ((((result + (str != null ? str.hashCode() : 0)) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        String section = this.section;
        return ((((result + (section != null ? section.hashCode() : 0)) * 31 + 0) * 31 + 0) * 31 + (this.viewChange ? 1 : 0)) * 31 + 0;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.epoxy_item_product_bookmark_count;
    }

    @Override
    public final ProductBookmarkCountEpoxyItem id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        // countInfo is printed through getPurchaseTypeName, so 1 to 3 appear as NONE, BOOKMARK or
        // PURCHASE, and anything else, 0 included, appears as null.
        return "ProductBookmarkCount2EpoxyItem_{productData=" + this.product + ", isBookMark=" + this.liked + ", position=" + this.position + ", previousSize=0, isVisiblePrice=" + this.showOriginalPrice + ", isVisibleTodayBadge=false, isVisibleIndex=false, countInfo=" + EpoxyHelpers.getPurchaseTypeName(this.viewType) + ", tagData=null, goToProductEvent=" + this.tracker + ", bookMarkEvent=" + this.heartListener + ", referral2=" + this.referrer + ", referral3=null, referral6=null, query=null, zoning=" + this.section + ", subTabName=null, productFilter=null, isViewChange=" + this.viewChange + "}" + super.toString();
    }

    @Override
    public final void onVisibilityChanged(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight, int visibleWidth, ProductBookmarkModel.ProductBookmarkHolder productBookmarkHolder) {
    }

    /**
     * Typed forms of the id and span setters, and the setters of the card's liked state, list
     * position and count type, as Epoxy generates them.
     */
    @Override
    public final ProductBookmarkCountEpoxyItem id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final ProductBookmarkCountEpoxyItem spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback) {
        // Returns this class's type, so after a span callback such as an EpoxyHelpers instance is
        // set, the chain can still reach the setters below.
        super.spanSizeOverride(callback);
        return this;
    }

    public final ProductBookmarkCountEpoxyItem liked(boolean liked) {
        onMutation();
        this.liked = liked;
        return this;
    }

    public final ProductBookmarkCountEpoxyItem position(Integer position) {
        onMutation();
        // A null position is allowed; equals treats two null positions as equal.
        this.position = position;
        return this;
    }

    public final ProductBookmarkCountEpoxyItem viewType(int viewType) {
        onMutation();
        this.viewType = viewType;
        return this;
    }

    public final ProductBookmarkCountEpoxyItem product(app.model.response.ProductListData.CouponProduct product) {
        onMutation();
        this.product = product;
        return this;
    }

    public final ProductBookmarkCountEpoxyItem tracker(PaymentCallback tracker) {
        onMutation();
        this.tracker = tracker;
        return this;
    }

    public final ProductBookmarkCountEpoxyItem heartListener(ProductCallback heartListener) {
        onMutation();
        this.heartListener = heartListener;
        return this;
    }

    /** The chained form of hideOriginalPrice. */
    public final ProductBookmarkCountEpoxyItem clearVisiblePrice() {
        return hideOriginalPrice();
    }
}
