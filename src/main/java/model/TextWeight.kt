package model

/**
 * The weight of a design-system text button's label (attr textStyle); [value] is the attribute's value.
 */
enum class TextWeight(val value: Int) {
    NORMAL(0), BOLD(1), UNDERLINE(2),
}
