/*
 * Wraps the FrameLayout inflated from activity_coupon_download_request and returns it as the
 * screen's root; no child views are looked up, so inflating is the whole job.
 */
package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenvarel.R;

/**
 * Binding of activity_coupon_download_request.xml (generated code in a normal build): the empty
 * screen of the one-tap link actions.
 */
public final class ActivityCouponDownloadRequestBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ActivityCouponDownloadRequestBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCouponDownloadRequestBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent, so its root gets no layout params from a
        // container; the cast throws ClassCastException if the layout's root element is not a
        // FrameLayout.
        return new ActivityCouponDownloadRequestBinding(
                (FrameLayout) inflater.inflate(R.layout.activity_coupon_download_request, null, false));
    }
}
