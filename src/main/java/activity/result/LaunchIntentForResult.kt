/*
 * Hands the caller's Intent through unchanged and wraps the returned Intent and result code in a_2
 * without inspecting either.
 */
package activity.result

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.a_2

class LaunchIntentForResult : ActivityResultContract<Intent, a_2>() {
    override fun createIntent(context: ComponentActivity, input: Intent): Intent {
        return input
    }

    override fun parseResult(intent: Intent?, resultCode: Int): a_2 {
        return a_2(intent, resultCode)
    }
}
