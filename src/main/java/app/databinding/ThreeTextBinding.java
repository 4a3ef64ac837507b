/*
 * Stores a LinearLayout root and three TextViews as final fields, with getRoot returning the root
 * and no child view looked up here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 세 줄의 텍스트를 LinearLayout 안에 배치한 뷰를 ViewBinding으로 감싼다.
 */
public final class ThreeTextBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    /**
     * The three TextView parameters share one type, so the compiler cannot catch a swap; they must
     * arrive in the order first, second, third, or each field ends up bound to the wrong view.
     */
    public ThreeTextBinding(@NonNull LinearLayout rootLayout, @NonNull TextView firstText,
                            @NonNull TextView secondText, @NonNull TextView thirdText) {
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
