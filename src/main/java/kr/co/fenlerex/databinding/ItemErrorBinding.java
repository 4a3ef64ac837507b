/*
 * Holds the views of the error item layout: the root LinearLayout, the content text and the more
 * button. Both inflate methods end in bind, and an already inflated view can also be passed to
 * bind directly. bind looks up each child by id and throws if one is missing, so the public fields
 * are never null once an instance exists.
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
 * View binding of layout/item_error.xml (generated code in a normal build, written here by hand).
 */
public final class ItemErrorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final Button btnMore;

    /**
     * Private, so bind is the only way to build an instance, and every field has passed its
     * lookup.
     */
    private ItemErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent, @NonNull Button btnMore) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.btnMore = btnMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attaches nothing. The caller is left to add the root to a
        // view hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false here makes inflate return the layout's own root rather than the parent.
        // Attaching is then done by hand with addView. Passing attachToParent true with a null
        // parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemErrorBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives every failed lookup one shared exit. id holds the id that was
        // being looked up when the break happened.
        missingId: {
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

            // The cast expects item_error's root to be a LinearLayout. Any other root type throws
            // ClassCastException.
            return new ItemErrorBinding((LinearLayout) rootView, tvContent, btnMore);
        }
        // The message carries the resource name of the missing view, not its numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
