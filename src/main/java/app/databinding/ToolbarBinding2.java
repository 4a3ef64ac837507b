package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageButton buttonOne;

    @NonNull
    public final ImageButton buttonTwo;

    @NonNull
    public final ImageButton buttonThree;

    @NonNull
    public final ImageButton buttonFour;

    @NonNull
    public final ImageButton buttonFive;

    /**
     * All five buttons are ImageButtons, taken in order one to five. Swapping any two still
     * compiles and binds them to the wrong fields. getRoot() returns the LinearLayout.
     */
    public ToolbarBinding2(@NonNull LinearLayout rootView, @NonNull ImageButton buttonOne,
            @NonNull ImageButton buttonTwo, @NonNull ImageButton buttonThree,
            @NonNull ImageButton buttonFour, @NonNull ImageButton buttonFive) {
        this.rootView = rootView;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.buttonFour = buttonFour;
        this.buttonFive = buttonFive;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
