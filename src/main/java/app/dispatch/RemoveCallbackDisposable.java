/*
 * Disposable that cancels a posted Runnable by removing it from the dispatcher's Android handler.
 */
package app.dispatch;

import coroutines.Disposable;

public final class RemoveCallbackDisposable implements Disposable {
    public final HandlerDispatcher handler;
    public final Runnable callback;

    public RemoveCallbackDisposable(HandlerDispatcher handler, Runnable callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void dispose() {
        // Removes every pending post of this same Runnable instance; if it has already run,
        // nothing happens.
        this.handler.handler.removeCallbacks(this.callback);
    }
}
