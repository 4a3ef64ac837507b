/*
 * Passes a cancel tap on to the view's change listener, if one is set.
 */
package com.zenvarel.app.view

/**
 * 취소 액션 처리 콜백
 */
class MemberNotifyEventAction(private val view: MemberInfoModifyCertifyPhoneView) : () -> Unit {
    override fun invoke() {
        view.changeListener?.onCancelled()
    }
}
