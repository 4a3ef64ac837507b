/*
 * Gives callers direct, non-null handles on the views of one ConstraintLayout layout, set once and
 * never reassigned, so the list and the button are wired without ID lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvarel.app.view.ScrollRecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps a button, a frame, a scrolling recycler and a text view. getRoot() returns the root.
 */
public final class ScrollListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button button;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ScrollRecyclerView recycler;

    @NonNull
    public final TextView text;

    /**
     * Arguments follow the field order: root, button, frame, recycler, text. The recycler
     * parameter needs the project's ScrollRecyclerView, not a plain RecyclerView.
     */
    public ScrollListBinding(@NonNull ConstraintLayout root, @NonNull Button button,
            @NonNull FrameLayout frame,
            @NonNull ScrollRecyclerView recycler, @NonNull TextView text) {
        this.root = root;
        this.button = button;
        this.frame = frame;
        this.recycler = recycler;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
