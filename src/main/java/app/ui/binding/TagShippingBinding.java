/*
 * Holds the views of the shipping-tag layout: its root, two image views, a LinearLayout and the
 * title text. Nothing here looks views up; the constructor receives them already found and only
 * stores them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/layout_tag_shipping.xml (generated code in a normal build, written here
 * by hand); app.tag.inflate.TagShippingInflater builds it.
 */
public final class TagShippingBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivServiceTagLogo;

    @NonNull
    public final ImageView ivTagService;

    /**
     * Kept apart from rootView, whose type is only View, so code that needs LinearLayout calls
     * uses this field.
     */
    @NonNull
    public final LinearLayout layoutTagShipping;

    @NonNull
    public final TextView tvTagTitle;

    public TagShippingBinding(@NonNull View rootView, @NonNull ImageView ivServiceTagLogo,
            @NonNull ImageView ivTagService, @NonNull LinearLayout layoutTagShipping,
            @NonNull TextView tvTagTitle) {
        this.rootView = rootView;
        this.ivServiceTagLogo = ivServiceTagLogo;
        this.ivTagService = ivTagService;
        this.layoutTagShipping = layoutTagShipping;
        this.tvTagTitle = tvTagTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the view passed in as rootView, unchanged.
        return rootView;
    }
}
