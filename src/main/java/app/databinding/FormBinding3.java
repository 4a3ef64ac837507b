/*
 * Binds a two-field form: a ConstraintLayout root with a RoundLayout container, two EditText
 * inputs each paired with a label, plus a hint text and an error text. The constructor takes the
 * views in that order and stores each in a final field, and getRoot returns the root layout.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvarel.app.view.round.RoundLayout;

public final class FormBinding3 implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RoundLayout roundContainer;

    @NonNull
    public final EditText inputOne;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final EditText inputTwo;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView errorText;

    /**
     * Inputs and labels alternate in the parameter list (inputOne, labelOne, inputTwo, labelTwo),
     * and hintText and errorText share the TextView type, so a swapped argument compiles and binds
     * the wrong view.
     */
    public FormBinding3(@NonNull ConstraintLayout rootLayout, @NonNull RoundLayout roundContainer,
                        @NonNull EditText inputOne, @NonNull TextView labelOne, @NonNull EditText inputTwo,
                        @NonNull TextView labelTwo, @NonNull TextView hintText, @NonNull TextView errorText) {
        this.rootLayout = rootLayout;
        this.roundContainer = roundContainer;
        this.inputOne = inputOne;
        this.labelOne = labelOne;
        this.inputTwo = inputTwo;
        this.labelTwo = labelTwo;
        this.hintText = hintText;
        this.errorText = errorText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
