package common

/** A text label; it prints as its text. */
class Label(val text: String) {
    override fun toString(): String = text
}
