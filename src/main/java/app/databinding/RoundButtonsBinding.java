/*
 * Holds a cancel button, a confirm button and a text view under a RoundLayout root, so callers set
 * the message and click handlers through final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenvarel.app.view.round.RoundLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps two buttons and a text view. getRoot() returns the RoundLayout root.
 */
public final class RoundButtonsBinding implements ViewBinding {
    @NonNull
    public final RoundLayout root;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final TextView text;

    /**
     * Both buttons share a type and are matched by position, so cancel must come before confirm or
     * the handlers attach to the wrong view.
     */
    public RoundButtonsBinding(@NonNull RoundLayout root, @NonNull Button cancelButton,
            @NonNull Button confirmButton,
            @NonNull TextView text) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
