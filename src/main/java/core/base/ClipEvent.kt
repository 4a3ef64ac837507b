package core.base

import android.content.ClipData

/**
 * Effect carrying ClipData; the effect-side counterpart of UiEvent.ClipEvent.Content.
 */
sealed class ClipEvent : DeliveryEffectMarker {
    data class Content(
        val clipData: ClipData
    ) : ClipEvent()
}
