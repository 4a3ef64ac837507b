/*
 * Binds an already inflated fragment_intro view tree and holds its single SimpleDraweeView. There
 * is no inflate method, so callers inflate the layout themselves and pass its FrameLayout root to
 * bind, which fails fast if the image view is absent.
 */
package com.zenvarel.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvarel.R;

/**
 * Binding of fragment_intro.xml (generated code in a normal build): the splash image.
 */
public final class FragmentIntroBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SimpleDraweeView ivIntro;

    private FragmentIntroBinding(@NonNull FrameLayout rootView, @NonNull SimpleDraweeView ivIntro) {
        this.rootView = rootView;
        this.ivIntro = ivIntro;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIntroBinding bind(@NonNull View rootView) {
        // Looks R.id.iv_intro up among rootView's descendants.
        SimpleDraweeView ivIntro = ViewBindings.findChildViewById(rootView, R.id.iv_intro);
        if (ivIntro == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_intro));
        }
        // The cast requires the layout root to be a FrameLayout.
        return new FragmentIntroBinding((FrameLayout) rootView, ivIntro);
    }
}
