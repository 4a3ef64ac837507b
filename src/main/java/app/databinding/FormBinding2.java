/*
 * Binds a CoordinatorLayout holding a submit button, an input field, two text views and a nested
 * RefreshListBinding for the list part. Every reference is final and set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class FormBinding2 implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final EditText inputField;

    /**
     * Holds a binding, not a view. The list is listBinding.recyclerView, and the swipe-refresh
     * container is listBinding.getRoot().
     */
    @NonNull
    public final RefreshListBinding listBinding;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * titleText and subtitleText are both TextView, so swapping the last two arguments still
     * compiles but binds each view to the other's field.
     */
    public FormBinding2(@NonNull CoordinatorLayout rootView, @NonNull Button submitButton,
            @NonNull EditText inputField, @NonNull RefreshListBinding listBinding,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.listBinding = listBinding;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
