/*
 * Wraps a map of named Entry values: iteration yields key-to-entry pairs in map order, and
 * equality and hash come from the map. Every Entry equals every other and hashes to 0, so two
 * Parameters are equal exactly when their key sets match.
 */
package app.request

/**
 * 요청에 사용할 파라미터를 정의한다.
 */
class Parameters(
    val entries: Map<String, Entry>
) : Iterable<Pair<String, Parameters.Entry>> {

    constructor() : this(mapOf())

    override fun iterator() = entries.map { (key, entry) -> key to entry }.iterator()

    override fun equals(other: Any?) = this === other || (other is Parameters && entries == other.entries)

    override fun hashCode() = entries.hashCode()

    override fun toString() = "Parameters(entries=$entries)"

    /**
     * 파라미터를 만들 때 사용하는 생성자 객체다.
     */
    class Builder(parameters: Parameters) {

        /**
         * toMutableMap copies the entries, so editing the builder leaves the source Parameters
         * unchanged.
         */
        val entries: MutableMap<String, Entry> = parameters.entries.toMutableMap()
    }

    class Entry {

        override fun equals(other: Any?) = this === other || other is Entry

        override fun hashCode() = 0

        override fun toString() = "Entry(value=null, memoryCacheKey=null)"
    }

    companion object {

        val EMPTY = Parameters(mapOf())
    }
}
