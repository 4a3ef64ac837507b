/*
 * Wraps the event page layout, a LinearLayout root with two children, header and container, both
 * kept as plain Views. The inflate overloads inflate the layout and pass its root to bind. bind
 * finds header and then container, and returns the binding only if both exist. Otherwise it throws
 * a NullPointerException that names the first id it did not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/event_page.xml (generated code in a normal build, written here by hand).
 */
public final class EventPageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View header;

    @NonNull
    public final View container;

    private EventPageBinding(@NonNull LinearLayout rootView, @NonNull View header, @NonNull View container) {
        this.rootView = rootView;
        this.header = header;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EventPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attach is always false in the inflate call; addView attaches when asked, which requires a
     * non-null parent.
     */
    @NonNull
    public static EventPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.event_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EventPageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Looked up first, so a layout missing both children reports header.
            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.container;
            View container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The two children are never cast, so they can be of any View type; only the root must
            // be a LinearLayout.
            return new EventPageBinding((LinearLayout) rootView, header, container);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
