package text

import java.text.DecimalFormat

/** Numbers as the screens show them. */
object NumberText {
    /** A price or point amount with thousands separators: 1234567 gives "1,234,567". */
    @JvmStatic
    fun withSeparators(value: Long): String = DecimalFormat("#,##0").format(value)

    /** A count with thousands separators: 12345 gives "12,345". */
    @JvmStatic
    fun withSeparators(value: Int): String = DecimalFormat("#,##0").format(value)
}
