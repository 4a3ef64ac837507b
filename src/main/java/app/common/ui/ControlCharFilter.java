/*
 * Tests each inserted char on its own with Character.getType; one match drops the whole insertion,
 * otherwise null keeps it unchanged.
 */
package app.common.ui;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Rejects input containing surrogate or other-symbol characters, such as emoji.
 */
public final class ControlCharFilter implements InputFilter {

    @Override
    public CharSequence filter(final CharSequence source, final int start, final int end, final Spanned destText, final int destStart, final int destEnd) {
        for (int index = start; index < end; ++index) {
            final char character = source.charAt(index);
            final int type = Character.getType(character);
            // Because single chars are tested, any character outside the Basic Multilingual Plane
            // trips SURROGATE.
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                return "";
            }
        }
        return null;
    }
}
