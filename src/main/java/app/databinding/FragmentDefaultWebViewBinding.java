/*
 * Holds the web view page's views: a ConstraintLayout root, the container FrameLayout and the
 * close Button. It has no inflate or bind of its own. Code that already holds these three views
 * builds it through the public constructor and reads them back from the fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/fragment_default_web_view.xml (generated code in a normal build, written here by hand);
 * app.base.BaseWebViewFragment binds it.
 */
public final class FragmentDefaultWebViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final Button ivClose;

    public FragmentDefaultWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameContainer, @NonNull Button ivClose) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
