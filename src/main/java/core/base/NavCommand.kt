package core.base

import android.content.Intent
import navigation.FragmentRequest

/**
 * Navigation requests delivered as effects; only ActivityResultCommand carries a request code.
 */
sealed class NavCommand : DeliveryEffectMarker {
    data class ActivityCommand(val intent: Intent) : NavCommand()

    data class ActivityResultCommand(
        val intent: Intent,
        val requestCode: Int
    ) : NavCommand()

    data class FragmentCommand(val navContainer: FragmentRequest) : NavCommand()
}
