/*
 * Makes ViewPager2 pages fade in place instead of sliding.
 */
package app.ui.phonecertify;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class FadePageTransformer implements ViewPager2.PageTransformer {
    @Override
    public final void transformPage(View view, float f) {
        // Shifting by -width × position cancels the pager's own offset; at position 0.5 the page
        // stays still at half opacity.
        view.setTranslationX(-(view.getWidth() * f));
        view.setAlpha(1.0f - Math.abs(f));
    }
}
