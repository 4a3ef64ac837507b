package app.ui.compose

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.zenvarel.R

/** The Pretendard family (res/font/pretendard). */
val PretendardFontFamily = FontFamily(Font(R.font.pretendard))
