package app.util

import app.common.text.normalize

/** A link's type as the click handlers take it (null: empty). */
fun String?.toCode(): String = normalize(this.orEmpty())
