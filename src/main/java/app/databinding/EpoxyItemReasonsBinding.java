/*
 * Wraps the reasons item layout: an EditText, a count TextView, a title TextView and a
 * ConstraintLayout, under a LinearLayout root. The inflate overloads inflate the layout and pass
 * its root to bind. bind looks the four views up in that order and builds the binding only when
 * all of them are present. If any is absent, it throws a NullPointerException that names the first
 * one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/epoxy_item_reasons.xml (generated code in a normal build, written here by hand).
 */
public final class EpoxyItemReasonsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etReasonDetail;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ConstraintLayout clReasonDetail;

    private EpoxyItemReasonsBinding(@NonNull LinearLayout rootView, @NonNull EditText etReasonDetail, @NonNull TextView tvCount, @NonNull TextView tvTitle, @NonNull ConstraintLayout clReasonDetail) {
        this.rootView = rootView;
        this.etReasonDetail = etReasonDetail;
        this.tvCount = tvCount;
        this.tvTitle = tvTitle;
        this.clReasonDetail = clReasonDetail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EpoxyItemReasonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attach is always false in the inflate call; addView attaches when asked, so attachToParent
     * set to true needs a non-null parent.
     */
    @NonNull
    public static EpoxyItemReasonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.epoxy_item_reasons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpoxyItemReasonsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is written before every lookup, so after a break it still holds the id whose
            // lookup returned null.
            id = R.id.etReasonDetail;
            EditText etReasonDetail = ViewBindings.findChildViewById(rootView, id);
            if (etReasonDetail == null) {
                break missingId;
            }

            id = R.id.tvCount;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            // The resource id is tv_title while the field is tvTitle; a rename in the layout has
            // to be matched here.
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.clReasonDetail;
            ConstraintLayout clReasonDetail = ViewBindings.findChildViewById(rootView, id);
            if (clReasonDetail == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; the cast requires the layout's root to
            // be a LinearLayout.
            return new EpoxyItemReasonsBinding((LinearLayout) rootView, etReasonDetail, tvCount, tvTitle, clReasonDetail);
        }
        // Only the break path reaches this; the stored id becomes its full resource name for the
        // exception message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
