package model

/** An event's body (`events/{id}`), as the legacy event page holds it. */
typealias EventsData = app.model.response.EventBodyData
