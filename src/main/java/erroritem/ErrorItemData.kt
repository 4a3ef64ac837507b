package erroritem

import holder.ErrorHolder

/** The error row's data: the answer's message (the row kind is the list's error row). */
fun ErrorItemData(type: Int, message: String?): ErrorHolder = ErrorHolder(message.orEmpty())
