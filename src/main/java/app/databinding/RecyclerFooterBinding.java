/*
 * Binds a ConstraintLayout root and a bottom divider View. It is built either directly or through
 * bind(), which looks the children up under an already inflated root. bind() requires both the
 * rv_tag RecyclerView and the view_bottom view and fails on the first one it cannot find.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvarel.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerFooterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View bottomDivider;

    public RecyclerFooterBinding(@NonNull ConstraintLayout rootView,
            @NonNull View bottomDivider) {
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerFooterBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so breaking out of this block leaves
        // id holding the ID that was not found. For example, if rv_tag is found but view_bottom is
        // not, the exception names view_bottom.
        missingId: {
            RecyclerView rvTag = (RecyclerView) ViewBindings.findChildViewById(rootView, id = R.id.rv_tag);
            if (rvTag == null) {
                break missingId;
            }

            View viewBottom = ViewBindings.findChildViewById(rootView, id = R.id.view_bottom);
            if (viewBottom == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new RecyclerFooterBinding((ConstraintLayout) rootView, viewBottom);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
