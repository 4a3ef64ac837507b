package market.repository

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * 인기 검색어 조회용 JSON Config
 *
 * Flow 기반 Coroutine 패턴에서 사용하는 Json 설정
 */
internal val PopularSearchesJsonConfig: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true        // 알 수 없는 필드 무시
    isLenient = true                // 유연한 파싱 (따옴표 생략 등 허용)
    coerceInputValues = true        // null/잘못된 값을 기본값으로 자동 변환
    encodeDefaults = true           // 기본값도 인코딩에 포함
    explicitNulls = true            // 널 필드 명시적 처리
}
