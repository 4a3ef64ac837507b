package model

/**
 * The side of a design-system button's icon (attr icon_position / iconPosition); [value] is the attribute's value.
 */
enum class IconPosition(val value: Int) {
    LEFT(0), RIGHT(1),
}
