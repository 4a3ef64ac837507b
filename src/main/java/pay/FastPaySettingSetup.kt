package pay

import android.app.Activity
import com.zenvarel.app.page.web_act.WebFragment

/** The pay settings page tells its opener, when it closes, that the settings may have changed. */
class FastPaySettingSetup(private val fragment: WebFragment) {
    fun start() {
        fragment.requireActivity().setResult(Activity.RESULT_OK)
    }
}
