package app.paymentcomplete

import org.json.JSONObject

/** `payload[key] = value`: the complete page's event payloads are JSON objects. */
internal operator fun JSONObject.set(key: String, value: Any?) {
    put(key, value)
}
