package core.network

/**
 * The query of a request, built key by key; [map] is what the repository call takes.
 */
class QueryParams {
    val map: HashMap<String, String> = HashMap()

    /**
     * A null value leaves the key out of the query.
     */
    fun put(key: String, value: String?) {
        if (value != null) map[key] = value
    }
}
