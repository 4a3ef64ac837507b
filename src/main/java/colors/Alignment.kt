package colors

import androidx.compose.ui.graphics.Color

/** Compose colours held as packed longs (Color.value), compared and printed as colours. */
object Alignment {
    /** The seed a hash starts from. */
    @JvmField
    val hashBase: Int = 0

    @JvmStatic
    fun areEqual(color: Long, other: Long): Boolean = color == other

    @JvmStatic
    fun toStringValue(color: Long): String = Color(color.toULong()).toString()
}
