/*
 * Hands a form layout's inputs and buttons to callers as non-null final fields set once in the
 * constructor, so code that fills or reads the form never looks views up by ID. Nothing here
 * reads, checks or listens; it only stores references.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps a form's three buttons, five inputs, options layout and message text. getRoot() returns the
 * LinearLayout root.
 */
public final class FormBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final EditText detailInput;

    @NonNull
    public final EditText addressInput;

    @NonNull
    public final EditText emailInput;

    @NonNull
    public final LinearLayout optionsLayout;

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final Button thirdButton;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final EditText nameInput;

    /**
     * Arguments follow a different order from the field declarations: the three buttons first,
     * then the inputs as name, email, phone, address and detail, then the options layout and
     * message text. All are matched by position, so two EditText or Button arguments swapped at a
     * call site compile but land in the wrong fields.
     */
    public FormBinding(@NonNull LinearLayout root, @NonNull Button cancelButton,
            @NonNull Button confirmButton, @NonNull Button thirdButton,
            @NonNull EditText nameInput,
            @NonNull EditText emailInput, @NonNull EditText phoneInput,
            @NonNull EditText addressInput,
            @NonNull EditText detailInput, @NonNull LinearLayout optionsLayout,
            @NonNull TextView messageText) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.thirdButton = thirdButton;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.detailInput = detailInput;
        this.optionsLayout = optionsLayout;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
