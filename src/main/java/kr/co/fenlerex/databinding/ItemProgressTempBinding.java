/*
 * Holds only the root LinearLayout of the progress item layout. It has no child views to look up,
 * so bind just checks and casts the root.
 */
package kr.co.fenlerex.databinding;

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
 * View binding of layout/item_progress_temp.xml (generated code in a normal build, written here by hand).
 */
public final class ItemProgressTempBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemProgressTempBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProgressTempBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProgressTempBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches with addView only when asked. A null parent with
        // attachToParent true throws a NullPointerException there.
        View root = inflater.inflate(R.layout.item_progress_temp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProgressTempBinding bind(@NonNull View rootView) {
        // With no child lookups, a null view is the only failure bind checks for here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        return new ItemProgressTempBinding((LinearLayout) rootView);
    }
}
