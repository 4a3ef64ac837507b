package core.base

import android.content.Intent
import navigation.FragmentRequest

/**
 * Navigation requests delivered as effects; only ActivityForResult carries a request code.
 */
sealed class NavCommand : DeliveryEffectMarker {
    data class Activity(val intent: Intent) : NavCommand()

    data class ActivityForResult(
        val intent: Intent,
        val requestCode: Int
    ) : NavCommand()

    data class Fragment(val baseNavFragmentContainer: FragmentRequest) : NavCommand()
}
