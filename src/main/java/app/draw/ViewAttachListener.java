/*
 * Adds a OneShotDrawListener to a view's tree observer when the view attaches to a window.
 */
package app.draw;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {

    public final OneShotDrawListener drawListener;

    public ViewAttachListener(OneShotDrawListener drawListener) {
        this.drawListener = drawListener;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        ViewTreeObserver observer = view.getViewTreeObserver();
        observer.addOnDrawListener(drawListener);
        // Removing itself keeps a second attach from adding the draw listener again.
        view.removeOnAttachStateChangeListener(ViewAttachListener.this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // A detach handled first drops this listener, so the draw listener is then never added.
        v.removeOnAttachStateChangeListener(ViewAttachListener.this);
    }

}
