/*
 * Holds the root ConstraintLayout of the account certification dialog with its tvContents text and
 * two TextViews used as buttons, btnCertifyAccount and btnLogin. The constructor only stores the
 * views it is given; finding them and making sure they exist is left to whoever builds the
 * binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/dialog_certify_account.xml (generated code in a normal build, written here by hand);
 * app.dialog.CertifyAccountDialogFragment binds it.
 */
public final class DialogCertifyAccountBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnCertifyAccount;

    @NonNull
    public final TextView btnLogin;

    @NonNull
    public final TextView tvContents;

    public DialogCertifyAccountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCertifyAccount, @NonNull TextView btnLogin, @NonNull TextView tvContents) {
        this.rootView = rootView;
        this.btnCertifyAccount = btnCertifyAccount;
        this.btnLogin = btnLogin;
        this.tvContents = tvContents;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
