/*
 * Holds the notification screen's state, a list of alarms and a new-item count, in state holders
 * from the base view model. loadData fetches a count only while the list is empty, stores it in
 * newCount and asks for a badge refresh, then builds a paging query and passes it to getAlarms.
 * handleEvents turns click events into navigation effects and count events into state updates.
 */
package com.zenvarel.app.page.main_my_page_frag.compose

import androidx.lifecycle.viewModelScope
import app.inquiry.data.ShopApi
import app.model.ApiResult
import app.model.response.CartResponse
import app.model.response.MyAlarmListData
import app.mvi.FragmentEventViewModel
import app.notification.State as NotificationState
import app.notification.getAlarms
import core.base.ViewEvent
import core.network.QueryParams
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger
import product.analytics.ProductDetailEventLogger
import app.tracking.PageInfo

class NotificationViewModel(val dataSource: ShopApi): FragmentEventViewModel() {

    /**
     * The count starts at -1, which is kept apart from the 0 that loadData writes when a
     * successful response carries no count.
     */
    override fun initialState(): NotificationState = NotificationState(
        myAlarmListData = mutableBrandiStateOf(emptyList()),
        newCount = mutableBrandiStateOf(-1)
    )

    fun currentState(): NotificationState = state()

    /**
     * After the base setup runs, both values go back to their starting values: an empty list and
     * -1.
     */
    override fun initialData() {
        super.initialData()
        this@NotificationViewModel.currentState().let { state ->
            this@NotificationViewModel.sendState(state.myAlarmListData) { emptyList() }
            this@NotificationViewModel.sendState(state.newCount) { -1 }
        }
    }

    override fun isComposeViewModel(): Boolean {
        return true
    }

    override fun loadData() {
        // The count request runs only while no alarm is held, so loading later pages does not
        // fetch it again.
        if(value(this@NotificationViewModel.currentState().myAlarmListData).isEmpty()) {
            viewModelScope.launch {
                dataSource.fetchCartCount().collectLatest { result ->
                    when (result) {
                        is ApiResult.Success<*> -> {
                            // A null response or a missing count gives 0, and the badge refresh is
                            // sent only after the new count is stored.
                            sendState(currentState().newCount) { (result.data as CartResponse?)?.data?.count ?: 0 }
                            sendEffect(NotificationEffect.BadgeEffect.RefreshBadge)
                        }
                        is ApiResult.Error -> { Logger.e(result.displayMessage) }
                        else -> { }
                    }
                }
            }
        }

        // Pages hold 30 alarms. The first request sends offset 0; a later one sends the id of the
        // last held alarm as last-id, so a list ending in id 812 gives last-id 812.
        QueryParams().let { builder ->
            builder.put("limit", "30")
            if(value(this.currentState().myAlarmListData).isEmpty()) {
                builder.put("offset", "0")
            } else {
                builder.put("last-id", value(this@NotificationViewModel.currentState().myAlarmListData).lastOrNull()?.id)
            }
            getAlarms(builder)
        }
    }

    override fun handleEvents(event: ViewEvent) {
        when(event) {
            is NotificationEvent.ClickEvent.ClickProduct -> {
                event.product.let { product ->
                    ProductDetailEventLogger.Builder(product.id).let {
                        it.productName = product.name
                        it.screen = PageInfo.Notifications
                        sendEffect(NotificationEffect.NavigationEffect.GoToProduct(it))
                    }
                }
            }
            is NotificationEvent.ClickEvent.ClickLinkType -> {
                // An alarm without a link type opens nothing; the screen picks the page for the others.
                if (event.linkType != MyAlarmListData.DataBean.StatusCode.NULL) {
                    sendEffect(NotificationEffect.NavigationEffect.GoToLink(event.linkType))
                }
            }
            is NotificationEvent.ClickEvent.ClickReviewWrite -> sendEffect(NotificationEffect.NavigationEffect.GoToReviewWrite(event.myAlarmData))
            is NotificationEvent.NotificationCountEvent.NotificationNewCount -> { sendState(this.currentState().newCount) { event.newCount } }
            else -> { }
        }
    }
}
