package extension

import androidx.compose.ui.graphics.Color

/** A colour written as "#RRGGBB" (or "#AARRGGBB"). */
fun hexColor(hex: String): Color = Color(android.graphics.Color.parseColor(hex))
