/*
 * Binds a ConstraintLayout holding a title text, a subtitle text and a divider view, each stored
 * once by the constructor; getRoot returns the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoTextDividerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Typed as a plain View, so only generic View operations such as visibility are available on
     * it without a cast.
     */
    @NonNull
    public final View divider;

    public TwoTextDividerBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView titleText,
                                 @NonNull TextView subtitleText, @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
