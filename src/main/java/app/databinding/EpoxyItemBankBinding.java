/*
 * Binds the bank-account item layout: a LinearLayout root holding three title TextViews, three
 * EditTexts for bank, account holder and account number, and the clBank ConstraintLayout. Both
 * inflate overloads pass through bind, which finds the seven children by id in declaration order
 * and throws naming the first one missing. Because the constructor is private, every instance has
 * passed those checks, so callers can use each field without null checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/epoxy_item_bank.xml (generated code in a normal build, written here by hand).
 */
public final class EpoxyItemBankBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvBankTitle;

    @NonNull
    public final TextView tvBankUserTitle;

    @NonNull
    public final TextView tvAccountNumberTitle;

    @NonNull
    public final EditText etBank;

    @NonNull
    public final EditText etBankUser;

    @NonNull
    public final EditText etAccountNumber;

    @NonNull
    public final ConstraintLayout clBank;

    /**
     * Private: bind is the only caller and passes views it has already checked for null.
     */
    private EpoxyItemBankBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBankTitle, @NonNull TextView tvBankUserTitle, @NonNull TextView tvAccountNumberTitle, @NonNull EditText etBank, @NonNull EditText etBankUser, @NonNull EditText etAccountNumber, @NonNull ConstraintLayout clBank) {
        this.rootView = rootView;
        this.tvBankTitle = tvBankTitle;
        this.tvBankUserTitle = tvBankUserTitle;
        this.tvAccountNumberTitle = tvAccountNumberTitle;
        this.etBank = etBank;
        this.etBankUser = etBankUser;
        this.etAccountNumber = etAccountNumber;
        this.clBank = clBank;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EpoxyItemBankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EpoxyItemBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent only supplies layout params and the returned
        // view is the item's own root; attaching follows by hand when attachToParent is true.
        View root = inflater.inflate(R.layout.epoxy_item_bank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpoxyItemBankBinding bind(@NonNull View rootView) {
        // Declared before the labeled block so its value survives a break; it always holds the id
        // of the most recent lookup, which after a failure is the missing one.
        int id;
        missingId: {
            id = R.id.tvBankTitle;
            TextView tvBankTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBankTitle == null) {
                break missingId;
            }

            id = R.id.tvBankUserTitle;
            TextView tvBankUserTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBankUserTitle == null) {
                break missingId;
            }

            id = R.id.tvAccountNumberTitle;
            TextView tvAccountNumberTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountNumberTitle == null) {
                break missingId;
            }

            id = R.id.etBank;
            EditText etBank = ViewBindings.findChildViewById(rootView, id);
            if (etBank == null) {
                break missingId;
            }

            id = R.id.etBankUser;
            EditText etBankUser = ViewBindings.findChildViewById(rootView, id);
            if (etBankUser == null) {
                break missingId;
            }

            id = R.id.etAccountNumber;
            EditText etAccountNumber = ViewBindings.findChildViewById(rootView, id);
            if (etAccountNumber == null) {
                break missingId;
            }

            // This lookup uses the resource id cl_bank, written with an underscore, while the
            // other six ids here match their field names exactly; renaming it in the layout means
            // changing this line.
            id = R.id.cl_bank;
            ConstraintLayout clBank = ViewBindings.findChildViewById(rootView, id);
            if (clBank == null) {
                break missingId;
            }

            // Requires the item's root to be a LinearLayout; another root type throws
            // ClassCastException here even when all seven children exist.
            return new EpoxyItemBankBinding((LinearLayout) rootView, tvBankTitle, tvBankUserTitle, tvAccountNumberTitle, etBank, etBankUser, etAccountNumber, clBank);
        }
        // Only the first missing view is reported, e.g. if both etBankUser and etAccountNumber are
        // absent the message names etBankUser, and fixing it reveals the next failure.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
