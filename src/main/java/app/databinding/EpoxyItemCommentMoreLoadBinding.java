/*
 * Wraps the inflated comment load-more row, whose one child view, rlReplyMore, becomes a typed
 * final field. Both inflate overloads inflate the layout and pass the root to bind. bind does the
 * single lookup and either returns a new instance or throws a NullPointerException that names the
 * missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/epoxy_item_comment_more_load.xml (generated code in a normal build, written here by hand).
 */
public final class EpoxyItemCommentMoreLoadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout rlReplyMore;

    private EpoxyItemCommentMoreLoadBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlReplyMore) {
        this.rootView = rootView;
        this.rlReplyMore = rlReplyMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EpoxyItemCommentMoreLoadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attach is always false in the inflate call; the parent only provides layout params, and
     * addView performs the attach when asked, which needs a non-null parent.
     */
    @NonNull
    public static EpoxyItemCommentMoreLoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.epoxy_item_comment_more_load, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpoxyItemCommentMoreLoadBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before the lookup so that the failure path after the block can name the
            // view that was absent.
            id = R.id.rlReplyMore;
            RelativeLayout rlReplyMore = ViewBindings.findChildViewById(rootView, id);
            if (rlReplyMore == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException before any
            // instance exists.
            return new EpoxyItemCommentMoreLoadBinding((LinearLayout) rootView, rlReplyMore);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
