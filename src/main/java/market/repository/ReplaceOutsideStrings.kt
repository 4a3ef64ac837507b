/*
 * Scans once, tracking whether it is inside double-quoted text, so tokens within any quoted text,
 * keys included, are left as they are.
 */
package market.repository

/** Replaces each [token] with [replacement] only where it stands outside JSON string values. */
fun String.replaceOutsideStrings(token: String, replacement: String): String {
    val sb = StringBuilder(length)
    var inString = false
    var i = 0
    while (i < length) {
        val c = this[i]
        if (inString) {
            sb.append(c)
            // An escaped character is copied along with its backslash, so an escaped quote never
            // ends the string.
            if (c == '\\' && i + 1 < length) {
                sb.append(this[i + 1])
                i += 2
                continue
            }
            if (c == '"') inString = false
        } else if (startsWith(token, i)) {
            sb.append(replacement)
            i += token.length
            continue
        } else {
            if (c == '"') inString = true
            sb.append(c)
        }
        i++
    }
    return sb.toString()
}
