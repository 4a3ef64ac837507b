/*
 * Watches a window's decor view through global layout passes to track the on-screen keyboard. The
 * constructor stores the two callbacks and fixes a threshold of 150. It then registers a
 * KeyboardVisibilityListener built around this instance, which gives the listener access to the
 * shared Rect and state fields.
 */
package app.common.ui;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class KeyboardVisibilityDetector {
    public final Window window;
    public final Function0<Unit> onKeyboardHidden;
    public final Function2<Integer, Integer, Unit> onHeightChanged;
    public final int initialHeight;
    public final int keyboardThreshold;
    /**
     * keyboardOpen, keyboardHeight and lastVisibleBottom start at false, 0 and 0, and nothing in
     * this class writes them after construction.
     */
    public boolean keyboardOpen;
    public int keyboardHeight;
    public int lastVisibleBottom;
    public final KeyboardVisibilityListener layoutListener;
    public final Rect visibleFrame;

    public KeyboardVisibilityDetector(final Window window, final KeyboardHeightCallback onHeightChanged, final KeyboardHiddenCallback onKeyboardHidden) {
        super();
        this.window = window;
        this.initialHeight = 0;
        this.onHeightChanged = onHeightChanged;
        this.onKeyboardHidden = onKeyboardHidden;
        this.keyboardThreshold = 150;
        this.visibleFrame = new Rect();
        this.layoutListener = new KeyboardVisibilityListener(this);
        final View decorView = window.getDecorView();
        ViewTreeObserver observer = decorView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(layoutListener);

    }

}
