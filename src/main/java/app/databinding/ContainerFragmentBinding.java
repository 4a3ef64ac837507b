/*
 * Binds a LinearLayout that must contain a FragmentContainerView with the container ID. bind()
 * checks that this child exists and fails fast otherwise, but keeps only the root itself.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import com.zenvarel.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContainerFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ContainerFragmentBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ContainerFragmentBinding bind(@NonNull View rootView) {
        // The lookup serves only the presence check; the container found here is not stored.
        FragmentContainerView container = (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.container);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.container)
            ));
        }

        // The cast assumes the passed view is the LinearLayout root; a view of any other type
        // throws ClassCastException.
        return new ContainerFragmentBinding((LinearLayout) rootView);
    }
}
