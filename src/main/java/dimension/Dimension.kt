package dimension

import app.util.ColorUtils

/** This many dp in pixels of the screen's density. */
val Float.px: Int
    get() = ColorUtils.dpToPx(this)
