/*
 * Wraps the padded line layout, a LinearLayout root holding one child, viewLine, kept as a plain
 * View. The inflate overloads inflate the layout and delegate to bind, which finds viewLine under
 * the root. It then either returns the binding or throws a NullPointerException that names the
 * missing id.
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
 * View binding of layout/epoxy_item_line_padding.xml (generated code in a normal build, written here by hand).
 */
public final class EpoxyItemLinePaddingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View viewLine;

    private EpoxyItemLinePaddingBinding(@NonNull LinearLayout rootView, @NonNull View viewLine) {
        this.rootView = rootView;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EpoxyItemLinePaddingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attach is always false in the inflate call; addView does the attach when asked, and that
     * needs a non-null parent.
     */
    @NonNull
    public static EpoxyItemLinePaddingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.epoxy_item_line_padding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpoxyItemLinePaddingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is stored first so that the code after the block can report it if the lookup
            // returns null.
            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The cast needs the root to be a LinearLayout; viewLine can be any View type, since
            // it is never cast.
            return new EpoxyItemLinePaddingBinding((LinearLayout) rootView, viewLine);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
