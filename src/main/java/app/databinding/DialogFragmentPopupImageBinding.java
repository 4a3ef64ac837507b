/*
 * Holds the root ConstraintLayout of the image pop-up dialog, its confirm Button, the
 * SimpleDraweeView ivImage and the NestedScrollView nsView. The constructor takes these views
 * already found by the caller and only stores them, so nothing here ensures they are non-null
 * beyond the annotations.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * View binding of layout/dialog_fragment_popup_image.xml (generated code in a normal build, written here by hand);
 * app.dialog.PopupImageDialogFragment binds it.
 */
public final class DialogFragmentPopupImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final SimpleDraweeView ivImage;

    @NonNull
    public final NestedScrollView nsView;

    public DialogFragmentPopupImageBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm, @NonNull SimpleDraweeView ivImage, @NonNull NestedScrollView nsView) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.ivImage = ivImage;
        this.nsView = nsView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
