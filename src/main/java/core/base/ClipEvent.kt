package core.base

import android.content.ClipData

/**
 * Effect carrying ClipData; the effect-side counterpart of UiEvent.ClipEvent.ContentClip.
 */
sealed class ClipEvent : DeliveryEffectMarker {
    data class ContentClip(
        val clipData: ClipData
    ) : ClipEvent()
}
