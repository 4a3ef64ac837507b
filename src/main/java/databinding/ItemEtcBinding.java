/*
 * Binds the single-field etc item layout, whose root LinearLayout holds one EditText. inflate
 * loads it detached, adds it to the parent only if asked, and passes the root to bind. bind finds
 * the text field by id and throws a NullPointerException naming that id when the field is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/item_etc.xml (generated code in a normal build, written here by hand).
 */
public final class ItemEtcBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etEtc;

    private ItemEtcBinding(@NonNull LinearLayout rootView, @NonNull EditText etEtc) {
        this.rootView = rootView;
        this.etEtc = etEtc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEtcBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEtcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that the view bound below is the item's own root,
        // not the parent.
        View root = inflater.inflate(R.layout.item_etc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEtcBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives the missing-view path one exit, with id naming the lookup that
        // failed.
        missingId: {
            id = R.id.etEtc;
            EditText etEtc = ViewBindings.findChildViewById(rootView, id);
            if (etEtc == null) {
                break missingId;
            }

            return new ItemEtcBinding((LinearLayout) rootView, etEtc);
        }
        // With only one lookup, a failure here always names etEtc.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
