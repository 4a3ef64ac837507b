/*
 * Holds only the root LinearLayout, which getRoot returns unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * LinearLayout 루트가 필요한 화면을 위해 사용되는 비어있는 ViewBinding 래퍼.
 */
public final class EmptyLinearBinding2 implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * No child views are looked up; the given layout is stored as is.
     */
    public EmptyLinearBinding2(@NonNull LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
