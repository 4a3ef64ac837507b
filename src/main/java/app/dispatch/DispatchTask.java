package app.dispatch;

import coroutines.ResumableContinuation;
import coroutines.ResumableContinuationImpl;
import kotlin.Unit;

public final class DispatchTask implements Runnable {

    public final ResumableContinuation dispatcher;
    public final HandlerDispatcher continuation;

    public DispatchTask(ResumableContinuationImpl dispatcher, HandlerDispatcher continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }
    @Override
    public final void run() {
        Unit unit = Unit.INSTANCE;
        // Resumes with Unit on the current thread, naming the stored HandlerDispatcher so it is
        // not dispatched again.
        this.dispatcher.resumeUndispatched(this.continuation, unit);
    }
}
