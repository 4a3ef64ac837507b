package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/layout_tag_chip.xml (generated code in a normal build, written here by
 * hand); app.tag.inflate.TagChipInflater builds it.
 */
public final class TagChipBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout layoutTagChip;

    @NonNull
    public final TextView tvTag;

    public TagChipBinding(@NonNull View rootView, @NonNull LinearLayout layoutTagChip,
            @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.layoutTagChip = layoutTagChip;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
