package app.model.response

/**
 * The rank change of a popular keyword (the `type` of popular/searches items, matched by name).
 */
enum class BadgeType {
    NEW,
    SAME,
    UP,
    DOWN,
}
