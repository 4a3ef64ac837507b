/*
 * Launches, in the view model's scope, a fetch of alarms for the given query parameters and
 * collects every emitted result. An error result is handed to setErrorState. A success appends the
 * received list to the alarms already held in state and sets whether more can be loaded; when no
 * list arrives, further loading is turned off.
 */
package app.notification

import androidx.lifecycle.viewModelScope
import app.model.ApiResult
import app.model.response.MyAlarmListData
import com.zenvarel.app.page.main_my_page_frag.compose.NotificationViewModel
import core.network.QueryParams
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun NotificationViewModel.getAlarms(
    requestParams: QueryParams,
): Job = viewModelScope.launch {

    dataSource.fetchAlarms(requestParams.map).loading().systemError()
        .collect {
            when (it) {
                is ApiResult.Error -> it.run {
                    setErrorState(this)
                }

                is ApiResult.Success<*> -> {
                    // A null response or a null data field leaves maybeResultBeans null, which
                    // leads to the branch that disables loading.
                    val response = it.data as MyAlarmListData?

                    val maybeResultBeans = response?.data

                    // This flag only checks that a list arrived; whether more pages exist is
                    // decided by the size check below.
                    val hasMoreOrNot = maybeResultBeans != null

                    if (hasMoreOrNot) {
                        // A list of 30 or more items keeps loading enabled, while 29 or fewer,
                        // including an empty list, turns it off.
                        enableMoreToLoad(maybeResultBeans!!.size >= 30)

                        // Append the newly fetched page to the alarms already shown
                        val mergedList = value(currentState().myAlarmListData) + maybeResultBeans
                        sendState(currentState().myAlarmListData) { mergedList }
                    }

                    if (!hasMoreOrNot) {
                        enableMoreToLoad(false)
                    }
                }
            }
        }
}
