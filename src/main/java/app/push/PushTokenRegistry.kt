package app.push

import android.content.Context
import com.braze.Braze
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Hands the device's FCM token to Braze, which sends the app's pushes.
 */
class PushTokenRegistry private constructor() : KoinComponent {
    fun register(token: String) {
        Braze.getInstance(get<Context>()).registeredPushToken = token
    }

    companion object {
        val instance = PushTokenRegistry()
    }
}
