/*
 * Binds a view whose root is itself a RoundLayout holding an image button and title and subtitle
 * texts. Each reference is set once in the constructor, and getRoot returns the RoundLayout typed
 * as a plain View.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenvarel.app.view.round.RoundLayout;

public final class RoundActionBinding implements ViewBinding {
    @NonNull
    public final RoundLayout rootLayout;

    @NonNull
    public final ImageButton button;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Title and subtitle are both TextViews, so swapping them still compiles; the order must be
     * title, then subtitle.
     */
    public RoundActionBinding(@NonNull RoundLayout rootLayout, @NonNull ImageButton button,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
