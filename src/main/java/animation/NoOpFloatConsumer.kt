package animation

/**
 * 아무 동작도 하지 않는 Float 소비 함수
 */
internal object NoOpFloatConsumer : (Float) -> Unit {
    /**
     * Discards every value, for callers that need a (Float) -> Unit without effect.
     */
    override fun invoke(value: Float) {
    }
}
