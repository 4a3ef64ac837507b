/*
 * Holds references to a ConstraintLayout root and fourteen child views, among them a ViewPager2, a
 * CircleIndicator, a MaterialRatingBar and a ReadMoreTextView. All are final and set once by a
 * fifteen-argument constructor. The class implements g5.a_2 and returns its root from the
 * overridden a(); it declares no getRoot().
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.zenvarel.app.util.material_ratingbar.MaterialRatingBar;
import com.zenvarel.app.view.CircleIndicator;
import com.zenvarel.app.view.ReadMoreTextView;

public final class ProductDetailBinding implements g5.a_2 {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final CircleIndicator pageIndicator;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final MaterialRatingBar ratingBar;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final TextView brandText;

    @NonNull
    public final TextView shopText;

    @NonNull
    public final ReadMoreTextView descriptionText;

    @NonNull
    public final TextView deliveryText;

    @NonNull
    public final TextView shippingText;

    @NonNull
    public final TextView optionText;

    @NonNull
    public final View divider;

    @NonNull
    public final View spacer;

    @NonNull
    public final ViewPager2 imagePager;

    /**
     * Seven parameters are plain TextView (titleText, ratingText, brandText, shopText,
     * deliveryText, shippingText, optionText) and two are plain View (divider, spacer). Swapping
     * any two of the same type still compiles but binds them to the wrong fields, so keep
     * arguments in the order of the field declarations.
     */
    public ProductDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
            @NonNull CircleIndicator pageIndicator, @NonNull LinearLayout container,
            @NonNull MaterialRatingBar ratingBar, @NonNull TextView ratingText,
            @NonNull TextView brandText, @NonNull TextView shopText,
            @NonNull ReadMoreTextView descriptionText, @NonNull TextView deliveryText,
            @NonNull TextView shippingText, @NonNull TextView optionText, @NonNull View divider,
            @NonNull View spacer, @NonNull ViewPager2 imagePager) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.pageIndicator = pageIndicator;
        this.container = container;
        this.ratingBar = ratingBar;
        this.ratingText = ratingText;
        this.brandText = brandText;
        this.shopText = shopText;
        this.descriptionText = descriptionText;
        this.deliveryText = deliveryText;
        this.shippingText = shippingText;
        this.optionText = optionText;
        this.divider = divider;
        this.spacer = spacer;
        this.imagePager = imagePager;
    }

    /**
     * Overrides a() from the supertype and returns the ConstraintLayout held in rootView.
     */
    @Override
    @NonNull
    public View a() {
        return rootView;
    }
}
