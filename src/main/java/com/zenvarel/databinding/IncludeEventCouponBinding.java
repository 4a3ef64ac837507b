/*
 * Binds the event-coupon layout, whose root is a LinearLayout: inflate creates the views and bind
 * collects them into one holder with final fields. bind first finds nine views that must exist, in
 * a fixed order, then five that may be absent and stay null. The same class can therefore serve
 * layout variants that lack the condition text, the use button, the detail block or the apply
 * texts. Callers must null-check those five fields before use. The first required view that is not
 * found stops binding with a NullPointerException naming its resource.
 */
package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/include_event_coupon.xml (generated code in a normal build, written here by hand).
 */
public final class IncludeEventCouponBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clDownload;

    @NonNull
    public final ConstraintLayout clApplyTarget;

    @NonNull
    public final LinearLayout clHeader;

    @NonNull
    public final TextView tvBadge;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvSale;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvOption;

    @NonNull
    public final TextView tvDate;

    /**
     * Nullable: bind stores null here when the layout has no view with this ID, and the four
     * fields after it work the same way.
     */
    @Nullable
    public final TextView tvConditionSubText;

    @Nullable
    public final Button useButton;

    @Nullable
    public final LinearLayout detailLayout;

    @Nullable
    public final TextView tvApplyProduct;

    @Nullable
    public final TextView tvApplyTarget;

    /**
     * Private: instances come only from bind, which has already checked that the first nine views
     * exist.
     */
    private IncludeEventCouponBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clDownload,
            @NonNull ConstraintLayout clApplyTarget, @NonNull LinearLayout clHeader, @NonNull TextView tvBadge,
            @NonNull TextView tvState, @NonNull TextView tvSale, @NonNull TextView tvTitle, @NonNull TextView tvOption,
            @NonNull TextView tvDate, @Nullable TextView tvConditionSubText, @Nullable Button useButton,
            @Nullable LinearLayout detailLayout, @Nullable TextView tvApplyProduct, @Nullable TextView tvApplyTarget) {
        this.rootView = rootView;
        this.clDownload = clDownload;
        this.clApplyTarget = clApplyTarget;
        this.clHeader = clHeader;
        this.tvBadge = tvBadge;
        this.tvState = tvState;
        this.tvSale = tvSale;
        this.tvTitle = tvTitle;
        this.tvOption = tvOption;
        this.tvDate = tvDate;
        this.tvConditionSubText = tvConditionSubText;
        this.useButton = useButton;
        this.detailLayout = detailLayout;
        this.tvApplyProduct = tvApplyProduct;
        this.tvApplyTarget = tvApplyTarget;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeEventCouponBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form, with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeEventCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout root rather than the
        // parent, and attaching by hand afterwards keeps bind working on that root. An
        // attachToParent of true with a null parent throws on addView.
        View root = inflater.inflate(R.layout.include_event_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeEventCouponBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: every required lookup that returns null breaks out here, and id keeps the
        // last ID tried. For example, if clApplyTarget and tvDate were both absent, binding stops
        // at clApplyTarget and the message names it, so tvDate is never searched.
        missingId: {
            id = R.id.clDownload;
            ConstraintLayout clDownload = ViewBindings.findChildViewById(rootView, id);
            if (clDownload == null) {
                break missingId;
            }

            id = R.id.clApplyTarget;
            ConstraintLayout clApplyTarget = ViewBindings.findChildViewById(rootView, id);
            if (clApplyTarget == null) {
                break missingId;
            }

            id = R.id.clHeader;
            LinearLayout clHeader = ViewBindings.findChildViewById(rootView, id);
            if (clHeader == null) {
                break missingId;
            }

            id = R.id.tvBadge;
            TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvBadge == null) {
                break missingId;
            }

            id = R.id.tvState;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tvSale;
            TextView tvSale = ViewBindings.findChildViewById(rootView, id);
            if (tvSale == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvOption;
            TextView tvOption = ViewBindings.findChildViewById(rootView, id);
            if (tvOption == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            // The optional views are looked up without assigning id and without a null check.
            // Their absence neither stops binding nor changes the error message.
            TextView tvConditionSubText = ViewBindings.findChildViewById(rootView, R.id.tvConditionSubText);
            Button useButton = ViewBindings.findChildViewById(rootView, R.id.useButton);
            LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, R.id.detailLayout);
            TextView tvApplyProduct = ViewBindings.findChildViewById(rootView, R.id.tvApplyProduct);
            TextView tvApplyTarget = ViewBindings.findChildViewById(rootView, R.id.tvApplyTarget);

            // The cast requires the root to be a LinearLayout; any other root type throws
            // ClassCastException here, after all the lookups.
            return new IncludeEventCouponBinding((LinearLayout) rootView, clDownload, clApplyTarget, clHeader, tvBadge,
                    tvState, tvSale, tvTitle, tvOption, tvDate, tvConditionSubText, useButton, detailLayout,
                    tvApplyProduct, tvApplyTarget);
        }
        // Reached only through a break; getResourceName turns the numeric ID into a
        // package:type/name string for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
