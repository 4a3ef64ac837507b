/*
 * Serves as a no-argument action: when the toggle state is already on it opens a screen through
 * the navigator, and otherwise it sends a toggle event.
 */
package app.compose.common

import action.Navigator
import action.Sender
import event.NavEvent
import event.SendEvent
import kotlin.Unit
import kotlin.jvm.functions.Function0
import state.ToggleState

class ToggleAction(
    val state: ToggleState,
    val navigator: Navigator,
    val sender: Sender
) : Function0<Unit> {
    override fun invoke() {
        if (state.isToggled) {
            navigator.navigate(NavEvent.Screen.Open())
        } else sender.send(SendEvent.Toggle)
    }
}
