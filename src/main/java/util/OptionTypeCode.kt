package util

/**
 * A product's option type ("1", "2", "3" ...) as a number; a type that isn't one ("N", the
 * product without options) is 0.
 */
fun optionTypeCode(optionType: String): Int = optionType.toIntOrNull() ?: 0
