package app.navigation

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.event.NavigationEvent2

/** Hands a started screen's result code and data to the event's listener. */
class ActivityForResultCallback(private val event: NavigationEvent2.GoToActivityForResult) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        event.onActivityResult?.invoke(result.resultCode, result.data)
    }
}
