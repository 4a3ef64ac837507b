/*
 * Abstract dispatcher base with delay support whose timeout scheduling passes time, runnable and
 * context unchanged to DelaySupport.Defaults.
 */
package app.dispatch;

import kotlin.coroutines.CoroutineContext;

import coroutines.BaseDispatcher;
import coroutines.DelaySupport;
import coroutines.Disposable;

public abstract class TimeoutDispatcher extends BaseDispatcher implements DelaySupport {
    @Override
    public Disposable scheduleOnTimeout(long time, Runnable runnable, CoroutineContext context) {
        return DelaySupport.Defaults.scheduleOnTimeout(time, runnable, context);
    }

}
