/*
 * Mirrors user values into Braze custom attributes and remembers the last value sent in the
 * Braze_session preferences, so Braze is called only when a value changes or was never stored.
 * Each setter reads the stored value, compares it, writes the new value and then updates the
 * current Braze user if there is one.
 */
package app.dao

import android.content.Context
import android.content.SharedPreferences
import com.braze.Braze
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BrazeUserSettings(val context: Context) : KoinComponent {
    val prefs: SharedPreferences = context.getSharedPreferences("Braze_session", 0)

    // Resolved lazily from the component's scope, or the root scope otherwise
    private val dbComp: Lazy<DatabaseComponent> = inject()

    fun setUserName(nick: String?) {
        val name = prefs.getString("user_name", "defaultValue")
        // defaultValue marks a name that was never stored, so the first call always sends. A null
        // nick is stored and sent as an empty string.
        if (name != nick || name == "defaultValue") {
            prefs.edit().putString("user_name", nick ?: "").apply()
            val user = Braze.getInstance(context).currentUser
            user?.setCustomUserAttribute("회원이름", nick ?: "")
        }
    }

    fun setMemberPointPrice(point: Int) {
        val price = prefs.getInt("member_point_price", -1)
        // -1 marks an unset value, so while -1 is stored, including a -1 passed in, every call
        // sends again.
        if (price != point || price == -1) {
            prefs.edit().putInt("member_point_price", point).apply()
            val user = Braze.getInstance(context).currentUser
            user?.setCustomUserAttribute("회원 보유 포인트 금액", point)
        }
    }

    fun setMemberCouponCount(count: Int) {
        val code = prefs.getInt("member_coupon_count", -1)
        if (code != count || code == -1) {
            prefs.edit().putInt("member_coupon_count", count).apply()
            val user = Braze.getInstance(context).currentUser
            user?.setCustomUserAttribute("회원 보유 쿠폰 수", count)
        }
    }

    /** 나이트푸시 알람 수신 설정 */
    fun setNightPushAlarm(isNight: Boolean) {
        val status = prefs.getInt("is_night_push_alarm", 0)
        // Stored as 1 for on and 2 for off, so the initial 0 never equals value and the first call
        // always writes.
        val value = if (isNight) 1 else 2
        if (status != value) {
            prefs.edit().putInt("is_night_push_alarm", value).apply()
            val user = Braze.getInstance(context).currentUser
            user?.setCustomUserAttribute("야간 푸시알림 수신 여부", isNight)
        }
    }

    /** 마케팅푸시 알람 수신 설정 */
    fun setMarketingPushAlarm(isPushMarketingEventAlarm: Int) {
        val status = prefs.getInt("is_push_marketing_event_alarm", 0)
        // A 0 argument is ignored. An argument of 1 sends true and any other nonzero value sends
        // false: with 0 stored, a call with 2 stores 2 and sends false, and a second call with 2
        // does nothing.
        if (status != isPushMarketingEventAlarm && isPushMarketingEventAlarm != 0) {
            prefs.edit().putInt("is_push_marketing_event_alarm", isPushMarketingEventAlarm).apply()
            val user = Braze.getInstance(context).currentUser
            user?.setCustomUserAttribute("이벤트/마케팅 알림 수신 여부", isPushMarketingEventAlarm == 1)
        }
    }

    /** 마케팅푸시 알람 수신 날짜 설정 */
    fun setMarketingAgreeDate(agreeDate: Long) {
        val date = prefs.getLong("event_marketing_agree_change_date", -1)
        if (date != agreeDate || date == -1L) {
            prefs.edit().putLong("event_marketing_agree_change_date", agreeDate).apply()
            val user = Braze.getInstance(context).currentUser
            user?.setCustomUserAttributeToSecondsFromEpoch("이벤트/마케팅알림 수신 변경일시", agreeDate)
        }
    }
}
