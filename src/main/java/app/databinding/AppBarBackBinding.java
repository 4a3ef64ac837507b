/*
 * Holds direct references to the views of a RelativeLayout-rooted layout with an app bar, a back
 * button, a divider and a nested RefreshListBinding. Each field is set once by the constructor,
 * and getRoot hands back the RelativeLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarBackBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageButton backButton;

    /**
     * Child binding for an included layout, kept as a binding object rather than a view, so its
     * own views are reached through its fields.
     */
    @NonNull
    public final RefreshListBinding contentInclude;

    @NonNull
    public final View divider;

    public AppBarBackBinding(@NonNull RelativeLayout rootLayout, @NonNull AppBarLayout appBar,
                             @NonNull ImageButton backButton, @NonNull RefreshListBinding contentInclude,
                             @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.backButton = backButton;
        this.contentInclude = contentInclude;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
