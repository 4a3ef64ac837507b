package model

/**
 * The height of a design-system button (attr height_type / heightType); [value] is the attribute's value.
 */
enum class ButtonHeight(val value: Int) {
    DEFAULT(0), SM(1), MD(3), LG(4), XL(5),
}
