package app.util

/** Strips or swaps the separator of a phone number: `PhoneNumberFormatter("-").replaceSeparator("", "010-1234-5678")`. */
class PhoneNumberFormatter(private val separator: String) {
    fun replaceSeparator(replacement: String, phone: String): String = phone.replace(separator, replacement)
}
