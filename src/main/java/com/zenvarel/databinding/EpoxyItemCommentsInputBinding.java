/*
 * Holds typed references to the views of the epoxy_item_comments_input layout: a LinearLayout
 * root, an ImageButton, an EditText and one plain View. Each inflate overload passes the inflated
 * tree to bind. bind resolves the three children by id in sequence and throws at the first missing
 * one, naming its resource.
 */
package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/epoxy_item_comments_input.xml (generated code in a normal build, written here by hand).
 */
public final class EpoxyItemCommentsInputBinding implements ViewBinding {
    /**
     * The value returned by getRoot. bind fills it by casting the received view to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton ibtnSend;

    @NonNull
    public final EditText etComments;

    /**
     * Held only as View, so the lookup accepts whatever widget carries the view id.
     */
    @NonNull
    public final View view;

    private EpoxyItemCommentsInputBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibtnSend, @NonNull EditText etComments, @NonNull View view) {
        this.rootView = rootView;
        this.ibtnSend = ibtnSend;
        this.etComments = etComments;
        this.view = view;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EpoxyItemCommentsInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EpoxyItemCommentsInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never delegated to the inflater. It happens below and only on request,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.epoxy_item_comments_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpoxyItemCommentsInputBinding bind(@NonNull View rootView) {
        int id;
        // The search order is ibtnSend, etComments, view, with id set before each one. If
        // etComments is missing, id stays at R.id.etComments and view is not searched.
        missingId: {
            id = R.id.ibtnSend;
            ImageButton ibtnSend = ViewBindings.findChildViewById(rootView, id);
            if (ibtnSend == null) {
                break missingId;
            }

            id = R.id.etComments;
            EditText etComments = ViewBindings.findChildViewById(rootView, id);
            if (etComments == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Runs once all three children are found. The root must still be a LinearLayout, or
            // the cast throws a ClassCastException.
            return new EpoxyItemCommentsInputBinding((LinearLayout) rootView, ibtnSend, etComments, view);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
