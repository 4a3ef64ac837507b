/*
 * Json settings for recommended-product decoding: unknown keys are ignored so RootData reads any
 * body, and invalid values coerce to defaults.
 */
package market.repository

import kotlinx.serialization.json.JsonBuilder

internal object RecommendProductsJsonConfig : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.coerceInputValues = true
        builder.encodeDefaults = true
        builder.isLenient = true
        builder.explicitNulls = true
    }
}
