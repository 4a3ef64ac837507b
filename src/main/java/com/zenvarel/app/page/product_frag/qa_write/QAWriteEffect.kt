/*
 * One-shot effects for the write screen: a no-op, or a request for a one- or two-button dialog
 * with an optional subtitle.
 */
package com.zenvarel.app.page.product_frag.qa_write

import core.base.DeliveryEffectMarker

sealed class QAWriteEffect: DeliveryEffectMarker {
    object EmptyEffect : QAWriteEffect()
    data class ShowButtonDialog(
        val title: String,
        val subText: String?,
        val isTwoButton: Boolean
    ) : QAWriteEffect()
}
