package rxerrors

import et.e_2
import java.io.IOException
import java.net.SocketException

/**
 * Handler for errors that could not be delivered anywhere.
 *
 * Strategy:
 *  * unwrap [e_2] to the real cause,
 *  * classify the cause: network/IO/interrupt → ignored, NPE/IAE/ISE → passed
 *    to the current thread's uncaught-exception handler, anything else → logged.
 */
class UndeliverableExceptionHandler : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        // Only one level of e_2 is unwrapped. An e_2 whose cause is null throws
        // NullPointerException here.
        val e = if (t is e_2) t.cause!! else t
        // IOException already covers SocketException.
        when (e) {
            is IOException, is SocketException, is InterruptedException -> {
                /* network or interruption — fine to ignore */
            }
            is NullPointerException, is IllegalArgumentException, is IllegalStateException -> {
                // The exception goes to the current thread's handler instead of being thrown, so
                // that handler decides the outcome.
                val thread = Thread.currentThread()
                thread.uncaughtExceptionHandler.uncaughtException(thread, e)
            }
            else -> {
                // Logs t rather than e, so any e_2 wrapper stays in the report.
                fz.d_2.a("Undeliverable exception received, not sure what to do", t)
            }
        }
    }

    companion object {
        @JvmField
        val instance = UndeliverableExceptionHandler()
    }
}
