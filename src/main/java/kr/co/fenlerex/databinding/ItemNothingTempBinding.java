/*
 * Holds the views of the empty-state item layout: the FrameLayout root, the inner ConstraintLayout
 * container, the content text and the more button. The two inflate methods both end in bind, and
 * bind also accepts an already inflated view. bind checks the three children in a fixed order and
 * throws on the first missing one, so an instance always has all of them.
 */
package kr.co.fenlerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/item_nothing_temp.xml (generated code in a normal build, written here by hand).
 */
public final class ItemNothingTempBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final Button btnMore;

    /**
     * Reached only from bind, after every lookup has succeeded.
     */
    private ItemNothingTempBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout container, @NonNull TextView tvContent, @NonNull Button btnMore) {
        this.rootView = rootView;
        this.container = container;
        this.tvContent = tvContent;
        this.btnMore = btnMore;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNothingTempBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNothingTempBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached, and attaching is done separately with addView. A true
        // attachToParent with a null parent fails there with a NullPointerException.
        View root = inflater.inflate(R.layout.item_nothing_temp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNothingTempBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order container, tvContent, btnMore. When several are missing, only
        // the first one in that order is reported.
        missingId: {
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.btnMore;
            Button btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or the cast throws ClassCastException.
            return new ItemNothingTempBinding((FrameLayout) rootView, container, tvContent, btnMore);
        }
        // Turns the failing id back into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
