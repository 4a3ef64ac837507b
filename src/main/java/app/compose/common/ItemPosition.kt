package app.compose.common

/** Where a segment sits in a row of joined segments (its outer corners are rounded). */
enum class ItemPosition {
    First,
    Middle,
    Last,
}
