package app.home

import androidx.compose.runtime.Composable
import app.dao.DatabaseComponent
import app.compose.common.AppBarCartIcon
import app.compose.common.AppBarIconOnly
import app.compose.common.AppBarReminderIcon
import app.compose.common.AppBarSearchIcon
import com.zenvarel.R
import org.koin.androidx.compose.get

/**
 * 홈에서 사용하는 개별 [Composable] 을 모아놓은 객체.
 */
internal object HomeComposables {

    /**
     * 로고 아이콘
     */
    val LogoComposable: @Composable () -> Unit
        get() = HomeLogoContent

    /**
     * Search, 알림, Cart 아이콘
     */
    val IndicatorComposable: @Composable () -> Unit
        get() = HomeIndicatorContent

    /**
     * 로고 아이콘
     */
    private val HomeLogoContent = @Composable {
        // Clicking the logo does nothing; UnitAction only fills the required onClick.
        AppBarIconOnly(
            iconRes = R.drawable.ic_logo_zenvarel,
            onClick = UnitAction
        )
    }

    /**
     * Search, 알림, Cart 아이콘
     */
    private val HomeIndicatorContent = @Composable {
        // Emitted in this order, search before cart, into whatever layout the caller places them.
        AppBarSearchIcon()
        // The bell opens the notification inbox (its dot shows new alarms); a guest has no alarms.
        if (!get<DatabaseComponent>().repository.isGuest()) AppBarReminderIcon()
        AppBarCartIcon()
    }
}
