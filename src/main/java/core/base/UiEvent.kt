/*
 * Defines the view events a screen can emit: an idle marker, a toast message, clip data, and
 * navigation requests for activities, for activities awaiting a result, and for fragments.
 */
package core.base

import android.content.ClipData
import android.content.Intent
import navigation.FragmentRequest

sealed interface UiEvent : ViewEvent {
    sealed class IdleEvent : UiEvent {
        /**
         * One shared instance stands for the idle state.
         */
        object IdleState : IdleEvent()
    }

    sealed class ToastEvent : UiEvent {
        /**
         * The message defaults to an empty string, so ToastMessage() with no argument is valid.
         */
        data class ToastMessage(val message: String = "") : ToastEvent()
    }

    sealed class ClipEvent : UiEvent {
        data class ContentClip(
            val clipData: ClipData
        ) : ClipEvent()
    }

    sealed class NavigationEvent : UiEvent {
        data class ActivityNavigation(val intent: Intent) : NavigationEvent()

        data class FragmentNavigation(
            val navContainer: FragmentRequest
        ) : NavigationEvent()

        /**
         * Only this navigation variant carries a request code besides its intent.
         */
        data class ActivityResultNavigation(
            val intent: Intent,
            val requestCode: Int
        ) : NavigationEvent()
    }
}
