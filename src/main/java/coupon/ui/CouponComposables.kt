/*
 * Holds three reusable composable lambdas: a back icon for the top bar, a fixed app-bar title, and
 * a padded empty box used as a list item.
 */
package coupon.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.common.AppBarBackIcon
import app.compose.common.AppBarTitle
import androidx.compose.foundation.layout.Box as BoxLayout
import androidx.compose.foundation.lazy.LazyItemScope

object CouponComposables {

  /**
   * Draws only the back icon.
   */
  val topBarContent: @Composable () -> Unit = { AppBarBackIcon() }

  /**
   * Despite its name, this renders the app-bar title, with the text fixed in code rather than
   * loaded from string resources.
   */
  val placeholderContent: @Composable () -> Unit = { AppBarTitle(titleText = "쿠폰 받기") }

  /**
   * Draws an empty box with 80 dp bottom padding, as a list item.
   */
  val itemContent: @Composable LazyItemScope.(
  ) -> Unit = {
    BoxLayout(modifier = Modifier.padding(bottom = 80.dp))
  }
}
