/*
 * Holds a RoundLayout root with a close button, a title and a contents text. The caller finds all
 * of them and passes them through the public constructor; this class does no lookup itself.
 */
package com.zenvarel.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zenvarel.app.view.round.RoundLayout;

/**
 * View binding of layout/bottom_dialog_fragment_info.xml (generated code in a normal build, written here by hand);
 * app.dialog.InfoDialogFragment binds it.
 */
public final class BottomDialogFragmentInfoBinding implements ViewBinding {
    @NonNull
    private final RoundLayout rootView;

    @NonNull
    public final ImageButton ibtnClose;

    @NonNull
    public final TextView tvContents;

    @NonNull
    public final TextView tvTitle;

    public BottomDialogFragmentInfoBinding(@NonNull RoundLayout rootView, @NonNull ImageButton ibtnClose, @NonNull TextView tvContents, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ibtnClose = ibtnClose;
        this.tvContents = tvContents;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the RoundLayout type, so callers need no cast to use its own methods.
     */
    @Override
    @NonNull
    public RoundLayout getRoot() {
        return rootView;
    }
}
