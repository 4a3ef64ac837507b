/*
 * Renders the contact buttons for myPageBean inside a lazy list item, routing the Kakao and call
 * taps through KakaoClickAdapter and CallClickAdapter built around viewModel. invoke is an
 * operator extension on LazyItemScope, so a LazyItemScope receiver calls it as content().
 */
package com.zenvarel.app.page.main_my_page_frag

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.home.banner.MyPageContactSection
import kr.co.quavorix.design_system.domain.seoul.model.request.TextsData

class MyPageItemContent2(
    private val myPageBean: TextsData.DataEntity.ServiceCenterBean.MyPageBean,
    private val viewModel: MyPageFragment,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        MyPageContactSection.ContactButtons(
            myPageBean = myPageBean,
            onKakaoClick = KakaoClickAdapter(viewModel),
            onCallClick = CallClickAdapter(viewModel),
        )
    }
}
