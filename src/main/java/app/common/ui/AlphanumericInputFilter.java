/*
 * Accepts an edit only if every inserted char is a Unicode letter or digit, so Hangul passes as
 * well as ASCII.
 */
package app.common.ui;

import android.text.InputFilter;
import android.text.Spanned;

public final class AlphanumericInputFilter implements InputFilter {

    @Override
    public CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) {
        for (int index = start; index < end; ++index) {
            if (!Character.isLetterOrDigit(source.charAt(index))) {
                // One bad char drops the whole insertion, so "ab-1" adds nothing; the null below
                // keeps the insertion as typed.
                return "";
            }
        }
        return null;
    }
}
