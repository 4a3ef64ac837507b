package app.base;

import com.zenvarel.R;

import callback.PopupCallback;

import m4.y_2;

import route.FragmentRequest;
import route.PopupListener;

public final class PopupTransitionConfig implements FragmentRequest {
    public static final y_2 SLIDE_TRANSITION = new y_2(false, false, -1, false, false, R.anim.slide_in_from_right,
            R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    public static final y_2 NO_TRANSITION = new y_2(false, false, -1, false, false, 0, 0, 0, 0);
    public y_2 options;
    public int requestCode;
    public PopupListener listener;

    /**
     * Example: i = 6 sets both bits, giving no listener and SLIDE_TRANSITION. With i = 0 both
     * arguments are kept as passed.
     */
    public PopupTransitionConfig(int requestCode, PopupCallback listener, y_2 options, int i) {
        // Bits of i select the default values for listener and options.
        listener = (i & 2) != 0 ? null : listener;
        options = (i & 4) != 0 ? SLIDE_TRANSITION : options;
        this.requestCode = requestCode;
        // A null listener leaves the field unassigned, so getListener returns null.
        if (listener != null) {
            this.listener = listener;
        }
        this.options = options;
    }

    @Override
    public final PopupListener getListener() {
        return this.listener;
    }

    @Override
    public final o4.d_2.b_2 getBackground() {
        // Always null; these popups supply no background.
        return null;
    }

    @Override
    public final y_2 getOptions() {
        return this.options;
    }

    @Override
    public final int getRequestCode() {
        return this.requestCode;
    }
}
