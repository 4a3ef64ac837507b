/*
 * Keeps a ConstraintLayout root and one TextView, fixed at construction. getRoot returns the root,
 * and the text view is reached through the text field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 단일 TextView를 사용하는 레이아웃을 ViewBinding으로 감싸는 래퍼.
 */
public final class TextOnlyBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView text;

    public TextOnlyBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView text) {
        this.rootLayout = rootLayout;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
