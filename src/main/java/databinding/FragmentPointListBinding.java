/*
 * Binds the point list layout, whose only field is the binding of an included swipe-refresh
 * layout. inflate loads the layout detached and attaches it only on request, then calls bind. bind
 * finds the include's root by the id content and delegates it to the included layout's own bind,
 * nesting one binding inside this one. The root is cast to LinearLayout.
 */
package databinding;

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
 * View binding of layout/fragment_point_list.xml (generated code in a normal build, written here by hand).
 */
public final class FragmentPointListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IncludeSwipeRefreshBinding content;

    private FragmentPointListBinding(@NonNull LinearLayout rootView, @NonNull IncludeSwipeRefreshBinding content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPointListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPointListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that bind gets the layout's root; with attaching,
        // the parent would come back instead.
        View root = inflater.inflate(R.layout.fragment_point_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPointListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The include tag's id is carried by the included layout's root view, so this lookup
            // finds that root.
            id = R.id.content;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            // The found view is handed to the included layout's own binding rather than stored as
            // a plain view, so callers reach its children through content.
            IncludeSwipeRefreshBinding content = IncludeSwipeRefreshBinding.bind(contentView);

            return new FragmentPointListBinding((LinearLayout) rootView, content);
        }
        // Only the content id can be missing here; its resource name goes into the exception
        // message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
