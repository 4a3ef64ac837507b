/*
 * Binds the review report bottom sheet's layout to typed fields. inflate loads the layout without
 * attaching it, adds it to the parent only when asked, then hands the root to bind. bind looks up
 * the close button and then the report list by id, and builds the binding only when both are
 * found. The root is cast to LinearLayout, so the layout's top view must be one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/bottom_dialog_fragment_review_report.xml (generated code in a normal build, written here by hand).
 */
public final class BottomDialogFragmentReviewReportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton ibtnClose;

    @NonNull
    public final RecyclerView rvReport;

    private BottomDialogFragmentReviewReportBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibtnClose, @NonNull RecyclerView rvReport) {
        this.rootView = rootView;
        this.ibtnClose = ibtnClose;
        this.rvReport = rvReport;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomDialogFragmentReviewReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomDialogFragmentReviewReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout's own root, while the parent still
        // supplies layout params. With true, inflate would return the parent, and bind would
        // search the wrong view.
        View root = inflater.inflate(R.layout.bottom_dialog_fragment_review_report, parent, false);
        if (attachToParent) {
            // A caller that asks for attaching must also pass a parent; a null parent fails here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomDialogFragmentReviewReportBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block to one error path, with id still
        // holding the view id that was not found.
        missingId: {
            id = R.id.ibtn_close;
            ImageButton ibtnClose = ViewBindings.findChildViewById(rootView, id);
            if (ibtnClose == null) {
                break missingId;
            }

            id = R.id.rvReport;
            RecyclerView rvReport = ViewBindings.findChildViewById(rootView, id);
            if (rvReport == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root view is not a LinearLayout.
            return new BottomDialogFragmentReviewReportBinding((LinearLayout) rootView, ibtnClose, rvReport);
        }
        // For example, if ibtn_close is absent, id stays R.id.ibtn_close and the exception names
        // that resource.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
