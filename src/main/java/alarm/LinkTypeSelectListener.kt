package alarm

import app.model.response.MyAlarmListData

// Opens the CB link type page, whichever item is passed.
class LinkTypeSelectListener(private val onLinkType: (MyAlarmListData.DataBean.StatusCode) -> Unit) :
    (MyAlarmListData.DataBean) -> Unit {
    /**
     * Extending the function type lets instances pass wherever a DataBean callback is expected.
     */
    override fun invoke(alarmData: MyAlarmListData.DataBean) {
        onLinkType.invoke(MyAlarmListData.DataBean.StatusCode.CB)
    }
}
