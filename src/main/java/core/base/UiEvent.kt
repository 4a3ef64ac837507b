package core.base

import android.content.ClipData
import android.content.Intent
import navigation.FragmentRequest

/**
 * View-side twins of the effect classes; nested names clash with core.base.ToastEvent and
 * ClipEvent, so qualify them.
 */
sealed interface UiEvent : ViewEvent {
    sealed class IdleEvent : UiEvent {
        /**
         * Stateless singleton, so match it with is or ==.
         */
        object IdleState : IdleEvent()
    }

    sealed class ToastEvent : UiEvent {
        data class Toast(val message: String = "") : ToastEvent()
    }

    sealed class ClipEvent : UiEvent {
        data class Content(
            val clipData: ClipData
        ) : ClipEvent()
    }

    sealed class NavigationEvent : UiEvent {
        data class Activity(val intent: Intent) : NavigationEvent()

        data class Fragment(
            val baseNavFragmentContainer: FragmentRequest
        ) : NavigationEvent()

        data class ActivityForResult(
            val intent: Intent,
            val requestCode: Int
        ) : NavigationEvent()
    }
}
