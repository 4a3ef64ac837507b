package com.zenvarel.app.page.config_frag

import a2.x_2
import app.password.UnRegisterData
import com.appboy.models.outgoing.AppboyProperties
import com.google.gson.Gson
import h2.g_2
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import tt.q_2

/**
 * Handles one unregister-screen event. key picks the kind and json carries its data.
 */
class UnregisterEventCoroutine(private val json: String, private val key: String, private val screen: UnregisterScreen) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The json is parsed before the key is matched, so malformed json throws even for
        // WITHDRAWAL_EVENT or unknown keys.
        val v = Gson().fromJson(json, UnRegisterData::class.java)

        // Keys, trackers and button names all go through x_2.t with the same argument before
        // matching. Unmatched values are ignored.
        when (x_2.t(key, g_2.a.a().c())) {
            "WITHDRAWAL_EVENT" -> screen.unregisterState.isWithdrawn = true

            "TRACKING_EVENT" ->
                when (v.tracker?.let { x_2.t(it, g_2.a.a().c()) }) {
                    "BRAZE" -> {
                        val eventProperty = v.eventProperty
                        val eventValue = v.eventValue

                        // The !! below throw if either field is null when q_2.o lets execution
                        // continue.
                        if (q_2.o(null, arrayOf<Any?>(eventProperty, eventValue))) return

                        val property = eventProperty!!
                        val value = eventValue!!
                        // If both are non-empty, the pair is sent as a Braze property. Otherwise
                        // the bare event is sent, and a null name becomes an empty string.
                        if (property.isNotEmpty() && value.isNotEmpty()) {
                            val properties = AppboyProperties().apply { addProperty(property, value) }
                            screen.trackerService.braze.sendEventWithProperties(v.eventName, properties)
                        } else screen.trackerService.braze.sendEvent(v.eventName ?: "")
                    }

                    "AMPLITUDE" -> {
                        val eventProperty = v.eventProperty
                        val eventValue = v.eventValue

                        if (q_2.o(null, arrayOf<Any?>(eventProperty, eventValue))) return

                        val property = eventProperty!!
                        val value = eventValue!!
                        // Amplitude gets the pair only when both are non-empty. Otherwise onStart
                        // is called instead.
                        if (property.isNotEmpty() && value.isNotEmpty()) {
                            screen.trackerService.amplitude.setEventProperty(JSONObject().apply { if (value.isNotEmpty()) put(property, value) })
                        } else screen.trackerService.amplitude.onStart()
                    }
                }

            "CLICK_EVENT" ->
                when (v.buttonName?.let { x_2.t(it, g_2.a.a().c()) }) {
                    "BACK_BUTTON" -> screen.listener.onBack()
                    "CLOSE_BUTTON" -> screen.listener.onClose()
                    "X_BUTTON" -> screen.listener.onBack()
                    "CONFIRM_BUTTON" -> screen.listener.onConfirm()
                }

            else -> {}
        }
    }
}
