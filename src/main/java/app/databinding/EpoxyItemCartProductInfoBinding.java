/*
 * Wraps an inflated cart product row so callers reach its fourteen child views through typed final
 * fields instead of repeated lookups. Control enters through either inflate overload, which
 * inflates the layout and hands the root to bind, or directly through bind when the view tree
 * already exists. bind resolves each id in a fixed order and calls the private constructor only
 * after all fourteen lookups succeed, so an instance never holds a null view. Instances share no
 * state, and no field changes after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/epoxy_item_cart_product_info.xml (generated code in a normal build, written here by hand).
 */
public final class EpoxyItemCartProductInfoBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot; bind casts the view it is given to LinearLayout, so
     * a layout whose root is another type fails with a ClassCastException there.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final SimpleDraweeView ivCartItem;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvOptionCount;

    @NonNull
    public final TextView tvOptionWarning;

    @NonNull
    public final TextView tvOptionPrice;

    @NonNull
    public final TextView tvCartSoldOut;

    @NonNull
    public final TextView tvOption;

    @NonNull
    public final TextView tvOptionPriceWon;

    @NonNull
    public final ImageView ivQtyPlus;

    @NonNull
    public final ImageView ivQtyMinus;

    @NonNull
    public final ImageView ivOptionClose;

    /**
     * A ConstraintLayout helper looked up like any other child; bind does not check which views it
     * references.
     */
    @NonNull
    public final Group grpInfo;

    @NonNull
    public final ImageView ivDelete;

    /**
     * Private, so bind is the only way to build an instance; it just stores references and adds no
     * checks of its own.
     */
    private EpoxyItemCartProductInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect, @NonNull SimpleDraweeView ivCartItem, @NonNull TextView tvContent, @NonNull TextView tvOptionCount, @NonNull TextView tvOptionWarning, @NonNull TextView tvOptionPrice, @NonNull TextView tvCartSoldOut, @NonNull TextView tvOption, @NonNull TextView tvOptionPriceWon, @NonNull ImageView ivQtyPlus, @NonNull ImageView ivQtyMinus, @NonNull ImageView ivOptionClose, @NonNull Group grpInfo, @NonNull ImageView ivDelete) {
        this.rootView = rootView;
        this.ivSelect = ivSelect;
        this.ivCartItem = ivCartItem;
        this.tvContent = tvContent;
        this.tvOptionCount = tvOptionCount;
        this.tvOptionWarning = tvOptionWarning;
        this.tvOptionPrice = tvOptionPrice;
        this.tvCartSoldOut = tvCartSoldOut;
        this.tvOption = tvOption;
        this.tvOptionPriceWon = tvOptionPriceWon;
        this.ivQtyPlus = ivQtyPlus;
        this.ivQtyMinus = ivQtyMinus;
        this.ivOptionClose = ivOptionClose;
        this.grpInfo = grpInfo;
        this.ivDelete = ivDelete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * container until someone adds it to one.
     */
    @NonNull
    public static EpoxyItemCartProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes the parent to LayoutInflater.inflate but always with attach set to false, so the
     * parent only supplies layout params; the optional attach is then done by addView. When
     * attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
     */
    @NonNull
    public static EpoxyItemCartProductInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.epoxy_item_cart_product_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step writes the next id into id before its lookup, so a break out of the labelled block
     * leaves id naming the first view that was not found. For example, if every view up to
     * tvOptionPrice exists but tvCartSoldOut does not, id holds R.id.tvCartSoldOut when the break
     * runs, and the views after it are never searched.
     */
    @NonNull
    public static EpoxyItemCartProductInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivSelect;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.ivCartItem;
            SimpleDraweeView ivCartItem = ViewBindings.findChildViewById(rootView, id);
            if (ivCartItem == null) {
                break missingId;
            }

            // The resource id is tv_content while the field is tvContent; a change to the layout
            // id has to be made here as well.
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvOptionCount;
            TextView tvOptionCount = ViewBindings.findChildViewById(rootView, id);
            if (tvOptionCount == null) {
                break missingId;
            }

            id = R.id.tvOptionWarning;
            TextView tvOptionWarning = ViewBindings.findChildViewById(rootView, id);
            if (tvOptionWarning == null) {
                break missingId;
            }

            id = R.id.tvOptionPrice;
            TextView tvOptionPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOptionPrice == null) {
                break missingId;
            }

            id = R.id.tvCartSoldOut;
            TextView tvCartSoldOut = ViewBindings.findChildViewById(rootView, id);
            if (tvCartSoldOut == null) {
                break missingId;
            }

            id = R.id.tvOption;
            TextView tvOption = ViewBindings.findChildViewById(rootView, id);
            if (tvOption == null) {
                break missingId;
            }

            id = R.id.tvOptionPriceWon;
            TextView tvOptionPriceWon = ViewBindings.findChildViewById(rootView, id);
            if (tvOptionPriceWon == null) {
                break missingId;
            }

            id = R.id.ivQtyPlus;
            ImageView ivQtyPlus = ViewBindings.findChildViewById(rootView, id);
            if (ivQtyPlus == null) {
                break missingId;
            }

            id = R.id.ivQtyMinus;
            ImageView ivQtyMinus = ViewBindings.findChildViewById(rootView, id);
            if (ivQtyMinus == null) {
                break missingId;
            }

            id = R.id.ivOptionClose;
            ImageView ivOptionClose = ViewBindings.findChildViewById(rootView, id);
            if (ivOptionClose == null) {
                break missingId;
            }

            id = R.id.grpInfo;
            Group grpInfo = ViewBindings.findChildViewById(rootView, id);
            if (grpInfo == null) {
                break missingId;
            }

            id = R.id.ivDelete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned non-null, which is what lets every
            // field carry @NonNull.
            return new EpoxyItemCartProductInfoBinding((LinearLayout) rootView, ivSelect, ivCartItem, tvContent, tvOptionCount, tvOptionWarning, tvOptionPrice, tvCartSoldOut, tvOption, tvOptionPriceWon, ivQtyPlus, ivQtyMinus, ivOptionClose, grpInfo, ivDelete);
        }
        // Only the break path gets here; getResourceName turns the stored id into its full
        // package:type/entry name for the exception message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
