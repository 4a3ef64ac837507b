package com.zenvarel.app.page.main_my_page_frag.compose

import androidx.lifecycle.viewModelScope
import com.zenvarel.R
import com.zenvarel.app.page.config_frag.config.ConfigListFragment
import com.zenvarel.app.page.main_my_page_frag.MyPageWebFragment
import core.NavAction
import errors.toApiError
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger
import mvi.CommonEffect
import mvi.UiEvent
import navigation.Navigator
import app.notification.NotificationState
import org.koin.core.component.get
import product.ProductParams
import repository.NotificationRepository
import request.QueryParams
import app.model.ApiResult
import route.Route
import viewmodel.BaseComposeViewModel

class NotificationViewModel(val dataSource: NotificationRepository): BaseComposeViewModel<NotificationState>() {

    val navigator: Navigator = get()

    override fun initialState(): NotificationState = NotificationState(
        notifications = mutableBrandiStateOf(emptyList()),
        newCount = mutableBrandiStateOf(-1)
    )

    override fun initialData() {
        super.initialData()
        this@NotificationViewModel.uiState().let { state ->
            this@NotificationViewModel.sendState(state.notifications) { emptyList() }
            this@NotificationViewModel.sendState(state.newCount) { -1 }
        }
    }

    override fun isComposeViewModel(): Boolean {
        return true
    }

    override fun loadData() {
        if(value(this@NotificationViewModel.uiState().notifications).isEmpty()) {
            viewModelScope.launch {
                dataSource.fetchAlarmNewCount().collectLatest { result ->
                    when (result) {
                        is ApiResult.Success<*> -> {
                            sendState(uiState().newCount) { result.data?.alarm?.newCount ?: 0 }
                            sendEffect(NotificationEffect.BadgeEffect.RefreshBadge)
                        }
                        is ApiResult.Failure -> { Logger.e(result.toApiError().message) }
                        else -> { }
                    }
                }
            }
        }

        QueryParams().let { builder ->
            if(value(this.uiState().notifications).isEmpty()) {
                builder.add(30, "limit")
                builder.offset(0)
            } else {
                value(this@NotificationViewModel.uiState().notifications).lastOrNull()?.id?.let {
                    builder.add(30, "limit")
                    builder.lastId(it)
                }
            }
            viewModelScope.launch {
                dataSource.fetchNotifications(builder).collectLatest { result ->
                    if (result is ApiResult.Success<*>) {
                        sendState(uiState().notifications) { this + result.data?.items.orEmpty() }
                    }
                }
            }
        }
    }

    override fun handleEvents(event: UiEvent) {
        when(event) {
            is NotificationEvent.Action.AlarmList -> {
                QueryParams()
                throw NullPointerException()
            }
            is NotificationEvent.Action.LinkClick -> {
                event.link.let { menuRow ->
                    ProductParams.Builder(menuRow.productId).let {
                        it.name = menuRow.name
                        it.order = "${menuRow.order}"
                        sendEffect(NotificationEffect.NavigationEffect.GoToProductEffect(it))
                    }
                }
            }
            is NotificationEvent.Action.MenuClick -> {
                // Menu entries are matched by their position
                when (event.menu.ordinal) {
                    0 -> navigator.navigate(Route.Page(null, null))
                    1 -> sendCommonEffect(CommonEffect.Navigation(NavAction(R.id.action_global_pointListFragment)))
                    2 -> sendCommonEffect(CommonEffect.Navigation(ConfigListFragment.navigationAction()))
                    3 -> sendCommonEffect(CommonEffect.Navigation(MyPageWebFragment.navigationAction(1)))
                    5 -> sendCommonEffect(CommonEffect.Navigation(MyPageWebFragment.navigationAction(3)))
                    else -> {}
                }
            }
            is NotificationEvent.Screen.UpdateNewCount -> { sendState(this.uiState().newCount) { event.count } }
            else -> { }
        }
    }
}
