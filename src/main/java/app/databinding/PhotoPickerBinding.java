/*
 * Inflates the photo-picker layout and wraps its CoordinatorLayout root. inflate() first checks
 * that the layout has a descendant with the container ID. A layout without one fails at once with
 * a NullPointerException naming that ID, and no binding is built.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.zenvarel.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhotoPickerBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    public PhotoPickerBinding(@NonNull CoordinatorLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached, so the caller must attach the
        // returned root itself.
        View rootView = inflater.inflate(R.layout.activity_photo_picker, null, false);

        // findChildViewById searches below rootView and returns null when no view carries the ID.
        FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.container);
        if (fragmentContainer == null) {
            // getResourceName gives the full package:id/name form, so the message names the exact
            // ID that is missing.
            String missingId = rootView.getResources().getResourceName(R.id.container);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout.
        return new PhotoPickerBinding((CoordinatorLayout) rootView);
    }
}
