package market.repository

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * Decoder settings for putUsersSnsAccountOn; each call builds its own Json from them.
 */
internal val USER_SNS_ACCOUNT_JSON_CONFIG: (JsonBuilder.() -> Unit) = {

    // JSON에 알 수 없는 키가 있어도 무시
    ignoreUnknownKeys = true
    // JSON이 "key": 값 처럼 정식 형식이 아니어도 파싱 가능
    isLenient = true
    // JSON의 값이 JSON 객체 클래스에 선언된 타입과 다를 경우(Int값에 "" 문자열공백이 들어온 경우)
    coerceInputValues = true
    encodeDefaults = true
    explicitNulls = true
}
