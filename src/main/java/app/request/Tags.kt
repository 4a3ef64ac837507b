package app.request

/**
 * Holds tags keyed by their class.
 */
data class Tags(
    val tags: Map<Class<*>, Any>

) {
    /**
     * A shared instance with no tags; data class equality makes any tag-less Tags equal to it.
     */
    companion object {

        val EMPTY = Tags(mapOf())

    }
}
