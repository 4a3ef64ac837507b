package market.repository

import kotlinx.serialization.json.JsonBuilder

// UserVerification 전용 JSON 설정
val UserVerificationJsonConfig: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
    isLenient = true
    coerceInputValues = true
    encodeDefaults = true
    explicitNulls = true
}
