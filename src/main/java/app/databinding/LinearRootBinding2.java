/*
 * Stores one LinearLayout and returns it from getRoot; no child views are bound.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 루트가 LinearLayout인 뷰를 ViewBinding 형태로 감싼다.
 */
public final class LinearRootBinding2 implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The layout is kept as given, with no check on its contents.
     */
    public LinearRootBinding2(@NonNull LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
