/*
 * Holds the root ConstraintLayout of the personal-code check bottom dialog together with its
 * confirm BdsButton, close ImageView and the tvLine view. The public constructor takes views the
 * caller has already found and only stores them, so no lookup or null check happens here and the
 * @NonNull annotations hold only if the caller keeps them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import kr.co.fenlerex.core.widget.button.BdsButton;

/**
 * View binding of layout/bottom_dialog_personalcode_check.xml (generated code in a normal build, written here by hand);
 * app.compose3.PersonalCodeCheckBindingInflater inflates and binds it.
 */
public final class BottomDialogPersonalcodeCheckBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BdsButton btnConfirm;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final View tvLine;

    public BottomDialogPersonalcodeCheckBinding(@NonNull ConstraintLayout rootView, @NonNull BdsButton btnConfirm,
            @NonNull ImageView ivClose, @NonNull View tvLine) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.ivClose = ivClose;
        this.tvLine = tvLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
