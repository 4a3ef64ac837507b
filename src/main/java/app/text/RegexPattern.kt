package app.text

/** A regular expression used as `RegexPattern("-").replace(replacement, input)` (replacement first). */
class RegexPattern(pattern: String) {
    private val regex = Regex(pattern)

    fun replace(replacement: String, input: String): String = regex.replace(input, replacement)
}
