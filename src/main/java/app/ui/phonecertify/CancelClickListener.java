/*
 * Handles a tap on the dialog's cancel button by notifying the optional listener and then
 * dismissing the dialog.
 */
package app.ui.phonecertify;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final TwoButtonDialogView dialog;
    public final TwoButtonDialogView.TwoButtonListener callback;

    public CancelClickListener(TwoButtonDialogView dialog, TwoButtonDialogView.TwoButtonListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View arg1) {
        TwoButtonDialogView dialog = this.dialog;
        TwoButtonDialogView.TwoButtonListener callback = this.callback;
        if (callback != null) {
            // The callback runs first, while the dialog is still shown; a null callback still
            // dismisses. dialogPlus must already have been set by show, or the dismiss line
            // throws.
            callback.onCancel();
        }
        dialog.dialogPlus.dismiss();
    }
}
