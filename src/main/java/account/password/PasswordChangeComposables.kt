package account.password

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.common.AppBarTitle
import px.BrandColors
/**
 * 비밀번호 변경 화면에서 사용되는 Jetpack Compose UI 요소들을 담은 객체입니다.
 */
object PasswordChangeComposables {

    /**
     * "비밀번호 변경" 제목을 표시하는 Composable 람다입니다.
     */
    val snackbarContent: @Composable () -> Unit = {
        AppBarTitle(titleText = "비밀번호 변경")
    }

    /**
     * 구분선을 표시하는 Composable 람다입니다.
     */
    val dividerContent: @Composable () -> Unit = {
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = BrandColors.dividerColor,
            thickness = 0.5.dp
        )
    }
}
