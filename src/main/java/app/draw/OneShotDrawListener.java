/*
 * Runs an action once, at the first draw of a view: the first onDraw claims the view, posts the
 * action at the front of the main queue, and leaves removal of this listener to a
 * DrawListenerCleaner on the next layout pass.
 */
package app.draw;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

public final class OneShotDrawListener implements ViewTreeObserver.OnDrawListener {

    /**
     * Non-null only until the first onDraw swaps it out.
     */
    public final AtomicReference<View> pendingView;

    public final Runnable action;
    @SuppressLint("ThreadPoolCreation")
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public OneShotDrawListener(View view, Runnable action) {
        this.pendingView = new AtomicReference<>(view);
        this.action = action;
    }

    @Override
    public void onDraw() {
        // Just ensure that we only interact on the first
        // invocation ever
        View view = pendingView.getAndSet(null);
        if (view == null) {
            return;
        }

        view.getViewTreeObserver().addOnGlobalLayoutListener(new DrawListenerCleaner(this, view));
        mainHandler.postAtFrontOfQueue(action);
    }

}
