/*
 * On task completion, takes taskName out of the owner's tasks collection and then cancels the
 * scheduled future; cancel(false) lets a run already in progress finish rather than interrupting
 * it.
 */
package app.task

import logger.Logger
import parameter.ParametersHolder
import scope.Scope2
import yf.OnCompleteListener
import yf.Task
import java.util.concurrent.ScheduledFuture

/**
 *
 * this listener canceling the taskContinuation if the task is completed
 */
class CancelOnCompleteListener : OnCompleteListener<Any?> {

    val taskOwner: Any?
    val taskName: Any?
    val taskContinuation: Any?

    constructor(logger: Logger, scope: Scope2, parameters: ParametersHolder?) {
        taskOwner = logger
        taskName = scope
        taskContinuation = parameters
    }

    override fun onComplete(task: Task<Any?>) {
        with (taskOwner as TaskRegistry) {
            // Locking on tasks keeps this removal consistent with any other code that synchronizes
            // on the same collection.
            synchronized(tasks) { tasks.remove(taskName as String) }
            (taskContinuation as ScheduledFuture<*>).cancel(false)
        }
    }

    constructor(taskOwner: TaskRegistry?, taskName: String?, taskContinuation: ScheduledFuture<*>?) {
        this.taskOwner = taskOwner
        this.taskName = taskName
        this.taskContinuation = taskContinuation
    }
}
