package app.ui.phonecertify;

import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvarel.R;
import com.zenvarel.app.page.MainActivity;

import dialog.plus.DefaultDialogHolder;
import dialogplus.DialogHolder;
import dialog.plus.DialogPlus;
import dialogplus.DialogPlusBuilder;

public final class TwoButtonDialogView extends DialogHolder {
    /**
     * s must not be null, because equalsIgnoreCase is called on it. A null s2 hides tv_cancel.
     */
    public TwoButtonDialogView(final MainActivity activity, final View view, final String s, final String s2, final String text, final TwoButtonListener twoButtonListener) {
        super(activity, view);
        final TextView textView = (TextView) view.findViewById(R.id.tv_title);
        final TextView textView2 = (TextView) view.findViewById(R.id.tv_content_sub);
        final TextView textView3 = (TextView) view.findViewById(R.id.tv_content);
        final TextView textView4 = (TextView) view.findViewById(R.id.tv_confirm);
        final TextView textView5 = (TextView) view.findViewById(R.id.tv_cancel);
        ((ImageView) view.findViewById(R.id.iv_close)).setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
        // An empty body hides tv_content. Newlines become <br> because fromHtml would otherwise
        // collapse them into spaces.
        if (!s.equalsIgnoreCase("")) {
            textView3.setVisibility(View.VISIBLE);
            textView3.setText(Html.fromHtml(s.replace("\n", "<br>")));
        }
        else {
            textView3.setVisibility(View.GONE);
        }
        textView2.setVisibility(View.GONE);
        // Only null hides the button; an empty s2 keeps it visible with no text.
        if (s2 == null) {
            textView5.setVisibility(View.GONE);
        }
        else {
            textView5.setText(s2);
        }
        textView4.setText(text);
        textView5.setOnClickListener(new ConfirmClickListener(this, twoButtonListener));
        textView4.setOnClickListener(new CancelClickListener(this, twoButtonListener));
    }

    /**
     * b sets cancelable, while outside touches stay disabled. The DialogPlus is stored on the
     * holder so the click listeners can dismiss it.
     */
    public static void show(final MainActivity mainActivity, final String s, final String s2, final String s3, final boolean b, final TwoButtonListener twoButtonListener) {
        final View inflate = LayoutInflater.from(mainActivity).inflate(R.layout.dialog_fragment_login_two_button, null);
        final TwoButtonDialogView twoButtonDialogView = new TwoButtonDialogView(mainActivity, inflate, s, s2, s3, twoButtonListener);
        final DialogPlusBuilder dialogPlusBuilder = new DialogPlusBuilder(mainActivity);
        dialogPlusBuilder.holder = twoButtonDialogView;
        // 17 is Gravity.CENTER.
        dialogPlusBuilder.gravity = 17;
        dialogPlusBuilder.layoutParams.gravity = 17;
        final int[] padding = dialogPlusBuilder.padding;
        padding[0] = 80;
        padding[1] = 100;
        padding[2] = 80;
        padding[3] = 100;
        // Fully transparent, because the alpha byte is 00.
        final int color = Color.parseColor("#00000000");
        dialogPlusBuilder.outsideTouchable = false;
        dialogPlusBuilder.cancelable = b;
        dialogPlusBuilder.inAnimation = R.anim.popup_dialog_present;
        dialogPlusBuilder.outAnimation = R.anim.popup_dialog_dismiss;
        // The holder was assigned above, so this fallback does not run from show.
        if (dialogPlusBuilder.holder == null) {
            dialogPlusBuilder.holder = new DefaultDialogHolder();
        }
        dialogPlusBuilder.holder.setBackgroundColor(color);
        (twoButtonDialogView.dialogPlus = new DialogPlus(dialogPlusBuilder)).show();
    }

    public interface TwoButtonListener {
        void onCancel();

        void onConfirm();
    }
}
