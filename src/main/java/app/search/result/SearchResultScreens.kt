/*
 * Holds reusable lazy-list item bodies for search results, namely a spacer and a message for a
 * search with no products. Each is a composable lambda with a LazyItemScope receiver, so it runs
 * only as content of a lazy list item, and it holds no state of its own.
 */
package app.search.result

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.e
import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.k
import androidx.compose.foundation.layout.p
import androidx.compose.foundation.layout.r
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.ui.color.black_240
import app.ui.compose.StyledText
import app.ui.typography.AppTypography

object SearchResultScreens {
    /**
     * Takes no data, so one shared lambda serves every place it is used.
     */
    val spacerItemContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.f(1))
    }

    // Shown when the search returned no products.
    val emptySearchContent: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier
                .e()
                .k(top = 70f, bottom = 120f),
            verticalArrangement = Arrangement.e,
            horizontalAlignment = Alignment.n
        ) {
            // The message holds two lines split at the newline, TextAlign.Center centers each
            // line, and the 22sp line height over 14sp text spaces them apart.
            StyledText(
                text = "검색 결과가 없습니다.\n다른 검색어로 검색해 보세요.",
                modifier = Modifier
                    .r()
                    .p()
                    .align(Alignment.n),
                style = AppTypography.body.copy(
                    color = black_240,
                    fontSize = 14.sp,
                    lineHeight = 22.sp
                ),
                textAlign = TextAlign.Center
            )
        }
    }
}
