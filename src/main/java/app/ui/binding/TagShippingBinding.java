package app.ui.binding;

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
 * View binding of layout/tag_shipping.xml (generated code in a normal build, written here by hand).
 */
public final class TagShippingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View layout_tag_shipping;

    private TagShippingBinding(@NonNull LinearLayout rootView, @NonNull View layout_tag_shipping) {
        this.rootView = rootView;
        this.layout_tag_shipping = layout_tag_shipping;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TagShippingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TagShippingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tag_shipping, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TagShippingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layout_tag_shipping;
            View layout_tag_shipping = ViewBindings.findChildViewById(rootView, id);
            if (layout_tag_shipping == null) {
                break missingId;
            }

            return new TagShippingBinding((LinearLayout) rootView, layout_tag_shipping);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
