package app.dao

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri

/**
 * Keeps what a Toss payment return link (exampleapp://tosslink/?token=..&orderNo=..&status=..)
 * carries, from DummyActivity that receives it to the payment screen that reads it on resume
 * (toss_token, toss_order_no, toss_status).
 */
class SearchEvent(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("Toss_Payment", Context.MODE_PRIVATE)

    fun handleLink(link: String) {
        val uri = Uri.parse(link)
        prefs.edit()
            .putString("toss_token", uri.getQueryParameter("token"))
            .putString("toss_order_no", uri.getQueryParameter("orderNo"))
            .putString("toss_status", uri.getQueryParameter("status"))
            .commit()
    }

    /** The pending Toss payment; null once the payment screen has shown its result. */
    fun setPendingOrder(token: String?) {
        prefs.edit().putString("toss_token", token).commit()
    }
}
