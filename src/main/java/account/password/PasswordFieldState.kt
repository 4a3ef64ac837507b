package account.password

import androidx.compose.ui.text.input.TextFieldValue
import com.zenvarel.app.page.password_act.PasswordFieldPosition

/**
 * 개별 비밀번호 입력 필드의 상태를 나타내는 데이터 클래스입니다.
 *
 * 필드 종류, 경고 문구, 입력된 비밀번호 값을 담습니다.
 */
data class PasswordFieldState(
    val field: PasswordFieldPosition,
    val warningText: String,
    val passwordText: TextFieldValue
) {

    /**
     * Overrides the default so the output is labelled "PasswordField" and keeps constructor order.
     */
    override fun toString(): String =
        "PasswordField(field=$field, warningText=$warningText, passwordText=$passwordText)"
}
