/*
 * Binds the comments screen layout, whose LinearLayout root holds a LinearLayout, an EditText, two
 * ImageButtons, an included layout and a View under the id flow. inflate creates the tree and
 * defers to bind. bind resolves each id in order and, for the include, turns the found view into a
 * nested IncludeRecyclerViewBinding before carrying on. The binding is built only after every
 * lookup succeeds.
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
 * View binding of layout/fragment_comments_more.xml (generated code in a normal build, written here by hand).
 */
public final class FragmentCommentsMoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final EditText etComments;

    @NonNull
    public final ImageButton ibtnSend;

    @NonNull
    public final ImageButton ibtnTopScroll;

    /**
     * A nested binding rather than a view; the included layout's views are reached through it, and
     * it is built from the view found under R.id.includeRecyclerView.
     */
    @NonNull
    public final IncludeRecyclerViewBinding includeRecyclerView;

    @NonNull
    public final View flow;

    private FragmentCommentsMoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBottom, @NonNull EditText etComments, @NonNull ImageButton ibtnSend, @NonNull ImageButton ibtnTopScroll, @NonNull IncludeRecyclerViewBinding includeRecyclerView, @NonNull View flow) {
        this.rootView = rootView;
        this.llBottom = llBottom;
        this.etComments = etComments;
        this.ibtnSend = ibtnSend;
        this.ibtnTopScroll = ibtnTopScroll;
        this.includeRecyclerView = includeRecyclerView;
        this.flow = flow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommentsMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommentsMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns this layout's root rather than parent,
        // which bind needs for the LinearLayout cast.
        View root = inflater.inflate(R.layout.fragment_comments_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommentsMoreBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.llBottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.etComments;
            EditText etComments = ViewBindings.findChildViewById(rootView, id);
            if (etComments == null) {
                break missingId;
            }

            id = R.id.ibtnSend;
            ImageButton ibtnSend = ViewBindings.findChildViewById(rootView, id);
            if (ibtnSend == null) {
                break missingId;
            }

            id = R.id.ibtnTopScroll;
            ImageButton ibtnTopScroll = ViewBindings.findChildViewById(rootView, id);
            if (ibtnTopScroll == null) {
                break missingId;
            }

            // An include tag's id is applied to the included layout's root, so this lookup returns
            // that root view.
            id = R.id.includeRecyclerView;
            View includeRecyclerViewView = ViewBindings.findChildViewById(rootView, id);
            if (includeRecyclerViewView == null) {
                break missingId;
            }
            // Runs after the include root is confirmed non-null and before the flow lookup, so the
            // nested binding is only requested for a found view.
            IncludeRecyclerViewBinding includeRecyclerView = IncludeRecyclerViewBinding.bind(includeRecyclerViewView);

            // id is reassigned after the nested bind, so if flow is missing the message names flow
            // rather than the include.
            id = R.id.flow;
            View flow = ViewBindings.findChildViewById(rootView, id);
            if (flow == null) {
                break missingId;
            }

            return new FragmentCommentsMoreBinding((LinearLayout) rootView, llBottom, etComments, ibtnSend, ibtnTopScroll, includeRecyclerView, flow);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
