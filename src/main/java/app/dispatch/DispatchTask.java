/*
 * Runnable that, when run, resumes the stored continuation through resumeUndispatched with the
 * stored dispatcher and Unit as the value.
 */
package app.dispatch;

import coroutines.ResumableContinuation;
import coroutines.ResumableContinuationImpl;
import kotlin.Unit;

public final class DispatchTask implements Runnable {

    public final ResumableContinuation continuation;
    public final HandlerDispatcher dispatcher;

    /**
     * Accepts the concrete continuation type but stores it under the ResumableContinuation
     * interface.
     */
    public DispatchTask(ResumableContinuationImpl continuation, HandlerDispatcher dispatcher) {
        this.continuation = continuation;
        this.dispatcher = dispatcher;
    }
    @Override
    public final void run() {
        this.continuation.resumeUndispatched(this.dispatcher, Unit.INSTANCE);
    }
}
