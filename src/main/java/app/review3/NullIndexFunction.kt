package app.review3

// 인덱스와 관계없이 항상 null을 반환


internal object NullIndexFunction : (Int) -> Any? {

    /**
     * Ignores the index; any value, even a negative one, yields null.
     */
    override fun invoke(index: Int): Any? = null
}
