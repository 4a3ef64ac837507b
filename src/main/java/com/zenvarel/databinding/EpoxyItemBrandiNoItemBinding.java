/*
 * Holds typed references to the views of the epoxy_item_brandi_no_item layout: a LinearLayout
 * root, a Button and a TextView. Both inflate overloads inflate the layout and delegate to bind.
 * bind finds the two children by id and either returns a holder or throws with the resource name
 * of the first one it could not find.
 */
package com.zenvarel.databinding;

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
 * View binding of layout/epoxy_item_brandi_no_item.xml (generated code in a normal build, written here by hand).
 */
public final class EpoxyItemBrandiNoItemBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind obtains it by casting the received view to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnMore;

    @NonNull
    public final TextView tvContent;

    private EpoxyItemBrandiNoItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnMore, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.btnMore = btnMore;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EpoxyItemBrandiNoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EpoxyItemBrandiNoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. The view is added to parent only when attachToParent is
        // true, and then parent must not be null.
        View root = inflater.inflate(R.layout.epoxy_item_brandi_no_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpoxyItemBrandiNoItemBinding bind(@NonNull View rootView) {
        int id;
        // btnMore is searched first, then tv_content. Because id is assigned before each search, a
        // break leaves it pointing at the child that was not found.
        missingId: {
            id = R.id.btnMore;
            Button btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // Runs only after both lookups succeed. A root that is not a LinearLayout fails the
            // cast with a ClassCastException.
            return new EpoxyItemBrandiNoItemBinding((LinearLayout) rootView, btnMore, tvContent);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
