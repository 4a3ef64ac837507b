/*
 * Configures the Json used for SNS account decoding: defaults encoded, pretty output, lenient and
 * forgiving parsing.
 */
package market.repository

import kotlinx.serialization.json.JsonBuilder

object SnsAccountJsonConfig : (JsonBuilder) -> Unit {
  override fun invoke(builder: JsonBuilder) {
    builder.apply {
      encodeDefaults = true
      prettyPrint = true
      isLenient = true
      ignoreUnknownKeys = true
      coerceInputValues = true
    }
  }
}
