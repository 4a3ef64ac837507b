/*
 * On each resume, a signed-in user gets a fresh data load: the alarm count is reset to -1, points,
 * coupon count and available review count are requested, and a banner event is sent only when
 * banners exist. The order event is sent on every resume, guests included.
 */
package com.zenvarel.app.page.main_my_page_frag

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import logging.Logger
import app.page.MainViewModel
import app.page.RequestAvailableReviewCount

internal class CreateBodyObserver(private val screen: MyPageScreen, private val listViewModel: MainViewModel) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!screen.viewModel.isGuest) {
                Logger.d("GetAllRequiredData")
                listViewModel.setFlowAlarmCount(-1)
                listViewModel.requestGetPoint()
                listViewModel.requestGetCouponsCount()
                // The review count runs in viewModelScope, so it continues after this callback
                // returns and is cancelled only when the view model is cleared.
                listViewModel.viewModelScope.launch { RequestAvailableReviewCount(listViewModel)() }
                if (screen.values(screen.viewModel.uiState.banners).isNotEmpty()) {
                    screen.viewModel.sendEvent(MyPageEvent2.ClickEvent.ClickBannerEvent)
                }
            }
            screen.viewModel.sendEvent(MyPageEvent2.ClickEvent.ClickOrderEvent)
        }
    }
}
