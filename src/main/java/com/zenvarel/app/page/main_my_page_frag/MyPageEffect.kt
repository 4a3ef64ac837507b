/*
 * Effect sent to ask the screen to open a page chosen by CustomerCenterGoToPageType.
 */
package com.zenvarel.app.page.main_my_page_frag

import core.base.DeliveryEffectMarker

sealed class MyPageEffect : DeliveryEffectMarker {
    data class StartActivityEffect(
        val type: CustomerCenterGoToPageType,
        val dialNum: String = "",
    ) : MyPageEffect()
}
