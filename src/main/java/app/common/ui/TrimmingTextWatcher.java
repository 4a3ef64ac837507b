/*
 * Trims leading and trailing whitespace after every edit.
 */
package app.common.ui;

import android.text.Editable;
import android.text.TextWatcher;

public final class TrimmingTextWatcher implements TextWatcher {

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String text = editable.toString();
        String trimmed = text.trim();
        // replace fires afterTextChanged again, and this check ends that second pass: " 12 "
        // becomes "12", and the rerun finds nothing to trim.
        if (!trimmed.equals(text)) {
            editable.replace(0, editable.length(), trimmed);
        }
    }

}
