/*
 * Every call creates a new Compose state that starts at false, so no state is shared between
 * callers.
 */
package app.seller.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

val FalseProvider: Function0<MutableState<Boolean>> = { mutableStateOf(false) }
