/*
 * Holds typed references to the views of the dialog_address layout: a LinearLayout root, a WebView
 * and a FrameLayout. Each inflate overload ends in bind. bind resolves the two children by id, in
 * a fixed order, and builds the holder only when both are present. Otherwise it throws with the
 * resource name of the first child that is absent.
 */
package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/dialog_address.xml (generated code in a normal build, written here by hand).
 */
public final class DialogAddressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WebView webView;

    @NonNull
    public final FrameLayout mainWebView;

    private DialogAddressBinding(@NonNull LinearLayout rootView, @NonNull WebView webView, @NonNull FrameLayout mainWebView) {
        this.rootView = rootView;
        this.webView = webView;
        this.mainWebView = mainWebView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so layout parameters still come from the parent, then
        // attaches by hand only on request. A null parent with attachToParent true fails at
        // addView.
        View root = inflater.inflate(R.layout.dialog_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddressBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it names the failing child. For
        // example, a layout with webView but no mainWebView reports mainWebView.
        missingId: {
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.mainWebView;
            FrameLayout mainWebView = ViewBindings.findChildViewById(rootView, id);
            if (mainWebView == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after both children are found. A root of another
            // type then fails with a ClassCastException.
            return new DialogAddressBinding((LinearLayout) rootView, webView, mainWebView);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message is
        // readable.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
