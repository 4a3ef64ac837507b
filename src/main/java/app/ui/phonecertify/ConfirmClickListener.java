/*
 * Handles a tap on the dialog's confirm button by notifying the optional listener and then closing
 * the dialog.
 */
package app.ui.phonecertify;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public final TwoButtonDialogView dialog;
    public final TwoButtonDialogView.TwoButtonListener callback;

    public ConfirmClickListener(TwoButtonDialogView dialog, TwoButtonDialogView.TwoButtonListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View arg1) {
        TwoButtonDialogView dialog = this.dialog;
        TwoButtonDialogView.TwoButtonListener callback = this.callback;
        if (callback != null) {
            // onConfirm runs before the dismissal; without a callback the tap only dismisses, and
            // it needs dialogPlus already assigned by show.
            callback.onConfirm();
        }
        dialog.dialogPlus.dismiss();
    }
}
