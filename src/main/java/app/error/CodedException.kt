/*
 * Exception that carries an integer kind, passed directly by one constructor and fixed at 1, 2 or
 * 3 by the others according to their argument types.
 */
package app.error

class CodedException : Exception {

    // type codes
    val kind: Int

    /**
     * The superclass constructor already called fillInStackTrace while kind still read 0, skipping
     * the capture, so it is called again once kind is set.
     */
    constructor(msg: String?, kind: Int) : super(msg) {
        this.kind = kind
        fillInStackTrace()
    }

    constructor(msg: String?, e: SecurityException?) : super(msg, e) {
        kind = 1
        fillInStackTrace()
    }

    constructor() : super() {
        this.kind = 2
        fillInStackTrace()
    }

    constructor(msg: String, e: Exception?) : super(msg, e) {
        kind = 3
        fillInStackTrace()
    }

    // kind 0 skips capturing the stack trace
    @Synchronized
    override fun fillInStackTrace(): Throwable {
        return when(kind) {
            0 -> {
                sync()
                return this
            }
            else -> super.fillInStackTrace()
        }
    }

    // dummy
    @Synchronized
    private fun sync() {}
}
