/*
 * Holds typed references to the views of a delivery address row together with its LinearLayout
 * root. No inflate or bind method is defined here, so the public constructor is the only way in:
 * the caller finds all nine child views itself and passes them together with the root. The
 * references stay fixed after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.zenvarel.app.view.round.RoundTextView;

/**
 * View binding of layout/epoxy_item_delivery_change.xml (generated code in a normal build, written here by hand);
 * app.epoxy.item.DeliveryAddressModel binds it.
 */
public final class EpoxyItemDeliveryChangeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundTextView btnDelete;

    @NonNull
    public final RoundTextView btnModify;

    @NonNull
    public final Button btnSelect;

    @NonNull
    public final ConstraintLayout clDeliveryAddress;

    @NonNull
    public final TextView tvAddress1;

    @NonNull
    public final TextView tvAddress2;

    @NonNull
    public final RoundTextView tvDefaultDelivery;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTelephone;

    public EpoxyItemDeliveryChangeBinding(@NonNull LinearLayout rootView, @NonNull RoundTextView btnDelete, @NonNull RoundTextView btnModify, @NonNull Button btnSelect, @NonNull ConstraintLayout clDeliveryAddress, @NonNull TextView tvAddress1, @NonNull TextView tvAddress2, @NonNull RoundTextView tvDefaultDelivery, @NonNull TextView tvName, @NonNull TextView tvTelephone) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnModify = btnModify;
        this.btnSelect = btnSelect;
        this.clDeliveryAddress = clDeliveryAddress;
        this.tvAddress1 = tvAddress1;
        this.tvAddress2 = tvAddress2;
        this.tvDefaultDelivery = tvDefaultDelivery;
        this.tvName = tvName;
        this.tvTelephone = tvTelephone;
    }

    /**
     * Returns the root passed to the constructor; it does not have to be the parent of the other
     * views, because nothing here checks that.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
