package app.search.recent

import androidx.compose.ui.graphics.Color

// 인기 검색어 랭크 타입에 따른 아이콘, 텍스트 및 색 설정
data class KeywordRankData (
    val isShowIcon: Boolean = false,
    val isShowText: Boolean = false,
    val rankText: String = "",
    val rankTextSize: Float = 0.0f,
    val rankTextColor: Color = Color.Black,
    val rankImageResource: Int = 0,
)
