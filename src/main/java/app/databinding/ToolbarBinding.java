/*
 * Gives callers a toolbar layout's button and text views under a LinearLayout root as final
 * fields, letting them set titles and the button's click handler directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps a toolbar's button and three text views. getRoot() returns the LinearLayout root.
 */
public final class ToolbarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageButton button;

    @NonNull
    public final TextView detail;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * Title comes before the button and detail comes last, unlike the field order; the three
     * TextView arguments swap without a compile error, so check positions.
     */
    public ToolbarBinding(@NonNull LinearLayout root, @NonNull TextView title,
            @NonNull ImageButton button, @NonNull TextView subtitle, @NonNull TextView detail) {
        this.root = root;
        this.button = button;
        this.detail = detail;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
