/*
 * Handles a JSON message from the unregister screen, where the upper-cased key picks the action. A
 * withdrawal key marks the screen state as withdrawn, and a tracking key forwards the named event
 * to Braze or Amplitude. A click key maps the button name to the listener's back, close or confirm
 * callback, and unknown keys, trackers and buttons are ignored.
 */
package com.zenvarel.app.page.config_frag

import androidx.compose.ui.text.intl.Locale
import app.password.UnRegisterData
import com.braze.models.outgoing.BrazeProperties as AppboyProperties
import com.google.gson.Gson
import androidx.compose.ui.text.toUpperCase
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class UnregisterEventCoroutine(private val json: String, private val key: String, private val screen: UnregisterScreen) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Parsing happens before the key is checked, so malformed json makes Gson throw even for
        // keys that never read the payload.
        val v = Gson().fromJson(json, UnRegisterData::class.java)

        // Upper-casing with the current locale makes matching case-insensitive, so
        // "tracking_event" selects the tracking branch.
        when (key.toUpperCase(Locale.current)) {
            "WITHDRAWAL_EVENT" -> screen.unregisterState.isWithdrawn = true

            "TRACKING_EVENT" ->
                when (v.tracker?.toUpperCase(Locale.current)) {
                    "BRAZE" -> {
                        val eventProperty = v.eventProperty
                        val eventValue = v.eventValue

                        // If property or value is null, return leaves invoke entirely and sends
                        // nothing, not even the bare event.
                        if (arrayOf<Any?>(eventProperty, eventValue).contains(null)) return

                        val property = eventProperty!!
                        val value = eventValue!!
                        // An empty property or value, such as property "plan" with value "", sends
                        // the event name alone without properties.
                        if (property.isNotEmpty() && value.isNotEmpty()) {
                            val properties = AppboyProperties().apply { addProperty(property, value) }
                            screen.trackerService.brazeTracker().sendEventWithProperties(v.eventName ?: "", properties)
                        } else screen.trackerService.brazeTracker().sendEvent(v.eventName ?: "")
                    }

                    "AMPLITUDE" -> {
                        val eventProperty = v.eventProperty
                        val eventValue = v.eventValue

                        if (arrayOf<Any?>(eventProperty, eventValue).contains(null)) return

                        val property = eventProperty!!
                        val value = eventValue!!
                        // Amplitude gets the pair only when both are non-empty. Otherwise the
                        // bare event is sent.
                        if (property.isNotEmpty() && value.isNotEmpty()) {
                            // Here the event name is passed as it stands and may be null, unlike
                            // the Braze branch, which substitutes a default.
                            screen.trackerService.appInitializer().log(v.eventName, JSONObject().apply { if (value.isNotEmpty()) put(property, value) })
                        } else screen.trackerService.appInitializer().log(v.eventName, null)
                    }
                }

            "CLICK_EVENT" ->
                when (v.buttonName?.toUpperCase(Locale.current)) {
                    "BACK_BUTTON" -> screen.listener.onBack()
                    "CLOSE_BUTTON" -> screen.listener.onClose()
                    "X_BUTTON" -> screen.listener.onBack()
                    "CONFIRM_BUTTON" -> screen.listener.onConfirm()
                }

            else -> {}
        }
    }
}
