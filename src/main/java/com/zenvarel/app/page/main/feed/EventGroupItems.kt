package com.zenvarel.app.page.main.feed

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.response.BannerData
import app.ui.EqualWidthColumns
import kotlin.jvm.internal.Lambda

/**
 * 행사 그룹 아이템입니다.
 */
internal class EventGroupItems(
    private val groups: List<List<BannerData>>,
    private val listener: MainFeedScreen,
) : Lambda<Unit>(4), eu.o_2<c0.c_2, Int, o0.j_2, Int, Unit> {
    @Composable
    override fun Z(scope: c0.c_2, index: Int, composer: o0.j_2, changed: Int) {
        val group = groups[index]
        // Draws the banner group at index; an index outside groups throws
        // IndexOutOfBoundsException.
        androidx.activity.r_2.G(index, group)

        // Every group is inset 16dp on both horizontal sides.
        EqualWidthColumns(
            modifier = Modifier
                .padding(horizontal = 16.dp),
        ) {
            BannerList(group, listener)
        }
    }
}
