package app.common.text

import java.util.Locale

/** A link or button type as the page sends it ("cd", " PP") in the form it is matched in ("CD", "PP"). */
fun normalize(type: String): String = type.trim().uppercase(Locale.ROOT)
