package com.zenvarel.app.page.review_write_act

import core.base.DeliveryEffectMarker

/**
 * One-off effects of the review form, handled by ReviewWriteScreen.
 */
sealed class ReviewWriteEffect : DeliveryEffectMarker {
    /** Scrolls the form past the rating rows to the review input. */
    object Loading : ReviewWriteEffect()

    sealed class Error : ReviewWriteEffect() {
        /** The review text is shorter than 30 characters. */
        object Minimum : Error()
    }

    /** The review is saved: the page closes with the result. */
    object Close : ReviewWriteEffect()
}
