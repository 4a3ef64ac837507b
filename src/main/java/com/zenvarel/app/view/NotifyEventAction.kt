package com.zenvarel.app.view

/**
 * 취소 액션 처리 콜백
 */
class NotifyEventAction(private val view: CertifyPhoneView) : () -> Unit {
    /**
     * This only forwards the cancel and resets no state. Nothing happens if no listener is set.
     */
    override fun invoke() {
        view.changeListener?.onCancelled()
    }
}
