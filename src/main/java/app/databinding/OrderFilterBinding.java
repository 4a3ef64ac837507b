/*
 * Builds a binding from an already inflated ConstraintLayout by looking up three required children
 * by ID, then stores them with the root as final fields. bind() checks that the views exist, while
 * the constructor takes whatever it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvarel.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Keeps the order text, the filter text and a bottom line. getRoot() returns the root.
 */
public final class OrderFilterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View viewFilterBottomLine;

    @NonNull
    public final TextView filterText;

    @NonNull
    public final TextView orderText;

    public OrderFilterBinding(@NonNull ConstraintLayout root, @NonNull TextView orderText,
            @NonNull TextView filterText, @NonNull View bottomLine) {
        this.root = root;
        this.viewFilterBottomLine = bottomLine;
        this.filterText = filterText;
        this.orderText = orderText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static OrderFilterBinding bind(@NonNull View rootView) {
        // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException before the ID checks run.
        ConstraintLayout root = (ConstraintLayout) rootView;
        // viewId holds the ID being looked up at each step, so when a lookup returns null the
        // chain falls through and the throw below names that ID; if tvOrder and
        // tvPhotoReviewFilter exist but view_filter_bottom_line does not, viewId is
        // view_filter_bottom_line at the throw.
        int viewId = R.id.tvOrder;
        TextView orderText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvOrder);
        TextView filterText;
        if (orderText != null) {
            viewId = R.id.tvPhotoReviewFilter;
            filterText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvPhotoReviewFilter);
            if (filterText != null) {
                viewId = R.id.view_filter_bottom_line;
                View bottomLine = ViewBindings.findChildViewById(rootView, R.id.view_filter_bottom_line);
                if (bottomLine != null) {
                    return new OrderFilterBinding(root, orderText, filterText,
                            bottomLine);
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(viewId)));
    }
}
