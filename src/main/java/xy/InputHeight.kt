package xy

/**
 * The height of a design-system input (attr heightType); [value] is the attribute's value.
 */
enum class InputHeight(val value: Int) {
    RG(2), LG(4),
}
