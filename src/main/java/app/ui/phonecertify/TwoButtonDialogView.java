/*
 * Builds the content of a centered two-button dialog and shows it with DialogPlus. show inflates
 * the layout, and the constructor fills in the message and button labels and attaches the click
 * listeners. show then creates the dialog and stores it on the holder before showing it. Either
 * button runs its listener method and then dismisses that stored dialog, so the field must be set
 * before any tap. The title, subtitle and close icon are always hidden.
 */
package app.ui.phonecertify;

import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvarel.R;
import com.zenvarel.app.page.MainActivity;

import com.orhanobut.dialogplus.DialogPlus;

public final class TwoButtonDialogView extends DialogContentHolder {
    /** The shown dialog; the buttons dismiss it. */
    public DialogPlus dialogPlus;

    public TwoButtonDialogView(final MainActivity activity, final View view, final String s, final String s2, final String text, final TwoButtonListener twoButtonListener) {
        super(view);
        final TextView textView = (TextView) view.findViewById(R.id.tv_title);
        final TextView textView2 = (TextView) view.findViewById(R.id.tv_content_sub);
        final TextView textView3 = (TextView) view.findViewById(R.id.tv_content);
        final TextView textView4 = (TextView) view.findViewById(R.id.tv_confirm);
        final TextView textView5 = (TextView) view.findViewById(R.id.tv_cancel);
        ((ImageView) view.findViewById(R.id.iv_close)).setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
        // The message must not be null; an empty one hides the content view. Newlines become <br>
        // because Html.fromHtml ignores plain line breaks.
        if (!s.equalsIgnoreCase("")) {
            textView3.setVisibility(View.VISIBLE);
            textView3.setText(Html.fromHtml(s.replace("\n", "<br>")));
        }
        else {
            textView3.setVisibility(View.GONE);
        }
        textView2.setVisibility(View.GONE);
        // A null cancel label hides the cancel button, which keeps its listener but cannot be
        // tapped while hidden.
        if (s2 == null) {
            textView5.setVisibility(View.GONE);
        }
        else {
            textView5.setText(s2);
        }
        // The confirm label is always set, and both buttons get listeners even when no
        // TwoButtonListener is given.
        textView4.setText(text);
        textView5.setOnClickListener(new CancelClickListener(this, twoButtonListener));
        textView4.setOnClickListener(new ConfirmClickListener(this, twoButtonListener));
    }

    /**
     * cancelable goes to setCancelable, while outside touches stay disabled. The DialogPlus is stored on the
     * holder so the click listeners can dismiss it.
     */
    public static void show(final MainActivity mainActivity, final String message, final String cancelText, final String confirmText, final boolean cancelable, final TwoButtonListener twoButtonListener) {
        final View inflate = LayoutInflater.from(mainActivity).inflate(R.layout.dialog_fragment_login_two_button, null);
        // Creating the holder wires the buttons, but its dialogPlus stays null until the
        // assignment after the dialog is created.
        final TwoButtonDialogView twoButtonDialogView = new TwoButtonDialogView(mainActivity, inflate, message, cancelText, confirmText, twoButtonListener);
        final DialogPlus dialogPlus = DialogPlus.newDialog(mainActivity)
                .setContentHolder(twoButtonDialogView)
                .setGravity(Gravity.CENTER)
                .setMargin(80, 100, 80, 100)
                // Fully transparent, so only the dialog's own layout shows.
                .setContentBackgroundResource(android.R.color.transparent)
                .setCancelable(cancelable)
                .setInAnimation(R.anim.popup_dialog_present)
                .setOutAnimation(R.anim.popup_dialog_dismiss)
                .create();
        (twoButtonDialogView.dialogPlus = dialogPlus).show();
    }

    public interface TwoButtonListener {
        /**
         * onCancel comes from the cancel button and onConfirm from the confirm button, each called
         * before the dialog closes.
         */
        void onCancel();

        void onConfirm();
    }
}
