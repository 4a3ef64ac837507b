package core.component

import app.model.NoItemHolder

/** What an empty list shows (app.model.NoItemHolder), under the name the coupon pages import. */
typealias NoItemData = NoItemHolder

/** An empty list's [message]. */
fun NoItemData(message: String): NoItemData = NoItemHolder(title = message)
