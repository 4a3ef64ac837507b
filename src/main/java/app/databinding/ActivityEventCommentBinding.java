/*
 * Holds typed references to the root LinearLayout of the event-comment layout and its two required
 * children, linearSlope and llBottom. Both inflate overloads end in bind, and bind may also be
 * called on a view inflated elsewhere; it looks each child up by id and throws if one is absent,
 * so every field of a built binding is non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/activity_event_comment.xml (generated code in a normal build, written here by hand).
 */
public final class ActivityEventCommentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View linearSlope;

    @NonNull
    public final LinearLayout llBottom;

    /**
     * Private, so instances come only from bind after both lookups have succeeded.
     */
    private ActivityEventCommentBinding(@NonNull LinearLayout rootView, @NonNull View linearSlope, @NonNull LinearLayout llBottom) {
        this.rootView = rootView;
        this.linearSlope = linearSlope;
        this.llBottom = llBottom;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEventCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEventCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent, if any, only supplies layout params and
        // the call returns the layout's own root; attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_event_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEventCommentBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id of the
        // view that was not found, which the error message then names.
        int id;
        missingId: {
            id = R.id.linearSlope;
            View linearSlope = ViewBindings.findChildViewById(rootView, id);
            if (linearSlope == null) {
                break missingId;
            }

            id = R.id.llBottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            // Requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ActivityEventCommentBinding((LinearLayout) rootView, linearSlope, llBottom);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
