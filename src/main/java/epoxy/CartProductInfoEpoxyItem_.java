/*
 * Epoxy model for one product row in the cart list. A controller configures it through chainable
 * setters for the seller bean, cart item, quantity, select type, several callbacks and the owning
 * CartListFragment. Every setter goes through onMutation(), and the pre-bind and post-bind hooks
 * run Epoxy's check that the model has not changed since it was added, so all configuration must
 * happen before the controller adds it. equals and hashCode compare the data values fully but the
 * callbacks and fragment only by whether they are set, so Epoxy's diffing rebinds the row when the
 * data changes.
 */
package epoxy;

import app.bridge2.CartCallback;
import app.epoxy.item.HashCodes;
import app.epoxy.item.CartProductInfoEpoxyItem;
import app.bridge2.PaymentCallback;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.zenvarel.app.page.cart_frag.CartListController;
import com.zenvarel.app.page.cart_frag.CartListFragment;
import app.model.response.CartListData;
import enums.BuildTypeResolver;

public final class CartProductInfoEpoxyItem_ extends CartProductInfoEpoxyItem
        implements GeneratedModel<CartProductInfoEpoxyItem.CartProductInfoEpoxyHolder> {
    public final void E(CartProductInfoEpoxyItem.CartProductInfoEpoxyHolder holder) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, CartProductInfoEpoxyItem.CartProductInfoEpoxyHolder holder) {
    }

    @Override
    public final void unbind(CartProductInfoEpoxyItem.CartProductInfoEpoxyHolder holder) {
        super.unbind(holder);
    }

    /**
     * Like every setter below, this calls Epoxy's onMutation() before writing the field, so a
     * change made after the model has been added to a controller is reported rather than silently
     * altering the list. It returns this for chaining.
     */
    public final CartProductInfoEpoxyItem_ cartListFragment(CartListFragment cartListFragment) {
        onMutation();
        this.cartListFragment = cartListFragment;
        return this;
    }

    public final CartProductInfoEpoxyItem_ cartQty(int cartQty) {
        onMutation();
        this.cartQty = cartQty;
        return this;
    }

    public final CartProductInfoEpoxyItem_ onSelected(CartListController.SelectListener onSelected) {
        onMutation();
        this.onSelected = onSelected;
        return this;
    }

    public final CartProductInfoEpoxyItem_ onChanged(CartListController.CountChangeListener onChanged) {
        onMutation();
        this.onChanged = onChanged;
        return this;
    }

    public final CartProductInfoEpoxyItem_ goToDialogEvent(CartCallback goToDialogEvent) {
        onMutation();
        this.goToDialogEvent = goToDialogEvent;
        return this;
    }

    public final CartProductInfoEpoxyItem_ goToProductEvent(PaymentCallback goToProductEvent) {
        onMutation();
        this.goToProductEvent = goToProductEvent;
        return this;
    }

    public final CartProductInfoEpoxyItem_ productsBean(
            CartListData.CartListDataBean.CartSellerBean.CartItem productsBean) {
        onMutation();
        this.productsBean = productsBean;
        return this;
    }

    public final CartProductInfoEpoxyItem_ onQuantityChanged(
            CartListController.QuantityChangeListener onQuantityChanged) {
        onMutation();
        this.onQuantityChanged = onQuantityChanged;
        return this;
    }

    public final CartProductInfoEpoxyItem_ selectType(int selectType) {
        onMutation();
        this.selectType = selectType;
        return this;
    }

    public final CartProductInfoEpoxyItem_ sellersBean(CartListData.CartListDataBean.CartSellerBean sellersBean) {
        onMutation();
        this.sellersBean = sellersBean;
        return this;
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder epoxyViewHolder, CartProductInfoEpoxyItem.CartProductInfoEpoxyHolder holder, int position) {
        // Epoxy compares the model's current hashCode with the one recorded when it was added. The
        // message passed here names the window between adding and binding; handlePostBind passes
        // the one for changes made during binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(CartProductInfoEpoxyItem.CartProductInfoEpoxyHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CartProductInfoEpoxyItem_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CartProductInfoEpoxyItem_ that = (CartProductInfoEpoxyItem_) o;
        // The seller and item beans are compared with their own equals, and null equals only null.
        // A changed bean therefore makes Epoxy bind the row again.
        if (sellersBean != null ? !sellersBean.equals(that.sellersBean) : that.sellersBean != null) {
            return false;
        }
        if (productsBean != null ? !productsBean.equals(that.productsBean) : that.productsBean != null) {
            return false;
        }
        if (cartQty != that.cartQty) {
            return false;
        }
        int selectType = this.selectType;
        // A selectType of 0 is treated as unset and equals only another 0. Any other value defers
        // to BuildTypeResolver.isSame, so 0 against 2 is unequal without calling it.
        if (selectType != 0 ? !BuildTypeResolver.isSame(selectType, that.selectType) : that.selectType != 0) {
            return false;
        }
        // Callbacks and the fragment are compared by presence only. Replacing one non-null
        // listener with another leaves the models equal, so Epoxy's diff alone does not rebind the
        // row for that change.
        if ((onQuantityChanged == null) != (that.onQuantityChanged == null)) {
            return false;
        }
        if ((onChanged == null) != (that.onChanged == null)) {
            return false;
        }
        if ((goToDialogEvent == null) != (that.goToDialogEvent == null)) {
            return false;
        }
        if ((goToProductEvent == null) != (that.goToProductEvent == null)) {
            return false;
        }
        if ((onSelected == null) != (that.onSelected == null)) {
            return false;
        }
        return (cartListFragment == null) == (that.cartListFragment == null);
    }

    @Override
    public final int hashCode() {
        // The hash mirrors equals field by field. Values that BuildTypeResolver.isSame treats as
        // equal must give the same hashOf, or two equal models would hash apart.
        int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        result = (result + (sellersBean != null ? sellersBean.hashCode() : 0)) * 31;
        result = ((result + (productsBean != null ? productsBean.hashCode() : 0)) * 31 + cartQty) * 31;
        int selectType = this.selectType;
        // selectType 0 adds 0, matching the unset case in equals; each callback and the fragment
        // add only 1 or 0 for presence.
        return ((((((result + (selectType != 0 ? BuildTypeResolver.hashOf(selectType) : 0)) * 31
                + (onQuantityChanged != null ? 1 : 0)) * 31 + (onChanged != null ? 1 : 0)) * 31
                + (goToDialogEvent != null ? 1 : 0)) * 31 + (goToProductEvent != null ? 1 : 0)) * 31
                + (onSelected != null ? 1 : 0)) * 31
                + (cartListFragment != null ? 1 : 0);
    }

    @Override
    public final int getDefaultLayout() {
        // Layout resource that Epoxy inflates for this row when no other layout is set on the
        // model.
        return com.zenvarel.R.layout.epoxy_item_cart_product_info;
    }

    @Override
    public final CartProductInfoEpoxyItem_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        return "CartProductInfoEpoxyItem_{sellersBean=" + sellersBean + ", productsBean=" + productsBean
                + ", cartQty=" + cartQty + ", selectType=" + selectType
                + ", goToDialogEvent=" + goToDialogEvent + ", goToProductEvent=" + goToProductEvent
                + ", cartListFragment=" + cartListFragment + "}" + super.toString();
    }

    @Override
    public final void onVisibilityChanged(float heightFraction, float widthFraction, int visibleHeight, int visibleWidth,
                        CartProductInfoEpoxyItem.CartProductInfoEpoxyHolder holder) {
    }
}
