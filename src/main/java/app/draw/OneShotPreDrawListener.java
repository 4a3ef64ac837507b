/*
 * Runs two actions once, at the first pre-draw of a view, then unregisters itself. Both go to the
 * main looper; frontAction jumps the queue, so it runs before action and before any message
 * already waiting.
 */
package app.draw;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

public final class OneShotPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    /**
     * Cleared by the first onPreDraw; a later call sees null and lets drawing go on.
     */
    public final AtomicReference<View> pendingView;

    public final Runnable action;
    public final Runnable frontAction;
    @SuppressLint("ThreadPoolCreation")
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public OneShotPreDrawListener(View view, Runnable action, Runnable frontAction) {
        pendingView = new AtomicReference<>(view);
        this.action = action;
        this.frontAction = frontAction;
    }

    @Override
    public boolean onPreDraw() {
        // Just ensure that we only interact on the first
        // invocation ever
        View view = pendingView.getAndSet(null);
        if (view == null) {
            return true;
        }
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        mainHandler.post(action);
        mainHandler.postAtFrontOfQueue(frontAction);
        // Returning true lets the frame draw.
        return true;
    }
}
