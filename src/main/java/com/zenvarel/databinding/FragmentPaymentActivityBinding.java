/*
 * Wraps an inflated fragment_payment_activity layout whose LinearLayout root holds an ImageButton,
 * a WebView and an AppBarLayout. inflate builds the tree detached, optionally adds it to the
 * parent, and then calls bind. bind looks the three IDs up in order and returns the binding only
 * if all resolve. Otherwise it throws a NullPointerException with the first missing ID's name.
 */
package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.zenvarel.R;

/**
 * View binding of layout/fragment_payment_activity.xml (generated code in a normal build, written here by hand).
 */
public final class FragmentPaymentActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton ibtnAdvice;

    @NonNull
    public final WebView webView;

    /**
     * A material-components AppBarLayout. The view found under R.id.appBar must be that class, or
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AppBarLayout appBar;

    private FragmentPaymentActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibtnAdvice, @NonNull WebView webView, @NonNull AppBarLayout appBar) {
        this.rootView = rootView;
        this.ibtnAdvice = ibtnAdvice;
        this.webView = webView;
        this.appBar = appBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPaymentActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is left without a parent, and the caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPaymentActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view equal to the layout root that bind searches and casts.
        View root = inflater.inflate(R.layout.fragment_payment_activity, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPaymentActivityBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks to the throw, with id naming the view that was not found.
        missingId: {
            id = R.id.ibtnAdvice;
            ImageButton ibtnAdvice = ViewBindings.findChildViewById(rootView, id);
            if (ibtnAdvice == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            // All three lookups succeeded. The layout root must be a LinearLayout.
            return new FragmentPaymentActivityBinding((LinearLayout) rootView, ibtnAdvice, webView, appBar);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
