// Stand-in for the Kakao SDK v2 common module's logger (merged into the app under app.kakaolog).
package app.kakaolog

import android.util.Log

object KakaoLog {
    fun error(throwable: Throwable) {
        Log.e("KakaoSdk", throwable.toString(), throwable)
    }
}
