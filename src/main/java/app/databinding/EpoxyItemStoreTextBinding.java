/*
 * Wraps the store text layout, a LinearLayout root holding one TextView, tvStoreName. The inflate
 * overloads inflate the layout and delegate to bind. bind finds the TextView, then either returns
 * the binding or throws a NullPointerException that names the missing id.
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
import com.zenvarel.R;

/**
 * View binding of layout/epoxy_item_store_text.xml (generated code in a normal build, written here by hand).
 */
public final class EpoxyItemStoreTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvStoreName;

    private EpoxyItemStoreTextBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStoreName) {
        this.rootView = rootView;
        this.tvStoreName = tvStoreName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EpoxyItemStoreTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attach is always false in the inflate call; the parent only supplies layout params, and a
     * true attachToParent with a null parent throws from addView.
     */
    @NonNull
    public static EpoxyItemStoreTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.epoxy_item_store_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpoxyItemStoreTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is stored before the lookup so that the failure path can name it.
            id = R.id.tvStoreName;
            TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
            if (tvStoreName == null) {
                break missingId;
            }

            return new EpoxyItemStoreTextBinding((LinearLayout) rootView, tvStoreName);
        }
        // getResourceName turns the stored id into its full package:type/entry name, which the
        // exception message carries.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
