/*
 * View state pairing the alarm list with an Int count, each held as observable state.
 */
package app.notification

import app.model.response.MyAlarmListData
import core.base.ObservableState2
import core.base.ViewState

data class State(
    val myAlarmListData: ObservableState2<List<MyAlarmListData.DataBean>>,
    val newCount: ObservableState2<Int>,
) : ViewState
