package app.review3

/**
 * Shared callback that does nothing; one instance serves every caller.
 */
object NoOpAction: () -> Unit {
    override fun invoke() {
        // 아무것도 하지 않는다.
    }
}
