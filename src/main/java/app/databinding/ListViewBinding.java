/*
 * Holds a RelativeLayout root and a framework ListView, each set once in the constructor; getRoot
 * returns the RelativeLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListViewBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ListView listView;

    /**
     * Views are stored as passed, with no lookup or null check.
     */
    public ListViewBinding(@NonNull RelativeLayout rootLayout, @NonNull ListView listView) {
        this.rootLayout = rootLayout;
        this.listView = listView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
