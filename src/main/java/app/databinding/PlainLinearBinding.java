/*
 * Keeps a single LinearLayout that getRoot returns; the binding exposes no child views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 루트가 LinearLayout인 기본 레이아웃을 ViewBinding으로 감싸는 클래스.
 */
public final class PlainLinearBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    public PlainLinearBinding(@NonNull LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
