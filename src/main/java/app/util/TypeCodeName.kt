package app.util

/**
 * An option type code (see `util.optionTypeCode`) as the option sheet's log lines name it.
 */
fun Int.typeCodeName(): String = "option type $this"
