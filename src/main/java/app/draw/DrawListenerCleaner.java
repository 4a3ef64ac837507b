/*
 * Takes a OneShotDrawListener off a view's tree observer from a global layout callback, which the
 * owner registers from inside its own onDraw.
 */
package app.draw;

import android.view.View;
import android.view.ViewTreeObserver;

// Removes the owner's draw listener on the next layout pass.
public final class DrawListenerCleaner implements ViewTreeObserver.OnGlobalLayoutListener {

    public final OneShotDrawListener owner;
    public final View view;

    public DrawListenerCleaner(OneShotDrawListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // Runs outside onDraw, where removing a draw listener throws.
        view.getViewTreeObserver().removeOnDrawListener(owner);
    }

}
