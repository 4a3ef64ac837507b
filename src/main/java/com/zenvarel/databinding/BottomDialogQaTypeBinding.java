/*
 * Holds typed references to the views of the bottom_dialog_qa_type layout: a LinearLayout root and
 * one RecyclerView. Both inflate overloads inflate the layout and pass the result to bind. bind
 * finds the RecyclerView by id and either returns a new holder or throws an exception that names
 * the id it could not find.
 */
package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/bottom_dialog_qa_type.xml (generated code in a normal build, written here by hand).
 */
public final class BottomDialogQaTypeBinding implements ViewBinding {
    /**
     * getRoot returns this view. bind fills it by casting the view it receives, so that view must
     * be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvQnaType;

    private BottomDialogQaTypeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvQnaType) {
        this.rootView = rootView;
        this.rvQnaType = rvQnaType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomDialogQaTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomDialogQaTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout parameters from it, but attaching
        // is deferred to the line below. That line needs a non-null parent whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.bottom_dialog_qa_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomDialogQaTypeBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the constructor and reaches the throw, with id
        // still holding the id of the missing view.
        missingId: {
            id = R.id.rvQnaType;
            RecyclerView rvQnaType = ViewBindings.findChildViewById(rootView, id);
            if (rvQnaType == null) {
                break missingId;
            }

            return new BottomDialogQaTypeBinding((LinearLayout) rootView, rvQnaType);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
