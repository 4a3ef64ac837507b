/*
 * Shows an alert over the given activity with a fixed Korean authentication-error title, the
 * caller's message and an OK button whose null listener only dismisses it.
 */
package app.common.ui;

import android.app.AlertDialog;

import app.base.AbsBaseActivity;

public final class AlertDialogHelper {

    public static void showAuthErrorDialog(
            AbsBaseActivity absBaseActivity, String message) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(absBaseActivity);

            dialog.setMessage(message);
            dialog.setPositiveButton(android.R.string.ok, null);
            dialog.setTitle("인증 오류");

        dialog.show();
    }

}
