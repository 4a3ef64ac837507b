/*
 * Holds the root ConstraintLayout of the permission dialog with its confirm Button and the
 * viewLine1 view. The caller finds the views and passes them in; the constructor does no lookup or
 * check and only keeps the references that getRoot and the dialog's code read.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/dialog_fragment_permission.xml (generated code in a normal build, written here by hand);
 * app.dialog.PermissionDialogFragment binds it.
 */
public final class DialogFragmentPermissionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final View viewLine1;

    public DialogFragmentPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm, @NonNull View viewLine1) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.viewLine1 = viewLine1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
