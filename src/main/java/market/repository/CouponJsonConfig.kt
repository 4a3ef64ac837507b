package market.repository

import kotlinx.serialization.json.JsonBuilder

// Coupon 전용 JSON 설정
val CouponJsonConfig: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
    isLenient = true
    coerceInputValues = true
    encodeDefaults = true
    explicitNulls = true
}
