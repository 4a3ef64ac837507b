/*
 * Shows the shared contact buttons for one my-page bean inside a lazy list item, forwarding call
 * and Kakao taps to the screen object's handlers.
 */
package com.zenvarel.app.page.main_my_page_frag

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import contact.ContactButtons
import kr.co.quavorix.design_system.domain.seoul.model.request.TextsData

@Composable
fun LazyItemScope.CustomerCenterItem(
    bean: TextsData.DataEntity.ServiceCenterBean.MyPageBean,
    viewModel: MyPageScreen
) {
    ContactButtons(
        bean = bean,
        onCall = viewModel::onCall,
        onKakao = viewModel::onKakao,
    )
}
