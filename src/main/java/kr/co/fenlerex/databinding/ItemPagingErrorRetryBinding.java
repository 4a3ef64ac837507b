/*
 * Holds the views of the paging retry row: the LinearLayout root, the error message text and the
 * retry button. Whether built by an inflate method or handed an inflated view, construction goes
 * through bind. bind looks up both children by id and throws if either is missing, so the public
 * fields are always set.
 */
package kr.co.fenlerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/item_paging_error_retry.xml (generated code in a normal build, written here by hand).
 */
public final class ItemPagingErrorRetryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvErrorMessage;

    @NonNull
    public final Button btnRetry;

    /**
     * Private; bind calls it only after both lookups succeed.
     */
    private ItemPagingErrorRetryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvErrorMessage, @NonNull Button btnRetry) {
        this.rootView = rootView;
        this.tvErrorMessage = tvErrorMessage;
        this.btnRetry = btnRetry;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPagingErrorRetryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attaches nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPagingErrorRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so bind receives this layout's root. The optional attach is
        // done by addView, which throws a NullPointerException when attachToParent is true and
        // parent is null.
        View root = inflater.inflate(R.layout.item_paging_error_retry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPagingErrorRetryBinding bind(@NonNull View rootView) {
        int id;
        // The first failed lookup breaks out with id still naming the view it was looking for.
        // tvErrorMessage is checked before btnRetry.
        missingId: {
            id = R.id.tvErrorMessage;
            TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorMessage == null) {
                break missingId;
            }

            id = R.id.btnRetry;
            Button btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            // The cast requires item_paging_error_retry's root to be a LinearLayout; otherwise it
            // throws ClassCastException.
            return new ItemPagingErrorRetryBinding((LinearLayout) rootView, tvErrorMessage, btnRetry);
        }
        // Reports the missing view by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
