/*
 * Configures Json for the seller products call: lenient parsing, unknown keys ignored, bad or null
 * inputs coerced to defaults.
 */
package market.repository

import kotlinx.serialization.json.JsonBuilder

object SellersJsonSettings : Function1<JsonBuilder, Unit> {
    override operator fun invoke(builder: JsonBuilder) {
        builder.apply {
            encodeDefaults = true
            prettyPrint = true
            isLenient = true
            ignoreUnknownKeys = true
            coerceInputValues = true
        }
    }
}
