/*
 * Caps an EditText at 20 chars by trimming each insertion to the room that is left, and shows a
 * toast when input is cut or refused.
 */
package app.common.ui;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

public final class MaxLengthInputFilter implements InputFilter {

    public final int maxLength;
    public final Context context;
    public final String customMessage;
    public final boolean showToast;

    public MaxLengthInputFilter(Context context) {
        this.maxLength = 20;
        this.context = context;
        this.customMessage = null;
        this.showToast = true;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String message = customMessage != null ? customMessage : maxLength + "자 이내로 등록해주세요";

        // The room left once the replaced range is gone; with 18 chars in the field and nothing
        // selected, 20 - 18 = 2.
        int spaceAvailable = maxLength - (dest.length() - (dend - dstart));

        // When the whole source is longer than the cap, as with a long paste, only what fits is
        // kept (never less than nothing) and a warning is shown.
        if (source.length() > maxLength) {
            if (showToast) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
            return source.subSequence(start, Math.min(end, start + Math.max(0, spaceAvailable)));
        }

        if (spaceAvailable <= 0) {
            if (showToast) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
            return "";
        }

        // The insertion fits entirely, so null tells the framework to keep it as typed.
        if (spaceAvailable >= end - start) {
            return null;
        }

        int keepNewCharCount = spaceAvailable;

        // Pasting "abcd" into 18 chars keeps "ab". If the last kept char is a high surrogate, it
        // is dropped so a pair is never split; if it was the only char, nothing is inserted.
        int lastChar = start + keepNewCharCount - 1;
        if (Character.isHighSurrogate(source.charAt(lastChar))) {
            if (lastChar == start) {
                if (showToast) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
                return "";
            }
            keepNewCharCount--;
        }

        return source.subSequence(start, start + keepNewCharCount);
    }
}
