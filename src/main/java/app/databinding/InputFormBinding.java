/*
 * Stores the views of a one-field form: a ConstraintLayout root wrapping a RoundLayout container,
 * one EditText, its label and a hint text. Each view is set once in the constructor, and getRoot
 * returns the ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvarel.app.view.round.RoundLayout;

/**
 * 라벨과 입력 필드가 제공된 기본 폼 컨테이너를 ViewBinding으로 감싼다.
 */
public final class InputFormBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RoundLayout roundContainer;

    @NonNull
    public final EditText input;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView hint;

    /**
     * label and hint are both TextViews, so passing them in swapped order still compiles but binds
     * each field to the other view.
     */
    public InputFormBinding(@NonNull ConstraintLayout rootLayout, @NonNull RoundLayout roundContainer,
                            @NonNull EditText input, @NonNull TextView label,
                            @NonNull TextView hint) {
        this.rootLayout = rootLayout;
        this.roundContainer = roundContainer;
        this.input = input;
        this.label = label;
        this.hint = hint;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
