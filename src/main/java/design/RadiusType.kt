package design

/**
 * The corner style of a design-system selector; [value] is the attribute's value.
 */
enum class RadiusType(val value: Int) {
    DEFAULT(0), SHARP(1), ROUND(2),
}
