package market.repository

import kotlinx.serialization.json.JsonBuilder

/**
 * Only decoding uses this; encodeDefaults and prettyPrint affect encoding alone.
 */
object BannersJsonConfig : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.apply {
            encodeDefaults = true     // 기본값도 JSON에 포함
            prettyPrint = true        // 들여쓰기된 JSON 출력
            isLenient = true          // 관대한 JSON 파싱
            ignoreUnknownKeys = true  // 알 수 없는 키 무시
            coerceInputValues = true  // 잘못된 입력 값을 기본값으로 대체 (예: null -> 기본값)
        }
    }
}
