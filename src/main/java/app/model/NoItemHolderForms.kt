package app.model

/** The empty view of a list with [text] under the icon [iconResId]. */
fun NoItemHolder(text: String, iconResId: Int): NoItemHolder = NoItemHolder(title = text, image = iconResId)
