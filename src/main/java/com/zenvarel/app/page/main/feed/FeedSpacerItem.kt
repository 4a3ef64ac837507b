package com.zenvarel.app.page.main.feed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.response.BannerData
import kotlin.jvm.internal.Lambda

/**
 * 그룹이 있으면 12dp, 없으면 0dp 두께의 구분 여백을 그립니다.
 */
internal class FeedSpacerItem(private val groups: List<List<BannerData>>) :
    Lambda<Unit>(3), eu.n_2<c0.c_2, o0.j_2, Int, Unit> {
    @Composable
    override fun P(scope: c0.c_2, composer: o0.j_2, changed: Int) {
        // Only the outer list is checked, so groups made only of empty lists still get 12dp.
        val space = if (groups.isEmpty()) 0.dp else 12.dp
        androidx.compose.material3.r_2.a(
            Modifier,
            space,
            f1.s_2.c,
        )
    }
}
