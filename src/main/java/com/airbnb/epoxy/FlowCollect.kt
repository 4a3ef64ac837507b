package com.airbnb.epoxy

import kotlinx.coroutines.flow.Flow

/** `flow.w { }` (R8's name of the app's collect helper) = `flow.collect { }`. */
suspend fun <T> Flow<T>.w(action: suspend (T) -> Unit) = collect { action(it) }
