package app.model

import androidx.activity.result.d_2
import app.common.text.normalize

/** The type of an event page's button ("PP": point download), with the code its click handler takes. */
class EventButtonType private constructor(val code: String) {
    companion object {
        fun from(type: String?): EventButtonType = EventButtonType(d_2.l(normalize(type.orEmpty())))
    }
}
