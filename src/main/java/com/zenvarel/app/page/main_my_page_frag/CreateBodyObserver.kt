package com.zenvarel.app.page.main_my_page_frag

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import logging.Logger
import app.page.MainViewModel
import app.page.RequestAvailableReviewCount

private class CreateBodyObserver(private val screen: MyPageScreen, private val listViewModel: MainViewModel) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Runs on every resume, so returning to the screen reloads the data.
        if (event == Lifecycle.Event.ON_RESUME) {
            // Guests skip all account data requests.
            if (!screen.viewModel.isGuest()) {
                Logger.d("GetAllRequiredData")
                listViewModel.setFlowAlarmCount(-1)
                listViewModel.requestGetPoint()
                listViewModel.requestGetCouponsCount()
                // Launched in the MainViewModel scope, so it ends when that ViewModel is cleared,
                // not with this observer's owner.
                listViewModel.viewModelScope.launch(block = RequestAvailableReviewCount(listViewModel, null))
                // The banner event is sent only when the resolved banner list has entries.
                if (screen.resolveList(screen.viewModel.uiState.bannerList).isNotEmpty()) {
                    screen.viewModel.sendEvent(MyPageEvent.ClickEvent.ClickBannerEvent)
                }
            }
            // Sent on every resume, for guests as well.
            screen.viewModel.sendEvent(MyPageEvent.ClickEvent.ClickOrderEvent)
        }
    }
}
