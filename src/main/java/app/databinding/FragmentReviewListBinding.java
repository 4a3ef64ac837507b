/*
 * Binds the review list layout, whose only named child is an included layout. bind finds the
 * include's root view by R.id.contentInclude and binds it in turn with IncludeSwipeRefreshBinding,
 * so the nested views are reached through contentInclude. inflate creates the layout and routes it
 * through the same bind. If the include's root is absent, bind throws a NullPointerException
 * naming the ID.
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
import com.zenvarel.databinding.IncludeSwipeRefreshBinding;

/**
 * View binding of layout/fragment_review_list.xml (generated code in a normal build, written here by hand).
 */
public final class FragmentReviewListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IncludeSwipeRefreshBinding contentInclude;

    private FragmentReviewListBinding(@NonNull LinearLayout rootView, @NonNull IncludeSwipeRefreshBinding contentInclude) {
        this.rootView = rootView;
        this.contentInclude = contentInclude;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReviewListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReviewListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root fitting LayoutParams and still
        // returns the root itself, which bind needs. The optional attach follows.
        View root = inflater.inflate(R.layout.fragment_review_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReviewListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.contentInclude;
            View contentIncludeView = ViewBindings.findChildViewById(rootView, id);
            if (contentIncludeView == null) {
                break missingId;
            }
            // The include's root is found by the include tag's ID and then bound as its own
            // layout. Lookups of the views inside it are left to IncludeSwipeRefreshBinding.bind.
            IncludeSwipeRefreshBinding contentInclude = IncludeSwipeRefreshBinding.bind(contentIncludeView);

            return new FragmentReviewListBinding((LinearLayout) rootView, contentInclude);
        }
        // This runs only after the include's root was not found, and id still holds
        // R.id.contentInclude.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
