/*
 * Acts as a coroutine exception handler element registered under ExceptionHandlerElement.Key that
 * reaches the platform's uncaught-exception pre-handler through reflection. The reflective lookup
 * result is cached in _preHandler, so under normal use the search runs once per instance, and a
 * failed lookup is cached as null and not retried. Any failure, including one raised by the
 * pre-handler itself, escapes unchecked through sneakyThrow. Outside the API window below,
 * handleException returns without doing anything.
 */
package app.dispatch;

import android.os.Build;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import context.ContextElement;
import coroutines.ExceptionHandlerElement;
import kotlin.coroutines.CoroutineContext;

public final class CoroutineExceptionLogger extends ContextElement implements ExceptionHandlerElement {
    // Holds this until the pre-handler getter has been looked up, then the found Method or null
    private volatile Object _preHandler = this;

    public CoroutineExceptionLogger() {
        super(ExceptionHandlerElement.Key.INSTANCE);
    }

    // On API 26 and 27, passes the exception to the thread's uncaught-exception pre-handler
    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        if(Build.VERSION.SDK_INT >= 26) {
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                try {
                    Object cached = this._preHandler;
                    Method preHandlerMethod = null;
                    // The field still holding this object means no lookup has happened yet.
                    if(cached == this) {
                        Method lookedUp = null;
                        try {
                            lookedUp = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                            // A getter that is not both public and static is discarded;
                            // preHandlerMethod is still null here, so lookedUp becomes null.
                            if(!Modifier.isPublic(lookedUp.getModifiers()) || !Modifier.isStatic(lookedUp.getModifiers())) {
                                lookedUp = preHandlerMethod;
                            }
                        }
                        catch(Throwable ignored) {
                        }
                        this._preHandler = lookedUp;
                        preHandlerMethod = lookedUp;
                    }
                    else if(cached != null) {
                        preHandlerMethod = (Method)cached;
                    }
                    // Invoked with a null receiver because the getter is static; a missing method
                    // yields a null result.
                    Object result = preHandlerMethod == null ? null : preHandlerMethod.invoke(null);
                    // A result that is not an UncaughtExceptionHandler is ignored, so nothing is
                    // forwarded.
                    Thread.UncaughtExceptionHandler preHandler = result instanceof Thread.UncaughtExceptionHandler ? ((Thread.UncaughtExceptionHandler)result) : null;
                    if(preHandler != null) {
                        preHandler.uncaughtException(Thread.currentThread(), exception);
                    }
                }
                catch(Throwable error) {
                    // The original throwable is rethrown as is, not wrapped.
                    throw sneakyThrow(error);
                }
            }
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so the cast does nothing at runtime; the RuntimeException return
        // type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
