/*
 * Holds a section's views, including a nested IncludedBarBinding, under a LinearLayout root; it
 * implements g5.a_2 rather than ViewBinding, with a() returning root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class SectionBinding implements g5.a_2 {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView label;

    @NonNull
    public final IncludedBarBinding item;

    /**
     * Takes the nested binding second, ahead of container and label, unlike the field order.
     */
    public SectionBinding(@NonNull LinearLayout root, @NonNull IncludedBarBinding item,
            @NonNull LinearLayout container, @NonNull TextView label) {
        this.root = root;
        this.container = container;
        this.label = label;
        this.item = item;
    }

    @Override
    @NonNull
    public View a() {
        return root;
    }
}
