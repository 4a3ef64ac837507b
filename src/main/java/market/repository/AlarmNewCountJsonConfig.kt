/*
 * Json settings for alarm-count decoding: unknown keys are skipped so RootData decodes from any
 * body, and invalid values coerce to defaults.
 */
package market.repository

import kotlinx.serialization.json.JsonBuilder

internal object AlarmNewCountJsonConfig : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.coerceInputValues = true
        builder.encodeDefaults = true
        builder.isLenient = true
        builder.explicitNulls = true
    }
}
