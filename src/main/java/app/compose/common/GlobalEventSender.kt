package app.compose.common

import app.navigation.AbsGlobalEventHandler

/** Sends [event] through the handler ([AbsGlobalEventHandler.sendGlobalEvent]), as the footer's links call it. */
fun <T> AbsGlobalEventHandler<T>.onGlobalEvent(event: T) = sendGlobalEvent(event)
