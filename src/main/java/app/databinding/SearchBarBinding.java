/*
 * Binds a LinearLayout holding a search EditText, two ImageButtons, a ConstraintLayout and a
 * nested RefreshListBinding for the results list. All six fields are final and set once by the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The root is the LinearLayout. searchLayout is a separate ConstraintLayout field, and getRoot() never
 * returns it.
 */
public final class SearchBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageButton clearButton;

    @NonNull
    public final ImageButton searchButton;

    /**
     * Holds a binding, not a view. refreshList.recyclerView is the list, and refreshList.getRoot()
     * is its swipe-refresh container.
     */
    @NonNull
    public final RefreshListBinding refreshList;

    @NonNull
    public final ConstraintLayout searchLayout;

    /**
     * clearButton and searchButton are both ImageButton, so passing them in the wrong order
     * compiles but wires each button to the other's field.
     */
    public SearchBarBinding(@NonNull LinearLayout rootView, @NonNull EditText searchInput,
            @NonNull ImageButton clearButton, @NonNull ImageButton searchButton,
            @NonNull RefreshListBinding refreshList, @NonNull ConstraintLayout searchLayout) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.searchButton = searchButton;
        this.refreshList = refreshList;
        this.searchLayout = searchLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
