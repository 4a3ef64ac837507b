/*
 * Binds a ConstraintLayout root holding an inner ConstraintLayout panel and two text views,
 * primary and secondary. Fields are final and set only by the constructor, and getRoot returns the
 * outer layout, not the panel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DualPanelBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Second ConstraintLayout, separate from rootLayout; callers that need the whole view should
     * use getRoot instead.
     */
    @NonNull
    public final ConstraintLayout panel;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    public DualPanelBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout panel,
                            @NonNull TextView primaryText, @NonNull TextView secondaryText) {
        this.rootLayout = rootLayout;
        this.panel = panel;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
