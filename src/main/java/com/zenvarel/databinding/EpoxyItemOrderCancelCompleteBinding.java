/*
 * Inflates or wraps the epoxy_item_order_cancel_complete layout, exposing its LinearLayout root, a
 * LottieAnimationView and a TextView. inflate hands the new root to bind. bind checks lottieTitle
 * before tv_title and throws at the first one it cannot find.
 */
package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.zenvarel.R;

/**
 * View binding of layout/epoxy_item_order_cancel_complete.xml (generated code in a normal build, written here by hand).
 */
public final class EpoxyItemOrderCancelCompleteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LottieAnimationView lottieTitle;

    @NonNull
    public final TextView tvTitle;

    private EpoxyItemOrderCancelCompleteBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView lottieTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.lottieTitle = lottieTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EpoxyItemOrderCancelCompleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EpoxyItemOrderCancelCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned view is the item root. attachToParent true needs a
        // non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.epoxy_item_order_cancel_complete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpoxyItemOrderCancelCompleteBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it holds the id of the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.lottieTitle;
            // The generic lookup casts to LottieAnimationView on assignment. A view of another
            // class under this id throws ClassCastException instead of reaching the missing-view
            // message.
            LottieAnimationView lottieTitle = ViewBindings.findChildViewById(rootView, id);
            if (lottieTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new EpoxyItemOrderCancelCompleteBinding((LinearLayout) rootView, lottieTitle, tvTitle);
        }
        // Example: lottieTitle found but tv_title missing leaves id as R.id.tv_title, so the
        // message ends with a package:id/tv_title resource name.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
