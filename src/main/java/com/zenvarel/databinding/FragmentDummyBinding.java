/*
 * Wraps an inflated fragment_dummy layout and holds direct references to nine child views, each
 * looked up by the resource ID that shares its field name. Both inflate overloads create the view
 * tree and then hand its root to bind. bind looks up every ID in a fixed order and builds the
 * object only when all nine are found. If any lookup fails, it throws a NullPointerException that
 * names the first missing ID.
 */
package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/fragment_dummy.xml (generated code in a normal build, written here by hand).
 */
public final class FragmentDummyBinding implements ViewBinding {
    /**
     * The FrameLayout passed to bind, which getRoot returns. bind's cast means the layout's root
     * element must be a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * This and the next eight fields are typed as plain View, so bind casts none of them to a
     * narrower widget class. Code that needs a specific widget type must cast the field itself.
     */
    @NonNull
    public final View client;

    @NonNull
    public final View clientId;

    @NonNull
    public final View clientKey;

    @NonNull
    public final View clientSecret;

    @NonNull
    public final View closeKeyboard;

    @NonNull
    public final View contentResolver;

    @NonNull
    public final View tabPosition;

    @NonNull
    public final View viewLifecycleOwner;

    @NonNull
    public final View viewmodel;

    /**
     * Private, so instances come only from bind, and only after every lookup has returned
     * non-null.
     */
    private FragmentDummyBinding(@NonNull FrameLayout rootView, @NonNull View client, @NonNull View clientId, @NonNull View clientKey, @NonNull View clientSecret, @NonNull View closeKeyboard, @NonNull View contentResolver, @NonNull View tabPosition, @NonNull View viewLifecycleOwner, @NonNull View viewmodel) {
        this.rootView = rootView;
        this.client = client;
        this.clientId = clientId;
        this.clientKey = clientKey;
        this.clientSecret = clientSecret;
        this.closeKeyboard = closeKeyboard;
        this.contentResolver = contentResolver;
        this.tabPosition = tabPosition;
        this.viewLifecycleOwner = viewLifecycleOwner;
        this.viewmodel = viewmodel;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDummyBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the inflated root gets no layout params from a container, and
        // the caller must add getRoot() to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDummyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, because with true the inflater returns the parent
        // rather than the layout root, and bind would then search and cast the wrong view.
        // Attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_dummy, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must be non-null, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDummyBinding bind(@NonNull View rootView) {
        int id;
        // A labeled block: each failed lookup breaks out past the return, straight to the throw
        // after the block. id always holds the ID of the lookup that was tried last.
        missingId: {
            // Example: if client and clientId are found but clientKey returns null, the block
            // breaks with id still set to R.id.clientKey, so the exception names that ID and skips
            // the other six lookups.
            id = R.id.client;
            View client = ViewBindings.findChildViewById(rootView, id);
            if (client == null) {
                break missingId;
            }

            id = R.id.clientId;
            View clientId = ViewBindings.findChildViewById(rootView, id);
            if (clientId == null) {
                break missingId;
            }

            id = R.id.clientKey;
            View clientKey = ViewBindings.findChildViewById(rootView, id);
            if (clientKey == null) {
                break missingId;
            }

            id = R.id.clientSecret;
            View clientSecret = ViewBindings.findChildViewById(rootView, id);
            if (clientSecret == null) {
                break missingId;
            }

            id = R.id.closeKeyboard;
            View closeKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (closeKeyboard == null) {
                break missingId;
            }

            id = R.id.contentResolver;
            View contentResolver = ViewBindings.findChildViewById(rootView, id);
            if (contentResolver == null) {
                break missingId;
            }

            id = R.id.tabPosition;
            View tabPosition = ViewBindings.findChildViewById(rootView, id);
            if (tabPosition == null) {
                break missingId;
            }

            id = R.id.viewLifecycleOwner;
            View viewLifecycleOwner = ViewBindings.findChildViewById(rootView, id);
            if (viewLifecycleOwner == null) {
                break missingId;
            }

            id = R.id.viewmodel;
            View viewmodel = ViewBindings.findChildViewById(rootView, id);
            if (viewmodel == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded. The cast throws ClassCastException if
            // the root is not a FrameLayout.
            return new FragmentDummyBinding((FrameLayout) rootView, client, clientId, clientKey, clientSecret, closeKeyboard, contentResolver, tabPosition, viewLifecycleOwner, viewmodel);
        }
        // Turns the failing ID into its full resource name so the message says which view the
        // layout lacks.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
