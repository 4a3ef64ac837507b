package account.password

import core.base.ObservableState2
import core.base.ViewState

/**
 * 비밀번호 변경 화면의 상태입니다.
 *
 * 현재 비밀번호, 새 비밀번호, 새 비밀번호 확인 입력 필드의 상태를 담습니다.
 */
data class PasswordChangeState(
    /** 현재 비밀번호 입력 필드의 상태를 나타냅니다. */
    val currentPasswordField: ObservableState2<PasswordFieldState>,
    /** 새 비밀번호 입력 필드의 상태를 나타냅니다. */
    val newPasswordField: ObservableState2<PasswordFieldState>,
    /** 새 비밀번호 확인 입력 필드의 상태를 나타냅니다. */
    val confirmPasswordField: ObservableState2<PasswordFieldState>
) : ViewState {

    /**
     * Overrides the data class default so the output is labelled "State", listing the three fields
     * in constructor order.
     */
    override fun toString(): String =
        "State(currentPasswordField=$currentPasswordField, newPasswordField=$newPasswordField, confirmPasswordField=$confirmPasswordField)"
}
