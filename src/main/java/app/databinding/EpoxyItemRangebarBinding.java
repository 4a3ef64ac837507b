/*
 * Wraps the range bar item layout: a RangeSeekBar from the jaygoo widget library and a TextView,
 * under a LinearLayout root. The inflate overloads inflate the layout and delegate to bind, which
 * finds rangeBar first and then tvSelectHeight. bind then returns the binding or throws a
 * NullPointerException that names the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaygoo.widget.RangeSeekBar;
import com.zenvarel.R;

/**
 * View binding of layout/epoxy_item_rangebar.xml (generated code in a normal build, written here by hand).
 */
public final class EpoxyItemRangebarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RangeSeekBar rangeBar;

    @NonNull
    public final TextView tvSelectHeight;

    private EpoxyItemRangebarBinding(@NonNull LinearLayout rootView, @NonNull RangeSeekBar rangeBar, @NonNull TextView tvSelectHeight) {
        this.rootView = rootView;
        this.rangeBar = rangeBar;
        this.tvSelectHeight = tvSelectHeight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EpoxyItemRangebarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attach is always false in the inflate call; the parent only lends layout params unless
     * attachToParent asks addView to attach, which needs a non-null parent.
     */
    @NonNull
    public static EpoxyItemRangebarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.epoxy_item_rangebar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpoxyItemRangebarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The returned view is assigned to a RangeSeekBar variable, so a view of another type
            // under this id fails with a ClassCastException instead of the missing-view error.
            id = R.id.rangeBar;
            RangeSeekBar rangeBar = ViewBindings.findChildViewById(rootView, id);
            if (rangeBar == null) {
                break missingId;
            }

            // This lookup runs only if rangeBar was found; if neither view exists, only rangeBar
            // is reported.
            id = R.id.tvSelectHeight;
            TextView tvSelectHeight = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectHeight == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; the root must be a LinearLayout for this
            // cast.
            return new EpoxyItemRangebarBinding((LinearLayout) rootView, rangeBar, tvSelectHeight);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
