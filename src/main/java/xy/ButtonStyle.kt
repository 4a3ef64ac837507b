package xy

/**
 * The corner style of a design-system button or input (attr button_style / itemRadius); [value] is the attribute's value.
 */
enum class ButtonStyle(val value: Int) {
    DEFAULT(0), SHARP(1), ROUND(2), ICON(3), CIRCLE(4),
}
