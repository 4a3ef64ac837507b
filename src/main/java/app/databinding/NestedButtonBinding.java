/*
 * Binds a ConstraintLayout root with a button, an inner ConstraintLayout panel and a text view.
 * All four references are fixed at construction, and getRoot returns the outer layout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class NestedButtonBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button button;

    /**
     * Second ConstraintLayout, separate from rootLayout; getRoot never returns it, so it is
     * reached only through this field.
     */
    @NonNull
    public final ConstraintLayout panel;

    @NonNull
    public final TextView text;

    public NestedButtonBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button button,
                               @NonNull ConstraintLayout panel, @NonNull TextView text) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.panel = panel;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
