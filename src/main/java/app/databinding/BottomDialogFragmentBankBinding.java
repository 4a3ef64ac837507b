package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/bottom_dialog_fragment_bank.xml (generated code in a normal build, written here by hand).
 */
public final class BottomDialogFragmentBankBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView listView;

    @NonNull
    public final View cl_bank;

    @NonNull
    public final View lv_bank;

    @NonNull
    public final View tv_title;

    private BottomDialogFragmentBankBinding(@NonNull LinearLayout rootView, @NonNull ListView listView, @NonNull View cl_bank, @NonNull View lv_bank, @NonNull View tv_title) {
        this.rootView = rootView;
        this.listView = listView;
        this.cl_bank = cl_bank;
        this.lv_bank = lv_bank;
        this.tv_title = tv_title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomDialogFragmentBankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomDialogFragmentBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_dialog_fragment_bank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomDialogFragmentBankBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.listView;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.cl_bank;
            View cl_bank = ViewBindings.findChildViewById(rootView, id);
            if (cl_bank == null) {
                break missingId;
            }

            id = R.id.lv_bank;
            View lv_bank = ViewBindings.findChildViewById(rootView, id);
            if (lv_bank == null) {
                break missingId;
            }

            id = R.id.tv_title;
            View tv_title = ViewBindings.findChildViewById(rootView, id);
            if (tv_title == null) {
                break missingId;
            }

            return new BottomDialogFragmentBankBinding((LinearLayout) rootView, listView, cl_bank, lv_bank, tv_title);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
