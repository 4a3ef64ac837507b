package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/epoxy_item_delivery_change.xml (generated code in a normal build, written here by hand).
 */
public final class EpoxyItemDeliveryChangeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clDeliveryAddress;

    @NonNull
    public final Button btnDelete;

    @NonNull
    public final Button btnModify;

    @NonNull
    public final Button btnSelect;

    @NonNull
    public final TextView tvAddress1;

    @NonNull
    public final TextView tvAddress2;

    @NonNull
    public final TextView tvDefaultDelivery;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTelephone;

    private EpoxyItemDeliveryChangeBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clDeliveryAddress, @NonNull Button btnDelete, @NonNull Button btnModify, @NonNull Button btnSelect, @NonNull TextView tvAddress1, @NonNull TextView tvAddress2, @NonNull TextView tvDefaultDelivery, @NonNull TextView tvName, @NonNull TextView tvTelephone) {
        this.rootView = rootView;
        this.clDeliveryAddress = clDeliveryAddress;
        this.btnDelete = btnDelete;
        this.btnModify = btnModify;
        this.btnSelect = btnSelect;
        this.tvAddress1 = tvAddress1;
        this.tvAddress2 = tvAddress2;
        this.tvDefaultDelivery = tvDefaultDelivery;
        this.tvName = tvName;
        this.tvTelephone = tvTelephone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EpoxyItemDeliveryChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EpoxyItemDeliveryChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.epoxy_item_delivery_change, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpoxyItemDeliveryChangeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.clDeliveryAddress;
            ConstraintLayout clDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
            if (clDeliveryAddress == null) {
                break missingId;
            }

            id = R.id.btnDelete;
            Button btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btnModify;
            Button btnModify = ViewBindings.findChildViewById(rootView, id);
            if (btnModify == null) {
                break missingId;
            }

            id = R.id.btnSelect;
            Button btnSelect = ViewBindings.findChildViewById(rootView, id);
            if (btnSelect == null) {
                break missingId;
            }

            id = R.id.tvAddress1;
            TextView tvAddress1 = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress1 == null) {
                break missingId;
            }

            id = R.id.tvAddress2;
            TextView tvAddress2 = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress2 == null) {
                break missingId;
            }

            id = R.id.tvDefaultDelivery;
            TextView tvDefaultDelivery = ViewBindings.findChildViewById(rootView, id);
            if (tvDefaultDelivery == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvTelephone;
            TextView tvTelephone = ViewBindings.findChildViewById(rootView, id);
            if (tvTelephone == null) {
                break missingId;
            }

            return new EpoxyItemDeliveryChangeBinding((LinearLayout) rootView, clDeliveryAddress, btnDelete, btnModify, btnSelect, tvAddress1, tvAddress2, tvDefaultDelivery, tvName, tvTelephone);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
