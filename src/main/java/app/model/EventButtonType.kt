package app.model

import app.common.text.normalize
import app.util.LinkClickCode

/** The type of an event page's button ("PP": point download), with the code its click handler takes. */
class EventButtonType private constructor(val code: String) {
    companion object {
        fun from(type: String?): EventButtonType = EventButtonType(LinkClickCode.of(normalize(type.orEmpty())))
    }
}
