/*
 * Screen state for the customer centre part of my page, holding its my-page text data as
 * observable state.
 */
package com.zenvarel.app.page.main_my_page_frag

import core.base.ObservableState2
import core.base.ViewState
import kr.co.quavorix.design_system.domain.seoul.model.request.TextsData

data class CustomerCenterState(
    val myPageData: ObservableState2<TextsData.DataEntity.ServiceCenterBean.MyPageBean>
) : ViewState
