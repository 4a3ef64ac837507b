/*
 * Holds a LinearLayout root with a Button, an IncludeEventCouponBinding, an inner LinearLayout and
 * an EventWebView, all final and set once in field order. The root is returned by both a() and
 * getRoot().
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenvarel.app.view.EventWebView;
import com.zenvarel.databinding.IncludeEventCouponBinding;

public final class EventBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final IncludeEventCouponBinding bottomBar;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final EventWebView eventWebView;

    public EventBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
            @NonNull IncludeEventCouponBinding bottomBar, @NonNull LinearLayout contentLayout,
            @NonNull EventWebView eventWebView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.bottomBar = bottomBar;
        this.contentLayout = contentLayout;
        this.eventWebView = eventWebView;
    }

    /**
     * Returns the same rootView that getRoot() returns, so either call gives the LinearLayout
     * passed to the constructor.
     */
    @NonNull
    public View a() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
