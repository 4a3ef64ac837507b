/*
 * Wraps the line color layout, which consists of a single view that serves both as the root and as
 * bottomView. The inflate overloads inflate the layout and pass its root to bind. Because bind
 * performs no lookup, this binding is the only one in this group that cannot fail for a missing
 * id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zenvarel.R;

/**
 * View binding of layout/epoxy_item_line_color.xml (generated code in a normal build, written here by hand).
 */
public final class EpoxyItemLineColorBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View bottomView;

    private EpoxyItemLineColorBinding(@NonNull View rootView, @NonNull View bottomView) {
        this.rootView = rootView;
        this.bottomView = bottomView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EpoxyItemLineColorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EpoxyItemLineColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.epoxy_item_line_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpoxyItemLineColorBinding bind(@NonNull View rootView) {
        // Both fields get the same object, so a change made through bottomView also changes the
        // root; no cast is done because the root is kept as a plain View.
        return new EpoxyItemLineColorBinding(rootView, rootView);
    }
}
