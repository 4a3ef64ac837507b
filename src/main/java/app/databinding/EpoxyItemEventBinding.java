/*
 * Wraps the event item layout: an EventWebView, a coupon container, an included coupon layout and
 * a button. The inflate overloads inflate the layout and delegate to bind. bind looks the views up
 * in that order and turns the included layout's root into its own IncludeEventCouponBinding before
 * building this binding. As a result, callers reach the coupon views through includeCoupon rather
 * than through fields of this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;
import com.zenvarel.app.view.EventWebView;
import com.zenvarel.databinding.IncludeEventCouponBinding;

/**
 * View binding of layout/epoxy_item_event.xml (generated code in a normal build, written here by hand).
 */
public final class EpoxyItemEventBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EventWebView wvEvent;

    @NonNull
    public final LinearLayout llCoupon;

    /**
     * A nested binding, not a view; its root is the view that bind found under R.id.includeCoupon.
     */
    @NonNull
    public final IncludeEventCouponBinding includeCoupon;

    @NonNull
    public final Button btnEvent;

    private EpoxyItemEventBinding(@NonNull LinearLayout rootView, @NonNull EventWebView wvEvent,
            @NonNull LinearLayout llCoupon, @NonNull IncludeEventCouponBinding includeCoupon, @NonNull Button btnEvent) {
        this.rootView = rootView;
        this.wvEvent = wvEvent;
        this.llCoupon = llCoupon;
        this.includeCoupon = includeCoupon;
        this.btnEvent = btnEvent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EpoxyItemEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attach is always false in the inflate call, so the parent only supplies layout params; a
     * true attachToParent with a null parent throws from addView.
     */
    @NonNull
    public static EpoxyItemEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.epoxy_item_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpoxyItemEventBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.wvEvent;
            EventWebView wvEvent = ViewBindings.findChildViewById(rootView, id);
            if (wvEvent == null) {
                break missingId;
            }

            id = R.id.llCoupon;
            LinearLayout llCoupon = ViewBindings.findChildViewById(rootView, id);
            if (llCoupon == null) {
                break missingId;
            }

            // The included layout is looked up as a plain View because only its root id is known
            // here; its children are resolved by the nested binding.
            id = R.id.includeCoupon;
            View includeCouponView = ViewBindings.findChildViewById(rootView, id);
            if (includeCouponView == null) {
                break missingId;
            }
            // Runs before the btnEvent lookup, so the nested bind has already finished by the time
            // a missing btnEvent is reported.
            IncludeEventCouponBinding includeCoupon = IncludeEventCouponBinding.bind(includeCouponView);

            id = R.id.btnEvent;
            Button btnEvent = ViewBindings.findChildViewById(rootView, id);
            if (btnEvent == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; the cast needs the event layout's root
            // to be a LinearLayout.
            return new EpoxyItemEventBinding((LinearLayout) rootView, wvEvent, llCoupon, includeCoupon, btnEvent);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
