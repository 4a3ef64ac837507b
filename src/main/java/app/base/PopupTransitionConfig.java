/*
 * Bundles a request code, an optional result listener and navigation options for opening a page,
 * in the shape FragmentRequest expects. Callers use the one-, two- or three-argument constructors,
 * which forward to the masked constructor to fill in defaults. No navigator extras are ever
 * supplied.
 */
package app.base;

import com.zenvarel.R;

import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;

import navigation.FragmentRequest;
import route.PopupListener;

public final class PopupTransitionConfig implements FragmentRequest {
    /**
     * The last four arguments are the enter, exit, pop-enter and pop-exit animations: opening
     * slides the page in from the right, and going back slides it out to the right.
     */
    public static final NavOptions SLIDE_TRANSITION = new NavOptions(false, false, -1, false, false, R.anim.slide_in_from_right,
            R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    /** The transition a page opens with unless it asks for another (the slide). */
    public static final NavOptions DEFAULT_TRANSITION = SLIDE_TRANSITION;
    /**
     * Zero in every animation slot, so the page changes with no animation.
     */
    public static final NavOptions NO_TRANSITION = new NavOptions(false, false, -1, false, false, 0, 0, 0, 0);
    public NavOptions options;
    public int requestCode;
    public PopupListener listener;

    public PopupTransitionConfig(int requestCode, PopupListener listener, NavOptions options, int i) {
        // Bits of i select the default values for listener and options.
        listener = (i & 2) != 0 ? null : listener;
        options = (i & 4) != 0 ? SLIDE_TRANSITION : options;
        this.requestCode = requestCode;
        // With a null listener the field keeps its default of null.
        if (listener != null) {
            this.listener = listener;
        }
        this.options = options;
    }

    // The forms that callers use: the listener and options left out take their defaults.
    public PopupTransitionConfig(int requestCode) {
        this(requestCode, null, null, 6);
    }

    public PopupTransitionConfig(int requestCode, PopupListener listener) {
        this(requestCode, listener, null, 4);
    }

    public PopupTransitionConfig(int requestCode, PopupListener listener, NavOptions options) {
        this(requestCode, listener, options, 0);
    }

    @Override
    public final PopupListener getListener() {
        return this.listener;
    }

    @Override
    public final Navigator.Extras getBackground() {
        // No shared-element or other navigator extras are attached.
        return null;
    }

    @Override
    public final NavOptions getOptions() {
        return this.options;
    }

    @Override
    public final int getRequestCode() {
        return this.requestCode;
    }
}
