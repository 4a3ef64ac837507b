package app.home

/**
 * 아무 일도 하지 않는 [Function0].
 */
internal object UnitAction : Function0<Unit> {
    /**
     * Does nothing, so it can fill a required click handler with no action.
     */
    override operator fun invoke() {
    }
}
