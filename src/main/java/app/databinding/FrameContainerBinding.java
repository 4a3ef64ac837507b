/*
 * Pairs a RelativeLayout root with an inner FrameLayout, both fixed by the constructor. getRoot
 * returns the RelativeLayout rather than the frame, so the frame is reached only through
 * frameContainer.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameContainerBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final FrameLayout frameContainer;

    /**
     * Views are stored as passed, with no lookup and no null check.
     */
    public FrameContainerBinding(@NonNull RelativeLayout rootLayout, @NonNull FrameLayout frameContainer) {
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
