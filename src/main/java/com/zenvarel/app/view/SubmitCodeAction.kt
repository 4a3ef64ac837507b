/*
 * Handles the confirm button on the phone certification screen, using the same decisions as
 * MemberSubmitCodeAction but for CertifyPhoneView.
 */
package com.zenvarel.app.view

import app.databinding.CertifyPhoneBinding

/**
 * 확인 액션 처리 콜백
 */
class SubmitCodeAction(private val view : CertifyPhoneView, private val binding: CertifyPhoneBinding) : () -> Unit {
    override fun invoke() {
        // A null timerDisposable is reported as WRONG_NUMBER before any input is read.
        when {
                /**
                 * 휴대폰인증 timer가 끝날때 오류메세지
                 */
                view.timerDisposable == null -> view.changeListener?.onError(CertifyPhoneView.CertifyError.WRONG_NUMBER)
                else -> {
                    /**
                     * 휴대폰 번호 String
                     */
                    val phoneNumber: String = view.phoneNumber
                    /**
                     * 휴대폰 인증번호 String
                     */
                    val code: String = binding.etCertifyCode.text.toString().trim()
                    // Both values must be non-empty, with the code checked after trimming.
                    // Otherwise onConfirmRequested is called; for example, a code of three spaces
                    // becomes empty.
                    if (phoneNumber.isNotEmpty() && code.isNotEmpty()) {
                        /**
                         * 휴대폰,인증번호 입력후 확인버튼 클릭
                         */
                        view.changeListener?.onCodeVerified(phoneNumber, code)
                    } else {
                        /**
                         * 휴대폰,인증번호 미입력후 확인버튼 클릭시
                         */
                        view.changeListener?.onConfirmRequested()
                    }
                }
            }
        }
    }
