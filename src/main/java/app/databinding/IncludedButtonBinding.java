/*
 * Binds a LinearLayout root holding an image button and an included layout, which is exposed as
 * its own RefreshListBinding. All three references are set once in the constructor, and getRoot
 * returns the LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IncludedButtonBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageButton button;

    /**
     * Child binding for the included layout; its views are reached through that object's fields,
     * not through this class.
     */
    @NonNull
    public final RefreshListBinding includedBar;

    public IncludedButtonBinding(@NonNull LinearLayout rootLayout, @NonNull ImageButton button,
                                 @NonNull RefreshListBinding includedBar) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.includedBar = includedBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
