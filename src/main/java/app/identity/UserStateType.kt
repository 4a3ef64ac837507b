package app.identity

/** The identity files name the member state so. */
typealias UserStateType = app.password.UserStateType
