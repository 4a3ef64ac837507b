/*
 * Turns open-navigation events into start-activity effects and builds its initial state from the
 * cached service-center my_page texts.
 */
package com.zenvarel.app.page.main_my_page_frag

import androidx.lifecycle.viewModelScope
import app.inquiry.data.CouponApi
import core.base.ViewEvent
import core.base.ViewState
import kotlinx.coroutines.launch
import app.mvi.DelegatingViewModel
import kr.co.quavorix.design_system.domain.seoul.model.request.TextsData
import com.zenvarel.app.page.main_my_page_frag.MyPageEffect.StartActivityEffect

class CustomerCenterViewModel(val couponApi: CouponApi) : DelegatingViewModel() {
    override fun handleEvents(event: ViewEvent) {
        // Every other event is ignored.
        if (event is MyPageEvent.Navigate.Open) {
            this.sendEffect(StartActivityEffect(event.type))
        }
    }

    override fun loadData() {
        // The fetch runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { RequestGetTextsCoroutine(this@CustomerCenterViewModel).invokeSuspend() }
    }

    override fun initialState(): ViewState {
        // Falls back to a default bean when no my_page texts are cached.
        val myPage = this.dataManager.dataTable.serviceCenter.my_page ?: TextsData.DataEntity.ServiceCenterBean.MyPageBean()
        return CustomerCenterState(mutableBrandiStateOf(myPage))
    }

    override fun initialData() {
    }
}
