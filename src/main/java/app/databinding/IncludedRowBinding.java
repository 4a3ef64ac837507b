/*
 * Holds a LinearLayout root and the binding of a single included layout, and getRoot returns the
 * root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IncludedRowBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Nested binding object, so the included layout's views are reached through its own fields.
     */
    @NonNull
    public final RefreshListBinding includedBar;

    public IncludedRowBinding(@NonNull LinearLayout rootLayout, @NonNull RefreshListBinding includedBar) {
        this.rootLayout = rootLayout;
        this.includedBar = includedBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
