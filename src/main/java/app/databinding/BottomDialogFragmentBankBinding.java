package app.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/bottom_dialog_fragment_bank.xml (generated code in a normal build, written here by hand);
 * app.dialog.BankDialogFragment binds it.
 */
public final class BottomDialogFragmentBankBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ListView listView;

    public BottomDialogFragmentBankBinding(@NonNull RelativeLayout rootView, @NonNull ListView listView) {
        this.rootView = rootView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
