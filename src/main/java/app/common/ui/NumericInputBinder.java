/*
 * Makes an EditText number-only with leading and trailing whitespace trimmed, and records it in
 * inputs.
 */
package app.common.ui;

import android.text.InputType;
import android.widget.EditText;

import java.util.ArrayList;

public final class NumericInputBinder {

    public final ArrayList<EditText> inputs = new ArrayList<EditText>();

    public NumericInputBinder(final EditText editText) {

        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputs.add(editText);
        editText.addTextChangedListener(new TrimmingTextWatcher());
    }

}
