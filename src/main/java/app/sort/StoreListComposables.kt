/*
 * Keeps the store list's fixed composable pieces as stored lambdas: the toolbar's back icon and
 * title, plus three separator rows for the lazy list. They are vals in an object, so every caller
 * passes the same lambda instances. The list rows are typed as LazyItemScope extensions, so they
 * can be handed straight to item(content = ...).
 */
package app.sort

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.common.AppBarBackIcon
import app.compose.common.AppBarTitle
import px.BrandColors
/**
 * 스토어 목록 화면의 Composable 컴포넌트 모음
 */
object StoreListComposables {

    /** 추천 목록 화면 Toolbar 좌측 아이콘 */
    internal val toolbarPlaceholderLambda: @Composable () -> Unit = {
        AppBarBackIcon()
    }

    /** 추천 목록 화면 Toolbar 제목 */
    internal val recommendTitleLambda: @Composable () -> Unit = {
         AppBarTitle(titleText = "추천 매장")
    }

    /**
     * This is an 8dp white divider used as a gap row, placed between the category selector and the
     * summary.
     */
    internal val spacerItemLambda: @Composable LazyItemScope.() -> Unit = {
         Divider(color = Color.White, thickness = 8.dp)
    }

    /**
     * This is a 1dp divider in a fixed opaque colour, placed after each seller row.
     */
    internal val dividerItemLambda: @Composable LazyItemScope.() -> Unit = {
         Divider(color = Color(0xFFF2F4F7), thickness = 1.dp)
    }

    /**
     * This is a full-width 40dp box in the brand background colour, added as the last row of the
     * list.
     */
    internal val spacerBoxItemLambda: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth().height(40.dp).background(BrandColors.Background)
        )
    }
}
