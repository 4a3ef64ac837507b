/*
 * Binds an already inflated fragment_web_activity tree: a FrameLayout app bar, a title TextView, a
 * WebView and a scroll ImageButton under a LinearLayout root. With no inflate method, callers
 * inflate the layout themselves and pass its root to bind. bind looks the four IDs up in order and
 * throws at the first one missing.
 */
package com.zenvarel.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * Binding of fragment_web_activity.xml (generated code in a normal build): the in-app web page.
 */
public final class FragmentWebActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Here appBar is a FrameLayout, so the view under R.id.appBar in this layout must be a
     * FrameLayout, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final FrameLayout appBar;

    @NonNull
    public final TextView tvMainTitle;

    @NonNull
    public final WebView webView;

    @NonNull
    public final ImageButton ibtnTopScroll;

    private FragmentWebActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout appBar, @NonNull TextView tvMainTitle, @NonNull WebView webView, @NonNull ImageButton ibtnTopScroll) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.tvMainTitle = tvMainTitle;
        this.webView = webView;
        this.ibtnTopScroll = ibtnTopScroll;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebActivityBinding bind(@NonNull View rootView) {
        // Each lookup throws at once on null. For example, if both the title and the WebView are
        // missing, only tvMainTitle is reported.
        FrameLayout appBar = ViewBindings.findChildViewById(rootView, R.id.appBar);
        if (appBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.appBar));
        }
        TextView tvMainTitle = ViewBindings.findChildViewById(rootView, R.id.tvMainTitle);
        if (tvMainTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvMainTitle));
        }
        WebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.webView));
        }
        ImageButton ibtnTopScroll = ViewBindings.findChildViewById(rootView, R.id.ibtnTopScroll);
        if (ibtnTopScroll == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ibtnTopScroll));
        }
        // Reached only when all four views exist. The root element must be a LinearLayout.
        return new FragmentWebActivityBinding((LinearLayout) rootView, appBar, tvMainTitle, webView, ibtnTopScroll);
    }
}
